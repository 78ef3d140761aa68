/*
 * Abstract binding for the square list header layout. It exposes the banner and the topic
 * RecyclerView as public final fields and holds the SquareViewModel variable. Subclasses supply
 * setViewModel, and the getter returns the stored field.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.viewmodel.SquareViewModel;
import com.youth.banner.Banner;

/**
 * Square list header: banner, the topics title with its "more" entry, and the topic row.
 */
public abstract class HeadSquareContentBinding extends ViewDataBinding {
  @NonNull
  public final Banner scBanner;

  @NonNull
  public final RecyclerView topicRv;

  @Bindable
  protected SquareViewModel mViewModel;

  protected HeadSquareContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner scBanner,
      RecyclerView topicRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scBanner = scBanner;
    this.topicRv = topicRv;
  }

  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  @Nullable
  public SquareViewModel getViewModel() {
    return mViewModel;
  }
}
