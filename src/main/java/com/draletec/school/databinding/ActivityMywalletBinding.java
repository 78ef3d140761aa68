/*
 * Abstract binding for the wallet screen that exposes the title bar and the balance and income
 * text views as public fields and holds the bindable MyWalletViewModel, leaving the setter to the
 * generated subclass.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyWalletViewModel;

public abstract class ActivityMywalletBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CommonTitleBar commonTitle;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView incomeText;
    // variables
    @Bindable
    protected MyWalletViewModel viewModel;

    /**
     * The subclass locates these views and casts them out of its slot array before passing them
     * in; the local field count goes straight to ViewDataBinding.
     */
    protected ActivityMywalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTitleBar commonTitle
        , TextView balanceText
        , TextView incomeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitle = commonTitle;
        this.balanceText = balanceText;
        this.incomeText = incomeText;
    }

    public abstract void setViewModel(@Nullable MyWalletViewModel viewModel);

    @Nullable
    public MyWalletViewModel getViewModel() {
        return viewModel;
    }
}
