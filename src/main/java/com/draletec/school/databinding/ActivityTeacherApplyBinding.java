/*
 * Holds final references to nine views of one layout, a CommonTitleBar, four ImageViews, two
 * TextViews and two LinearLayouts, plus an ApplyViewModel variable from the viewmodel.mine
 * package. The protected constructor only stores what a concrete subclass passes in, and that
 * subclass implements setViewModel; getViewModel returns the last model stored.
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

public abstract class ActivityTeacherApplyBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView positiveImage;

  @NonNull
  public final ImageView qualificationImage;

  @NonNull
  public final ImageView reverseImage;

  @NonNull
  public final TextView tvSelected;

  /**
   * submitButton is a TextView and subjectButton a LinearLayout, despite the Button in their
   * names.
   */
  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout viewQualification;

  @NonNull
  public final LinearLayout subjectButton;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected ApplyViewModel mViewModel;

  /**
   * ivHead, positiveImage, qualificationImage and reverseImage are consecutive ImageViews, so
   * their order must match the caller's or the wrong images get bound.
   */
  protected ActivityTeacherApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitleBar,
      ImageView ivHead,
      ImageView positiveImage,
      ImageView qualificationImage,
      ImageView reverseImage,
      TextView tvSelected,
      TextView submitButton,
      LinearLayout viewQualification,
      LinearLayout subjectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.ivHead = ivHead;
    this.positiveImage = positiveImage;
    this.qualificationImage = qualificationImage;
    this.reverseImage = reverseImage;
    this.tvSelected = tvSelected;
    this.submitButton = submitButton;
    this.viewQualification = viewQualification;
    this.subjectButton = subjectButton;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable ApplyViewModel viewModel);

  /**
   * Returns the field without a rebind.
   */
  @Nullable
  public ApplyViewModel getViewModel() {
    return mViewModel;
  }
}
