/*
 * Declares a binding whose public final fields hold an avatar HeadVipView, a name TextView, an
 * open-VIP TextView and an amount RecyclerView, plus a bindable MineViewModel. Subclasses set the
 * view model through setViewModel and receive the views through the constructor.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.MineViewModel;

public abstract class ActivityVipcenterBinding extends ViewDataBinding {

    @NonNull
    public final HeadVipView avatarView;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView openVipTv;
    @NonNull
    public final RecyclerView amountRecycler;

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected MineViewModel mViewModel;

    /**
     * ActivityVipcenterBindingImpl passes 0 for _localFieldCount because it observes no LiveData.
     */
    protected ActivityVipcenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       HeadVipView avatarView, TextView nameTv,
                                       TextView openVipTv, RecyclerView amountRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameTv = nameTv;
        this.openVipTv = openVipTv;
        this.amountRecycler = amountRecycler;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }
}
