/*
 * Exposes one layout's flContent container as a final field, with a MessageViewModel variable. The
 * subclass finds the container and implements setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.viewmodel.MessageViewModel;

/**
 * Message page: the container of the conversation list.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Assigned by the subclass's setViewModel.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * Takes a single view, assigned after ViewDataBinding is set up.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  /**
   * Returns null until setViewModel stores a model.
   */
  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }
}
