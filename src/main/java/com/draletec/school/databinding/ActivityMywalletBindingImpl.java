/*
 * Binds the wallet screen to a MyWalletViewModel through three click targets: recharge, withdraw
 * and amount detail. Each target is a PositionClickListener with its own position, and onItemClick
 * maps that position to a view-model jump method. The constructor takes views from an eight-slot
 * array, binds the included divider when it is present, creates the listeners and then calls
 * invalidateAll, so the first executeBindings attaches them. No view-model data is shown, so only
 * the full-rebind bit changes what executeBindings does.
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

import com.draletec.school.R;
import com.draletec.school.listener.PositionClickListener;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyWalletViewModel;

public class ActivityMywalletBindingImpl extends ActivityMywalletBinding implements PositionClickListener.PositionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 7 are found by id; slots 0 to 4 are the root, the three click targets and the
        // divider include, which the constructor reads by index.
        sViewsWithIds.put(R.id.common_title, 5);
        sViewsWithIds.put(R.id.mw_balance_tv, 6);
        sViewsWithIds.put(R.id.mw_income_tv, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final LayoutCommonDividerBinding dividerBinding;
    @NonNull
    private final LinearLayout rechargeLayout;
    @NonNull
    private final TextView withdrawText;
    @NonNull
    private final LinearLayout amountDetailLayout;
    @Nullable
    private final View.OnClickListener amountDetailListener;
    @Nullable
    private final View.OnClickListener rechargeListener;
    @Nullable
    private final View.OnClickListener withdrawListener;

    public ActivityMywalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Example: a tap on the withdraw text arrives with position 2 and calls jumpWithdraw; a
        // position other than 1, 2 or 3, or a tap while the view model is null, does nothing.
        if (position == 1) {
            MyWalletViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.jumpRecharge();
            }
        } else if (position == 2) {
            MyWalletViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.jumpWithdraw();
            }
        } else if (position == 3) {
            MyWalletViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.jumpAmountDetail();
            }
        }
    }

    @Override
    public void setViewModel(@Nullable MyWalletViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x1 is set and executeBindings tests 0x2, so a new view model does not
            // re-attach listeners; none is needed because onItemClick reads the field on each tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private ActivityMywalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonTitleBar) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // A null slot leaves dividerBinding null instead of passing null to bind.
        this.dividerBinding = bindings[4] != null ? LayoutCommonDividerBinding.bind((View) bindings[4]) : null;
        this.rechargeLayout = (LinearLayout) bindings[1];
        this.rechargeLayout.setTag(null);
        this.withdrawText = (TextView) bindings[2];
        this.withdrawText.setTag(null);
        this.amountDetailLayout = (LinearLayout) bindings[3];
        this.amountDetailLayout.setTag(null);
        setRootTag(root);
        // listeners
        amountDetailListener = new PositionClickListener(this, 3);
        rechargeListener = new PositionClickListener(this, 1);
        withdrawListener = new PositionClickListener(this, 2);
        // Must run after the listeners exist, because the rebind it requests attaches these fields
        // to the views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing under the lock keeps any flag a setter sets during this pass for
            // the next rebind.
            this.dirtyFlags = 0L;
        }
        boolean viewModelFlag = (dirtyFlags & 0x2L) != 0;

        if (viewModelFlag) {
            this.rechargeLayout.setOnClickListener(rechargeListener);
            this.withdrawText.setOnClickListener(withdrawListener);
            this.amountDetailLayout.setOnClickListener(amountDetailListener);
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
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2, and the next pass
                // re-attaches all three listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 matches the id setViewModel reports through notifyPropertyChanged; other ids return
        // false.
        if (2 == variableId) {
            setViewModel((MyWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
