/*
 * Gives typed, final access to one layout's subjectRv list and swRefresh layout and holds a
 * CouponFragmentViewModel variable. The concrete subclass supplies the views and implements
 * setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletec.school.viewmodel.CouponFragmentViewModel;

/**
 * List page: a RecyclerView inside a SwipeRefreshLayout.
 */
public abstract class FragmentCouponBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subjectRv;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @Bindable
  protected CouponFragmentViewModel mViewModel;

  /**
   * Both views are assigned once here, after ViewDataBinding is set up with the component, root
   * and observed-field count.
   */
  protected FragmentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView subjectRv,
      SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectRv = subjectRv;
    this.swRefresh = swRefresh;
  }

  public abstract void setViewModel(@Nullable CouponFragmentViewModel viewModel);

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public CouponFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
