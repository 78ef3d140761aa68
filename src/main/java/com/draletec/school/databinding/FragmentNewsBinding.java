/*
 * Keeps typed references to a list layout's RecyclerView and SwipeRefreshLayout, plus one
 * MyCollectionViewModel slot. A subclass finds the views, passes them in, and decides through
 * setViewModel how the slot is filled. getViewModel returns that slot as it stands and may return
 * null.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletec.school.viewmodel.MyCollectionViewModel;

/**
 * List page: a RecyclerView inside a SwipeRefreshLayout.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @Bindable
  protected MyCollectionViewModel mViewModel;

  /**
   * Stores the views passed in by the subclass; the count of local fields is passed up to
   * ViewDataBinding unchanged.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swRefresh = swRefresh;
  }

  public abstract void setViewModel(@Nullable MyCollectionViewModel viewModel);

  @Nullable
  public MyCollectionViewModel getViewModel() {
    return mViewModel;
  }
}
