/*
 * Exposes a title bar, a RecyclerView and the SwipeRefreshLayout around it from one layout, plus
 * the bound ConcernedViewModel. The constructor stores each view after passing the root and local
 * field count to ViewDataBinding. Subclasses define what setting the model does.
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
import com.draletec.school.viewmodel.ConcernedViewModel;

public abstract class ActivityConcernedBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final RecyclerView subjectRv;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @Bindable
  protected ConcernedViewModel viewModel;

  /**
   * The list comes before the refresh container here, so any caller must pass the views in this
   * order regardless of their layout slots.
   */
  protected ActivityConcernedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle, RecyclerView subjectRv, SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.subjectRv = subjectRv;
    this.swRefresh = swRefresh;
  }

  /**
   * Implementations choose whether a new model schedules rebinding.
   */
  public abstract void setViewModel(@Nullable ConcernedViewModel viewModel);

  @Nullable
  public ConcernedViewModel getViewModel() {
      return viewModel;
  }
}
