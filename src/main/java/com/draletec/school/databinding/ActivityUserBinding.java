/*
 * Declares the user screen's binding. It holds public final references to the fragment container,
 * avatar view, action TextViews, TabLayout and ViewPager2, plus the bindable UserViewModel. A
 * subclass such as ActivityUserBindingImpl passes the views in through the constructor and
 * implements setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.UserViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityUserBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView attentionTv;
    @NonNull
    public final HeadVipView headVipView;
    @NonNull
    public final TextView chatTv;
    @NonNull
    public final TextView editInfoTv;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigned only through the subclass's setViewModel; getViewModel returns it as is, so it may
     * be null.
     */
    @Bindable
    protected UserViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass registers;
     * ActivityUserBindingImpl passes 1 for its UserBean LiveData.
     */
    protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout fragmentContainer,
                                  TextView attentionTv, HeadVipView headVipView, TextView chatTv,
                                  TextView editInfoTv, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.attentionTv = attentionTv;
        this.headVipView = headVipView;
        this.chatTv = chatTv;
        this.editInfoTv = editInfoTv;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }
}
