/*
 * Concrete binding for the shell main screen. It maps eight view slots, with the root at index 0
 * and the content area plus six tab views at 1 to 7, then calls invalidateAll. Nothing here reads
 * the view model, so setViewModel only sets bit 0x1 and requests a rebind, onFieldChange always
 * returns false, and the bind pass only clears the dirty flags. Tab icons and labels are not
 * touched by any bind pass.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;

public class ActivityShellMainBindingImpl extends ActivityShellMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are layout ids and values are slots in the bindings array. The constructor casts
        // each slot to the type it expects, so a view of another type in the layout throws
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content_fcv, 1);
        sViewsWithIds.put(R.id.main_bottom_home_ll, 2);
        sViewsWithIds.put(R.id.main_bottom_home_iv, 3);
        sViewsWithIds.put(R.id.main_bottom_home_tv, 4);
        sViewsWithIds.put(R.id.main_bottom_square_ll, 5);
        sViewsWithIds.put(R.id.main_bottom_square_iv, 6);
        sViewsWithIds.put(R.id.main_bottom_square_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShellMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShellMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local-field count 0: no LiveData or observable is registered, matching the onFieldChange
        // that ignores all input.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; bit 0x2 alone marks a full rebind.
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
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.ShellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.ShellViewModel ViewModel) {
        // Example: with 0x2 still pending, setting a view model makes the flags 0x3, and one pass
        // clears both without changing any view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the same lock setViewModel and invalidateAll use,
            // so bits set meanwhile are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.ShellViewModel viewModel = this.mViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
