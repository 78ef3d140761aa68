/*
 * Base binding for a detail screen made of a title bar and a WebView, with a ShellViewModel as its
 * bound variable; the constructor stores both views once after ViewDataBinding setup, leaving the
 * WebView's content to callers.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.ShellViewModel;

public abstract class ActivityShellHomedetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final WebView shdWv;

  /**
   * The same ShellViewModel type is also the variable of ActivityShellMainBinding.
   */
  @Bindable
  protected ShellViewModel mViewModel;

  protected ActivityShellHomedetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      WebView shdWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.shdWv = shdWv;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable ShellViewModel viewModel);

  @Nullable
  public ShellViewModel getViewModel() {
    return mViewModel;
  }
}
