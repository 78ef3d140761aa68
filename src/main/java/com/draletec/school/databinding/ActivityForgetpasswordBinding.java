/*
 * Abstract binding for the forgot-password layout, holding only its title bar and a LoginViewModel
 * variable. A subclass supplies the title bar once and implements setViewModel; getViewModel
 * returns the stored model, or null before any.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.LoginViewModel;

public abstract class ActivityForgetpasswordBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivityForgetpasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
