/*
 * Declares the typed view references and the view-model slot for the mine screen's binding,
 * leaving view lookup and click wiring to the concrete subclass. The subclass resolves each view,
 * hands it to the constructor, and implements setViewModel. getViewModel returns the last stored
 * view model, or null before one is set.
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

import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.MineViewModel;

/**
 * Mine page: the signed-out and signed-in headers and the entries, each bound to the view model's jump.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView ivNotVip;

  @NonNull
  public final TextView mineAmountTv;

  @NonNull
  public final HeadVipView mineHeadView;

  @NonNull
  public final LinearLayout mineHeaderLayout;

  @NonNull
  public final LinearLayout mineLoginRl;

  @NonNull
  public final LinearLayout mineUserinfoRl;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final LinearLayout viewAdmin;

  /**
   * The subclass reads this at click time instead of copying it into the views, so replacing it
   * changes which view model later taps reach.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The view arguments become final fields that are never reassigned. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemNickname,
      ImageView ivNotVip,
      TextView mineAmountTv,
      HeadVipView mineHeadView,
      LinearLayout mineHeaderLayout,
      LinearLayout mineLoginRl,
      LinearLayout mineUserinfoRl,
      TextView tvVipStatus,
      LinearLayout viewAdmin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNickname = itemNickname;
    this.ivNotVip = ivNotVip;
    this.mineAmountTv = mineAmountTv;
    this.mineHeadView = mineHeadView;
    this.mineHeaderLayout = mineHeaderLayout;
    this.mineLoginRl = mineLoginRl;
    this.mineUserinfoRl = mineUserinfoRl;
    this.tvVipStatus = tvVipStatus;
    this.viewAdmin = viewAdmin;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }
}
