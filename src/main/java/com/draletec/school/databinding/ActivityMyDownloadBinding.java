/*
 * Holds a CommonTitleBar and a RecyclerView from a layout, plus a bindable MyDownloadViewModel.
 * The subclass fills both views once through the constructor and implements setViewModel;
 * getViewModel returns the stored value.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyDownloadViewModel;

public abstract class ActivityMyDownloadBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel stores a value. Bindable lets observers be notified through property
   * id 2.
   */
  @Bindable
  protected MyDownloadViewModel mViewModel;

  /**
   * The subclass passes bindings[1] and bindings[2] in this order.
   */
  protected ActivityMyDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable MyDownloadViewModel viewModel);

  /**
   * Returns the last view model set, or null if none.
   */
  @Nullable
  public MyDownloadViewModel getViewModel() {
    return mViewModel;
  }
}
