/*
 * Declares the view references and the view-model slot for a topic screen's binding, and leaves
 * applying the view model to a concrete subclass. The subclass constructor passes the resolved
 * views in a fixed parameter order into these final fields. Its setViewModel stores into
 * mViewModel, and getViewModel returns that field.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquareViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySquareTopicBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView stAttentionTv;

  @NonNull
  public final ImageView extendsImageView;

  @NonNull
  public final TextView firstTopTextView;

  @NonNull
  public final ImageView stIconIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected SquareViewModel mViewModel;

  protected ActivitySquareTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitleBar, LinearLayout contentLayout, TextView stAttentionTv,
      ImageView extendsImageView, TextView firstTopTextView, ImageView stIconIv,
      TabLayout tabLayout, RecyclerView topRecyclerView, ViewPager2 viewPager) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
    // its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.contentLayout = contentLayout;
    this.stAttentionTv = stAttentionTv;
    this.extendsImageView = extendsImageView;
    this.firstTopTextView = firstTopTextView;
    this.stIconIv = stIconIv;
    this.tabLayout = tabLayout;
    this.topRecyclerView = topRecyclerView;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the model, sets its dirty bit, announces the property change and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  @Nullable
  public SquareViewModel getViewModel() {
      return mViewModel;
  }
}
