/*
 * Abstract data-binding base for a screen with a tab layout, a ViewPager2 and a title bar: the
 * subclass constructor passes in the three views, and subclasses store the MyWalletViewModel
 * through setViewModel, which getViewModel reads back.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyWalletViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAmountdetailBinding extends ViewDataBinding {

   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ViewPager2 viewPager;
   @NonNull
   public final CommonTitleBar titleBar;

   @Bindable
   protected MyWalletViewModel viewModel;

   /**
    * _localFieldCount is the number of observable fields the binding may track; subclasses pass
    * the view references in this exact order.
    */
   protected ActivityAmountdetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout,
       ViewPager2 viewPager, CommonTitleBar titleBar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
      this.titleBar = titleBar;
   }

   public abstract void setViewModel(@Nullable MyWalletViewModel viewModel);

  @Nullable
  public MyWalletViewModel getViewModel() {
      return viewModel;
  }
}
