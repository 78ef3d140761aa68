/*
 * Holds final references to 17 views of one layout and a SquarePublishViewModel variable. The
 * views include three RadioButtons (spacNoneRb, spacOneRb, spacThreeRb), a RadioGroup, two title
 * TextViews, FrameLayouts spacOneIv and spacThreeIv1 to spacThreeIv3, and ImageViews
 * spacOneImageIv and spacThreeImageIv1 to spacThreeImageIv3. The protected constructor only stores
 * what a concrete subclass resolves; the model is stored by that subclass's setViewModel and
 * returned by getViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquarePublishViewModel;

public abstract class ActivitySquarepublisharticlecoverBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final RadioButton spacNoneRb;

  @NonNull
  public final TextView firstTitleTextView;

  /**
   * spacOneIv and the spacThreeIv fields are FrameLayouts, not ImageViews; the ImageViews are the
   * spacOneImageIv and spacThreeImageIv fields.
   */
  @NonNull
  public final FrameLayout spacOneIv;

  @NonNull
  public final ImageView spacOneImageIv;

  @NonNull
  public final LinearLayout spacOneLl;

  @NonNull
  public final RadioButton spacOneRb;

  @NonNull
  public final FrameLayout spacThreeIv1;

  @NonNull
  public final FrameLayout spacThreeIv2;

  @NonNull
  public final FrameLayout spacThreeIv3;

  @NonNull
  public final ImageView spacThreeImageIv1;

  @NonNull
  public final ImageView spacThreeImageIv2;

  @NonNull
  public final ImageView spacThreeImageIv3;

  @NonNull
  public final LinearLayout spacThreeLl;

  @NonNull
  public final RadioButton spacThreeRb;

  @NonNull
  public final TextView secondTitleTextView;

  @NonNull
  public final RadioGroup spacRadioGroup;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected SquarePublishViewModel mViewModel;

  /**
   * Arguments are positional and assigned in the same order; the three spacThreeIv FrameLayouts
   * and the three spacThreeImageIv ImageViews each share a type, so swapping two compiles silently
   * but binds the wrong view.
   */
  protected ActivitySquarepublisharticlecoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      RadioButton spacNoneRb,
      TextView firstTitleTextView,
      FrameLayout spacOneIv,
      ImageView spacOneImageIv,
      LinearLayout spacOneLl,
      RadioButton spacOneRb,
      FrameLayout spacThreeIv1,
      FrameLayout spacThreeIv2,
      FrameLayout spacThreeIv3,
      ImageView spacThreeImageIv1,
      ImageView spacThreeImageIv2,
      ImageView spacThreeImageIv3,
      LinearLayout spacThreeLl,
      RadioButton spacThreeRb,
      TextView secondTitleTextView,
      RadioGroup spacRadioGroup) {
    // The observable slot count is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.spacNoneRb = spacNoneRb;
    this.firstTitleTextView = firstTitleTextView;
    this.spacOneIv = spacOneIv;
    this.spacOneImageIv = spacOneImageIv;
    this.spacOneLl = spacOneLl;
    this.spacOneRb = spacOneRb;
    this.spacThreeIv1 = spacThreeIv1;
    this.spacThreeIv2 = spacThreeIv2;
    this.spacThreeIv3 = spacThreeIv3;
    this.spacThreeImageIv1 = spacThreeImageIv1;
    this.spacThreeImageIv2 = spacThreeImageIv2;
    this.spacThreeImageIv3 = spacThreeImageIv3;
    this.spacThreeLl = spacThreeLl;
    this.spacThreeRb = spacThreeRb;
    this.secondTitleTextView = secondTitleTextView;
    this.spacRadioGroup = spacRadioGroup;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable SquarePublishViewModel viewModel);

  /**
   * Reads the field without triggering a rebind.
   */
  @Nullable
  public SquarePublishViewModel getViewModel() {
    return mViewModel;
  }
}
