/*
 * Exposes a title bar, a Material TabLayout and a ViewPager2 from one layout, with a bound
 * CouponViewModel. The constructor stores the views after handing root and local field count to
 * ViewDataBinding. Subclasses decide how setting the model is handled.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.CouponViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final TabLayout mpTl;

  @NonNull
  public final ViewPager2 mpVp2;

  @Bindable
  protected CouponViewModel viewModel;

  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle, TabLayout mpTl, ViewPager2 mpVp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.mpTl = mpTl;
    this.mpVp2 = mpVp2;
  }

  /**
   * Implementations decide whether a new model triggers rebinding.
   */
  public abstract void setViewModel(@Nullable CouponViewModel viewModel);

  @Nullable
  public CouponViewModel getViewModel() {
      return viewModel;
  }
}
