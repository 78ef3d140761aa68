/*
 * Declares the handles for the question data list layout: a title bar and a RecyclerView, both
 * final and set once in the constructor, plus a SquarePublishViewModel slot. The concrete subclass
 * supplies setViewModel, and getViewModel returns the stored model, or null before one is set.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquarePublishViewModel;

public abstract class ActivitySquareQuestionDataBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Held as mViewModel here, and subclasses write it in setViewModel.
   */
  @Bindable
  protected SquarePublishViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivitySquareQuestionDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar titleBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SquarePublishViewModel viewModel);

  @Nullable
  public SquarePublishViewModel getViewModel() {
      return mViewModel;
  }
}
