/*
 * Holds the list screen's RecyclerView and SwipeRefreshLayout as public fields, together with a
 * MyBuyViewModel slot that the subclass fills through setViewModel. getViewModel returns whatever
 * was last stored, or null before any view model is set.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletec.school.viewmodel.MyBuyViewModel;

/**
 * List page: a RecyclerView inside a SwipeRefreshLayout.
 */
public abstract class FragmentMyBuyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subjectRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  /**
   * No binding on the layout reads this value; it is kept only for callers of getViewModel.
   */
  @Bindable
  protected MyBuyViewModel mViewModel;

  protected FragmentMyBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView subjectRecyclerView,
      SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectRecyclerView = subjectRecyclerView;
    this.swRefresh = swRefresh;
  }

  public abstract void setViewModel(@Nullable MyBuyViewModel viewModel);

  @Nullable
  public MyBuyViewModel getViewModel() {
    return mViewModel;
  }
}
