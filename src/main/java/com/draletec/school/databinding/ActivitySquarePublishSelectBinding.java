/*
 * Declares the handles for the publish-type chooser layout: a back button and three option rows
 * for mood, article and question, plus a slot for a SquareViewModel. The views are final and fixed
 * at construction. The concrete subclass implements setViewModel and the click wiring, and
 * getViewModel returns the last model stored, or null.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.viewmodel.SquareViewModel;

public abstract class ActivitySquarePublishSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout moodLayout;

  @NonNull
  public final LinearLayout articleLayout;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected SquareViewModel viewModel;

  protected ActivitySquarePublishSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, LinearLayout moodLayout,
      LinearLayout articleLayout, LinearLayout questionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.moodLayout = moodLayout;
    this.articleLayout = articleLayout;
    this.questionLayout = questionLayout;
  }

  public abstract void setViewModel(@Nullable SquareViewModel viewModel);

  @Nullable
  public SquareViewModel getViewModel() {
      return viewModel;
  }
}
