/*
 * Exposes an image cdaContentIv, a list cdaContentRv and a text tvAll of one layout as final
 * fields, with a CourseViewModel variable. The subclass supplies the views and implements
 * setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.viewmodel.CourseViewModel;

/**
 * Answer page of the course detail: cover image and image list with its expand text.
 */
public abstract class FragmentCoursedetailanswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cdaContentIv;

  @NonNull
  public final RecyclerView cdaContentRv;

  @NonNull
  public final TextView tvAll;

  @Bindable
  protected CourseViewModel mViewModel;

  /**
   * Sets up ViewDataBinding first, then assigns the three views, which cannot change afterwards.
   */
  protected FragmentCoursedetailanswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cdaContentIv,
      RecyclerView cdaContentRv,
      TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdaContentIv = cdaContentIv;
    this.cdaContentRv = cdaContentRv;
    this.tvAll = tvAll;
  }

  /**
   * Left to the subclass, which decides whether storing the model touches the views.
   */
  public abstract void setViewModel(@Nullable CourseViewModel viewModel);

  /**
   * Returns null until a model is stored.
   */
  @Nullable
  public CourseViewModel getViewModel() {
    return mViewModel;
  }
}
