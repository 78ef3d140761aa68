/*
 * Binding for a real-name application screen that keeps final references to the title bar, three
 * image views, four text views and two LinearLayout containers, along with the ApplyViewModel
 * being shown. The constructor passes the binding component, root and local-field count to
 * ViewDataBinding and assigns each view once, so these references stay fixed for the binding's
 * life. Only the view model can be replaced, through the abstract setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.mine.ApplyViewModel;

public abstract class ActivityRealNameApplyBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPositive;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LinearLayout viewApply;

  @NonNull
  public final LinearLayout viewNoApply;

  /**
   * Starts as null; getViewModel hands back whatever value it holds, including null before any
   * view model is set.
   */
  @Bindable
  protected ApplyViewModel viewModel;

  protected ActivityRealNameApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar titleBar,
      ImageView ivHead,
      ImageView ivPositive,
      ImageView ivReverse,
      TextView closeText,
      TextView tvReason,
      TextView tvStatus,
      TextView submitText,
      LinearLayout viewApply,
      LinearLayout viewNoApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivHead = ivHead;
    this.ivPositive = ivPositive;
    this.ivReverse = ivReverse;
    this.closeText = closeText;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.submitText = submitText;
    this.viewApply = viewApply;
    this.viewNoApply = viewNoApply;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable ApplyViewModel viewModel);

  @Nullable
  public ApplyViewModel getViewModel() {
    return viewModel;
  }
}
