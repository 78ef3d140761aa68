/*
 * Base binding for a topic-selection list screen that holds its title bar, a SwipeRefreshLayout
 * and a RecyclerView, with a SquareViewModel as the bound variable; the constructor stores the
 * three views after ViewDataBinding setup.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquareViewModel;

public abstract class ActivitySelectTopicBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigned in ActivitySelectTopicBindingImpl.setViewModel; that class's bind pass reads it but
   * writes no view from it.
   */
  @Bindable
  protected SquareViewModel mViewModel;

  protected ActivitySelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      SwipeRefreshLayout swRefresh,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.swRefresh = swRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  @Nullable
  public SquareViewModel getViewModel() {
    return mViewModel;
  }
}
