/*
 * Holds the commentRv list of one layout as a final field, plus a CourseViewModel variable that
 * the subclass stores through setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.viewmodel.CourseViewModel;

/**
 * Comment page of the course detail: one list.
 */
public abstract class FragmentCourseDetailCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentRv;

  @Bindable
  protected CourseViewModel mViewModel;

  /**
   * Takes one view argument only; the field count is forwarded unchanged to ViewDataBinding.
   */
  protected FragmentCourseDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRv = commentRv;
  }

  public abstract void setViewModel(@Nullable CourseViewModel viewModel);

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public CourseViewModel getViewModel() {
    return mViewModel;
  }
}
