/*
 * Binds the subject layout to a SubjectViewModel. Construction maps the root and four views into a
 * five-slot array, passes the four views up in the parent's parameter order and schedules a first
 * pass. No view reads the model, so setViewModel only stores it and executeBindings only clears
 * mDirtyFlags under the lock.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletec.school.R;
import com.draletec.school.view.DropDownView;
import com.draletec.school.viewmodel.SubjectViewModel;

public class FragmentSubjectBindingImpl extends FragmentSubjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order: search box 1, drop-down 2, refresh layout 3, list 4, with the
        // root in slot 0.
        sViewsWithIds.put(R.id.subject_search_et, 1);
        sViewsWithIds.put(R.id.head_drop_down, 2);
        sViewsWithIds.put(R.id.sw_refresh, 3);
        sViewsWithIds.put(R.id.subject_rv, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the array for slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters: 2, 4, 1, 3. Example: subjectSearchEt
        // comes from slot 1 though it is the third argument.
        super(bindingComponent, root, 0
            , (DropDownView) bindings[2]
            , (RecyclerView) bindings[4]
            , (EditText) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 sets the model; other ids return false. A non-null object that is not a
        // SubjectViewModel throws ClassCastException.
        if (2 == variableId) {
            setViewModel((SubjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SubjectViewModel ViewModel) {
        // Only stores the reference; no flag is set and no pass is scheduled, since no binding
        // here reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under the same lock as invalidateAll, so the two never
            // interleave on mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
