/*
 * Holds typed references to a wallet screen's title bar, two status text views and two selectable
 * LinearLayout rows, plus the bound MyWalletViewModel. The constructor passes the root and
 * local-field count up to ViewDataBinding and then stores each view once, and a subclass must
 * implement setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MyWalletViewModel;

public abstract class ActivityMywalletbindBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final TextView tvWxStatus;

  @NonNull
  public final TextView tvZfbStatus;

  @NonNull
  public final LinearLayout wxSelectView;

  @NonNull
  public final LinearLayout zfbSelectView;

  /**
   * Starts as null; getViewModel returns whatever this field holds, including null before any view
   * model is set.
   */
  @Bindable
  protected MyWalletViewModel viewModel;

  protected ActivityMywalletbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      TextView tvWxStatus,
      TextView tvZfbStatus,
      LinearLayout wxSelectView,
      LinearLayout zfbSelectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.tvWxStatus = tvWxStatus;
    this.tvZfbStatus = tvZfbStatus;
    this.wxSelectView = wxSelectView;
    this.zfbSelectView = zfbSelectView;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable MyWalletViewModel viewModel);

  @Nullable
  public MyWalletViewModel getViewModel() {
    return viewModel;
  }
}
