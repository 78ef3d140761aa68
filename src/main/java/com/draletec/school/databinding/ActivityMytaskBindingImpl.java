/*
 * Binds the my-task screen to a SquareViewModel by wiring a single click listener on the back row,
 * which calls the view model's back(). The constructor reads the views from a slot array, creates
 * the listener and calls invalidateAll, which sets bit 0x2 and requests a rebind. The following
 * executeBindings attaches the listener. Setters and executeBindings share the dirty flags and
 * lock on this binding while they touch them.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.R;
import com.draletec.school.base.BaseBindViewModel;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.viewmodel.SquareViewModel;
import com.google.android.material.tabs.TabLayout;

public class ActivityMytaskBindingImpl extends ActivityMytaskBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are found by id; slots 0 and 1, the root and back layouts, are read by
        // index in the constructor.
        sViewsWithIds.put(R.id.mytask_tl, 2);
        sViewsWithIds.put(R.id.mytask_vp2, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout backLayout;
    @Nullable
    private final View.OnClickListener backListener;

    public ActivityMytaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the slot array, one entry for each index 0 to 3 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The view model is read at click time, so a click before setViewModel, or after it was
        // set to null, does nothing; position is ignored because there is only one listener.
        BaseBindViewModel viewModel = this.viewModel;
        boolean syncXViewViewXSquareSquareViewModelViewModelNotNull = (viewModel != null);
        if (syncXViewViewXSquareSquareViewModelViewModelNotNull) {
            viewModel.back();
        }
    }

    @Override
    public void setViewModel(@Nullable SquareViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x1 is set, which executeBindings does not test, so a new view model leaves
            // the listener as it is; none is needed because onItemClick reads the field on each
            // click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private ActivityMytaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TabLayout) bindings[2]
                , (ViewPager2) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backLayout = (LinearLayout) bindings[1];
        this.backLayout.setTag(null);
        setRootTag(root);
        // listeners
        backListener = new PositionClickListener(this, 1);
        // Replaces the all-ones starting value with 0x2, so the first executeBindings attaches the
        // back listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock means a flag set by a setter during this pass is
            // kept for the next one instead of being lost.
            this.dirtyFlags = 0L;
        }
        boolean viewModelFlag = (dirtyFlags & 0x2L) != 0;

        if (viewModelFlag) {
            this.backLayout.setOnClickListener(backListener);
        }
    }
    // bit 0: view model changed, bit 1: full rebind requested
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id setViewModel passes to notifyPropertyChanged; any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (2 == variableId) {
            setViewModel((SquareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 given to the super
        // constructor.
        return false;
    }
}
