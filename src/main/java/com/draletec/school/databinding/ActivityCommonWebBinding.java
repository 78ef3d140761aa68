/*
 * Holds the title bar and web view of one layout together with the bound CommonWebViewModel. The
 * constructor only stores the views it is given after passing the root and local field count to
 * ViewDataBinding. How a new model is applied is left to the subclass.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.CommonWebViewModel;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final WebView commonWv;

  @Bindable
  protected CommonWebViewModel viewModel;

  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle, WebView commonWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.commonWv = commonWv;
  }

  /**
   * Implementations decide whether assigning a model also marks bindings dirty; the implementation
   * in this package only stores it.
   */
  public abstract void setViewModel(@Nullable CommonWebViewModel viewModel);

  @Nullable
  public CommonWebViewModel getViewModel() {
      return viewModel;
  }
}
