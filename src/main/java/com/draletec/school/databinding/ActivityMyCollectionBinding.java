/*
 * Holds a CommonTitleBar, a TabLayout and a ViewPager2 from a layout, plus a bindable
 * MyCollectionViewModel. The subclass passes the three views to the constructor once and
 * implements setViewModel. getViewModel reads the stored value back.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyCollectionViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final TabLayout mcTl;

  @NonNull
  public final ViewPager2 mcVp2;

  /**
   * Null until setViewModel runs. Bindable allows observers to be notified under property id 2.
   */
  @Bindable
  protected MyCollectionViewModel mViewModel;

  /**
   * Views come in slot order 1, 2, 3 from the subclass's bindings array; _localFieldCount is
   * forwarded to ViewDataBinding.
   */
  protected ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      TabLayout mcTl,
      ViewPager2 mcVp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.mcTl = mcTl;
    this.mcVp2 = mcVp2;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable MyCollectionViewModel viewModel);

  /**
   * Returns the most recently set view model, or null when none was set.
   */
  @Nullable
  public MyCollectionViewModel getViewModel() {
    return mViewModel;
  }
}
