/*
 * Holds the topic page's single RecyclerView and a SquareViewModel for data binding. The list is
 * passed once to the constructor and kept final. A subclass implements setViewModel, and
 * getViewModel returns whatever it stored, or null.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.viewmodel.SquareViewModel;

/**
 * Topic page: one list.
 */
public abstract class FragmentSquareTopicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected SquareViewModel mViewModel;

  protected FragmentSquareTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  @Nullable
  public SquareViewModel getViewModel() {
    return mViewModel;
  }
}
