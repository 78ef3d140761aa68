/*
 * Keeps typed references to a RecyclerView, a SmartRefreshLayout and a StateView from one layout,
 * plus a ShellViewModel slot. A concrete subclass finds these three views, hands them to the
 * constructor in the order list, refresh layout, state view, and implements setViewModel.
 * getViewModel returns whatever that subclass stored, and may return null.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.viewmodel.ShellViewModel;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Shell list page: a RecyclerView in a SmartRefreshLayout, with a StateView for the empty state.
 */
public abstract class FragmentShellHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final StateView stateView;

  @Bindable
  protected ShellViewModel mViewModel;

  /**
   * Assigns the three views to final fields. The parameter order differs from the slot order the
   * subclass uses, so each argument must match its parameter by type.
   */
  protected FragmentShellHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout smartRefresh,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  public abstract void setViewModel(@Nullable ShellViewModel viewModel);

  @Nullable
  public ShellViewModel getViewModel() {
    return mViewModel;
  }
}
