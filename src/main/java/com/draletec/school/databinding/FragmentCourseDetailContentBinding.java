/*
 * Exposes four views of one layout as final fields: cdcContentIv, the lists cdcContentRv and
 * recyclerViewSecond, and tvAll. It also holds a CourseViewModel variable. The concrete subclass
 * finds the views, passes them to the constructor and implements setViewModel.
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
 * Content page of the course detail: cover image, image list with its expand text, and the recommended list.
 */
public abstract class FragmentCourseDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cdcContentIv;

  @NonNull
  public final RecyclerView cdcContentRv;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final TextView tvAll;

  @Bindable
  protected CourseViewModel mViewModel;

  /**
   * Arguments arrive in field order, not in the slot order used by the subclass's id map.
   */
  protected FragmentCourseDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cdcContentIv,
      RecyclerView cdcContentRv,
      RecyclerView recyclerViewSecond,
      TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdcContentIv = cdcContentIv;
    this.cdcContentRv = cdcContentRv;
    this.recyclerViewSecond = recyclerViewSecond;
    this.tvAll = tvAll;
  }

  public abstract void setViewModel(@Nullable CourseViewModel viewModel);

  /**
   * Returns null until setViewModel stores a model.
   */
  @Nullable
  public CourseViewModel getViewModel() {
    return mViewModel;
  }
}
