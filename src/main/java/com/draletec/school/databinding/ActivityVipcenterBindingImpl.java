/*
 * Binds backLayout to a MineViewModel so that a click calls the view model's back method. No
 * LiveData is observed, so executeBindings only attaches the click listener on the pass after
 * invalidateAll. onFieldChange never asks for a rebind.
 */
package com.draletec.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.R;
import com.draletec.school.base.BaseBindViewModel;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.MineViewModel;

public class ActivityVipcenterBindingImpl extends ActivityVipcenterBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold views with no binding expression, which are handed to the base
        // constructor.
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.vc_amount_rv, 4);
        sViewsWithIds.put(R.id.tvOpenVip, 5);
    }

    // bit 0: view model, bit 1: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout backLayout;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityVipcenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVipcenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the absence of any LiveData registration.
        super(bindingComponent, root, 0, (HeadVipView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (RecyclerView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backLayout = (LinearLayout) bindings[1];
        this.backLayout.setTag(null);
        setRootTag(root);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    /**
     * The position is not checked, so any click from this binding's single listener calls back()
     * through the BaseBindViewModel type. With no view model set, the click does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        BaseBindViewModel viewModel = this.mViewModel;
        boolean value1 = viewModel != null;
        if (value1) {
            viewModel.back();
        }
    }


    /**
     * Sets bit 0, but executeBindings reads nothing from the view model, so the rebind this
     * requests changes no view. The new model is used at the next click.
     */
    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Bit 1 is set only by invalidateAll, so the listener is attached on the first pass and
        // kept afterwards.
        boolean value = (dirtyFlags & 2) != 0;
        if (value) {
            this.backLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }


    /**
     * Always false, because this binding registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
