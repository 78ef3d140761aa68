/*
 * Declares the view handles and the view-model slot for the square question publishing layout: a
 * title bar, grade and subject rows and a list, all final and set once in the constructor. The
 * concrete subclass supplies setViewModel and the rebind logic. getViewModel returns whatever was
 * stored last, or null before any call.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquarePublishViewModel;

public abstract class ActivitySquarePublishQuestionBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RelativeLayout gradeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by subclasses in setViewModel, and null until then.
   */
  @Bindable
  protected SquarePublishViewModel viewModel;

  @NonNull
  public final RelativeLayout subjectLayout;

  protected ActivitySquarePublishQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar titleBar, RelativeLayout gradeLayout,
      RecyclerView recyclerView, RelativeLayout subjectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.gradeLayout = gradeLayout;
    this.recyclerView = recyclerView;
    this.subjectLayout = subjectLayout;
  }

  public abstract void setViewModel(@Nullable SquarePublishViewModel viewModel);

  @Nullable
  public SquarePublishViewModel getViewModel() {
      return viewModel;
  }
}
