/*
 * Base binding for a layout whose only bound variable is a SplashViewModel; it keeps the model in
 * mViewModel, and a concrete subclass implements setViewModel to store it and schedule a rebind.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.viewmodel.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @Bindable
  protected SplashViewModel mViewModel;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a model.
   */
  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }
}
