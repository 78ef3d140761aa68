/*
 * Base binding for the shell's main screen, bound to a ShellViewModel. It has a FrameLayout
 * content area and a bottom bar of two tabs, home and square, each a LinearLayout with an icon and
 * a label. The constructor stores the seven views after ViewDataBinding setup; they are final, so
 * tab state is changed on these views rather than by swapping them.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.viewmodel.ShellViewModel;

public abstract class ActivityShellMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainContentFcv;

  @NonNull
  public final LinearLayout homeTab;

  @NonNull
  public final ImageView mainBottomHomeIv;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final LinearLayout squareTab;

  @NonNull
  public final ImageView mainBottomSquareIv;

  @NonNull
  public final TextView squareLabel;

  /**
   * Starts null and is assigned through setViewModel in a subclass; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ShellViewModel mViewModel;

  protected ActivityShellMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContentFcv,
      LinearLayout homeTab,
      ImageView mainBottomHomeIv,
      TextView homeLabel,
      LinearLayout squareTab,
      ImageView mainBottomSquareIv,
      TextView squareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContentFcv = mainContentFcv;
    this.homeTab = homeTab;
    this.mainBottomHomeIv = mainBottomHomeIv;
    this.homeLabel = homeLabel;
    this.squareTab = squareTab;
    this.mainBottomSquareIv = mainBottomSquareIv;
    this.squareLabel = squareLabel;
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
