/*
 * Connects the recharge screen to a MyWalletViewModel, where a click on tvPay calls pay() on the
 * view model. Views are found by slot index and no LiveData is observed. executeBindings therefore
 * only attaches the pay listener when the invalidate bit is set. Setting the view model marks a
 * bit that no section checks, because the click handler reads the current view model when the
 * click happens.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The five views with ids fill slots 2 to 6 and are passed to the base class in a
        // different order, so each cast in the constructor has to match these numbers.
        sViewsWithIds.put(R.id.common_title, 2);
        sViewsWithIds.put(R.id.recjarhe_balance_tv, 3);
        sViewsWithIds.put(R.id.recharge_amount_rv, 4);
        sViewsWithIds.put(R.id.recharge_wechat_iv, 5);
        sViewsWithIds.put(R.id.recharge_alipay_iv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvPay;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener payClickListener;

    public ActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: 0 is the root layout, 1 is tvPay, and 2 to 6 are the views with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 reserves no LiveData slots, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.draletec.school.view.CommonTitleBar) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPay = (android.widget.TextView) bindings[1];
        this.tvPay.setTag(null);
        setRootTag(root);
        // listeners
        payClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so the first pass after construction
                // attaches the listener.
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
            setViewModel((com.draletec.school.viewmodel.MyWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draletec.school.viewmodel.MyWalletViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 gates no work in executeBindings, so changing the view model still triggers
            // a rebind but updates no view.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate bit attaches the listener, and a pass caused by setViewModel alone
        // leaves the views as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvPay.setOnClickListener(payClickListener);
        }
    }
    // click callback for the pay button
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.draletec.school.viewmodel.MyWalletViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set is ignored instead of failing.
        if (viewModelJavaLangObjectNull) {




            viewModel.pay();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
