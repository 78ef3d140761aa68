/*
 * Declares the id-mapped views of one layout and a WithdrawViewModel variable.
 * ActivityWithdrawBindingImpl resolves these views, passes them to the protected constructor, and
 * keeps the three EditTexts it binds in its own private fields.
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
import com.draletec.school.viewmodel.WithdrawViewModel;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final LinearLayout viewWx;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout viewZfb;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final LinearLayout viewBindAccount;

  @NonNull
  public final TextView tvPayType;

  /**
   * btnWithdraw is a TextView; the Impl takes it from binding slot 12.
   */
  @NonNull
  public final TextView btnWithdraw;

  /**
   * Set by the Impl's setViewModel, which also marks the binding dirty; null until then.
   */
  @Bindable
  protected WithdrawViewModel mViewModel;

  /**
   * Order matches the Impl's super call: bindings[1], then 3 to 9, then 12; slots 0, 2, 10 and 11
   * stay in the Impl.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      LinearLayout viewWx,
      ImageView ivWx,
      LinearLayout viewZfb,
      ImageView ivZfb,
      TextView tvRemind,
      LinearLayout viewBindAccount,
      TextView tvPayType,
      TextView btnWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.viewWx = viewWx;
    this.ivWx = ivWx;
    this.viewZfb = viewZfb;
    this.ivZfb = ivZfb;
    this.tvRemind = tvRemind;
    this.viewBindAccount = viewBindAccount;
    this.tvPayType = tvPayType;
    this.btnWithdraw = btnWithdraw;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

  @Nullable
  public WithdrawViewModel getViewModel() {
    return mViewModel;
  }
}
