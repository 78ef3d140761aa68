/*
 * Implements the answer binding and also acts as the click callback for its back LinearLayout.
 * mapBindings fills four slots: the root at 0, backLayout at 1, and the TabLayout and ViewPager2
 * at 2 and 3, which go to the parent. The constructor creates one PositionClickListener with this
 * object and source id 1. The first binding pass, driven by flag 0x2, attaches that listener to
 * backLayout, and a click then reaches onItemClick, which calls back on the current view model.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivityMyanswerBindingImpl extends ActivityMyanswerBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 2 and 3 are keyed by id here, even though the constructor also reads
        // backLayout from slot 1.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.mytask_vp2, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The LinearLayout from slot 1 that receives the click listener in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout backLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMyanswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3, including slot 1, which has no entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyanswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the back layout. Its tag is cleared, like the root's, before setRootTag runs.
        this.backLayout = (android.widget.LinearLayout) bindings[1];
        this.backLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // mCallback1 is assigned before this call, so the pass it schedules attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the bit that executeBindings checks before
                // attaching the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable. A non-MyAnswerViewModel object throws ClassCastException,
        // null is allowed, and other ids return false.
        if (2 == variableId) {
            setViewModel((com.draletec.school.viewmodel.MyAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.MyAnswerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only flag 0, so a later pass does not touch the listener unless flag 1 is also
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no field changes are watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draletec.school.viewmodel.MyAnswerViewModel viewModel = this.mViewModel;
        // The listener is attached only when flag 0x2 is set. After construction the flags are
        // 0x2, so the first pass sets it. A later setViewModel alone gives 0x1 and leaves the
        // listener in place, which still works because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time; with none set the click does nothing.
        com.draletec.school.viewmodel.MyAnswerViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId 1 is the id given to mCallback1 in the constructor. Any other id matches no
        // case and the click does nothing.
        switch(sourceId) {
            case 1:
                viewModel.back();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
