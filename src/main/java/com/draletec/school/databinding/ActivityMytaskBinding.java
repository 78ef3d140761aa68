/*
 * Holds a TabLayout and a ViewPager2 from a layout, plus a bindable SquareViewModel. A subclass
 * supplies the views once through the constructor and implements setViewModel; getViewModel
 * returns the stored value.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draletec.school.viewmodel.SquareViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMytaskBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 mytaskVp2;

  /**
   * Named viewModel rather than mViewModel. getViewModel returns this field, and it is null until
   * a subclass's setViewModel writes it.
   */
  @Bindable
  protected SquareViewModel viewModel;

  /**
   * Takes the two views in order, TabLayout first; _localFieldCount is forwarded unchanged.
   */
  protected ActivityMytaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 mytaskVp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.mytaskVp2 = mytaskVp2;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  /**
   * Returns the field as last written, or null.
   */
  @Nullable
  public SquareViewModel getViewModel() {
    return viewModel;
  }
}
