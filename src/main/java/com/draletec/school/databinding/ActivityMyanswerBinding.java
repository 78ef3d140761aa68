/*
 * Holds a TabLayout and a ViewPager2 from a layout, plus a bindable MyAnswerViewModel. The
 * subclass supplies both views once and implements setViewModel; getViewModel returns what it
 * stored.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draletec.school.viewmodel.MyAnswerViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyanswerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 mytaskVp2;

  /**
   * Null until setViewModel runs. Bindable supports change notification under property id 2.
   */
  @Bindable
  protected MyAnswerViewModel mViewModel;

  /**
   * Receives bindings[2] and bindings[3]; slot 1 is kept by the subclass for its own view.
   */
  protected ActivityMyanswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 mytaskVp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.mytaskVp2 = mytaskVp2;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable MyAnswerViewModel viewModel);

  /**
   * Returns the most recently set view model, or null.
   */
  @Nullable
  public MyAnswerViewModel getViewModel() {
    return mViewModel;
  }
}
