/*
 * Declares the abstract binding for a recharge screen, holding the view model variable and final
 * references to a title bar, two payment icons, an amount list and a balance text view. A subclass
 * supplies these references from views it has located and implements setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyWalletViewModel;

public abstract class ActivityRechargeBinding extends ViewDataBinding {

    @Bindable
    protected MyWalletViewModel viewModel;

    @NonNull
    public final CommonTitleBar commonTitleBar;

    @NonNull
    public final ImageView alipayIcon;

    @NonNull
    public final RecyclerView amountRecyclerView;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final TextView balanceText;

    public abstract void setViewModel(@Nullable com.draletec.school.viewmodel.MyWalletViewModel viewModel);

    protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTitleBar commonTitleBar
        , ImageView alipayIcon
        , RecyclerView amountRecyclerView
        , ImageView wechatIcon
        , TextView balanceText
    ) {
        // _localFieldCount is the number of observable registration slots the base class reserves
        // for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitleBar = commonTitleBar;
        this.alipayIcon = alipayIcon;
        this.amountRecyclerView = amountRecyclerView;
        this.wechatIcon = wechatIcon;
        this.balanceText = balanceText;
    }

    /**
     * The getter returns whatever setViewModel last stored, which is null until a view model is
     * set.
     */
    @Nullable
    public MyWalletViewModel getViewModel() {
        return viewModel;
    }
}
