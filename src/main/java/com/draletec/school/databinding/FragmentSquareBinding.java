/*
 * Holds the square page's views and its SquareViewModel for data binding. A concrete subclass
 * passes in the four view references once through the constructor and implements setViewModel.
 * getViewModel hands back whatever model was last stored there, or null. The view fields are
 * final, so each binding keeps the same image, pager, tab layout and text view for its whole life.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draletec.school.viewmodel.SquareViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Square page: tabs, the "my tasks" entry, the publish button and the pager.
 */
public abstract class FragmentSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager2 squareVp2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMytask;

  /**
   * Null until the subclass's setViewModel stores a model; the subclass reads this field again
   * when the my-task text is clicked.
   */
  @Bindable
  protected SquareViewModel mViewModel;

  protected FragmentSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      ViewPager2 squareVp2,
      TabLayout tabLayout,
      TextView tvMytask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.squareVp2 = squareVp2;
    this.tabLayout = tabLayout;
    this.tvMytask = tvMytask;
  }

  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  @Nullable
  public SquareViewModel getViewModel() {
    return mViewModel;
  }
}
