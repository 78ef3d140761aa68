/*
 * Holds one user-page tab's RecyclerView and a UserViewModel for data binding. The list is passed
 * once to the constructor and kept final. A subclass implements setViewModel, and getViewModel
 * returns the stored model, or null.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.viewmodel.UserViewModel;

/**
 * User page tab: one list.
 */
public abstract class FragmentUserarticleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected UserViewModel mViewModel;

  protected FragmentUserarticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }
}
