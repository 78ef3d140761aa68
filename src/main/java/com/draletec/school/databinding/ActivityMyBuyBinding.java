/*
 * Holds a CommonTitleBar, a SwipeRefreshLayout and a RecyclerView from a layout, plus a bindable
 * MyBuyViewModel. A subclass supplies the views once through the constructor and implements
 * setViewModel. getViewModel returns whatever was last stored.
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
import com.draletec.school.viewmodel.MyBuyViewModel;

public abstract class ActivityMyBuyBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel stores a value. Bindable lets property-change observers be notified
   * under id 2.
   */
  @Bindable
  protected MyBuyViewModel mViewModel;

  /**
   * The subclass passes bindings[1], [2] and [3] in this order; the root view stays with the
   * subclass.
   */
  protected ActivityMyBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public abstract void setViewModel(@Nullable MyBuyViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null.
   */
  @Nullable
  public MyBuyViewModel getViewModel() {
    return mViewModel;
  }
}
