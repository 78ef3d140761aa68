/*
 * Holds a CommonTitleBar, a TabLayout and a ViewPager2 from a layout, plus a bindable
 * UserViewModel. The subclass fills the three views once through the constructor and implements
 * setViewModel; getViewModel reads the value back.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.UserViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMypublishBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final TabLayout mpTl;

  @NonNull
  public final ViewPager2 mpVp2;

  /**
   * Typed as UserViewModel and null until setViewModel stores one. Bindable lets observers hear of
   * changes under property id 2.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Views arrive as bindings[1], [2] and [3] from the subclass, in that order.
   */
  protected ActivityMypublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      TabLayout mpTl,
      ViewPager2 mpVp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.mpTl = mpTl;
    this.mpVp2 = mpVp2;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  /**
   * Returns the last UserViewModel set, or null.
   */
  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }
}
