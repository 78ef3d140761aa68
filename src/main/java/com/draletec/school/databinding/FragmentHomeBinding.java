/*
 * Exposes the pager homeVp2, the text field subjectSearchEt and tabLayout of one layout as final
 * fields, with a HomeViewModel variable. The subclass supplies the views and implements
 * setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.viewmodel.HomeViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Home page: search box, tabs and the pager of news columns.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 homeVp2;

  @NonNull
  public final EditText subjectSearchEt;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Protected so the subclass's setViewModel can assign it; it starts null.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * ViewDataBinding is initialized first; the three views are then stored as given.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 homeVp2,
      EditText subjectSearchEt,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeVp2 = homeVp2;
    this.subjectSearchEt = subjectSearchEt;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Returns null until setViewModel stores a model.
   */
  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
