/*
 * Holds final references to eight views of one layout: two RecyclerViews, a CommonTitleBar and
 * five TextViews. Unlike the other bindings here it declares no view-model variable, so screen
 * code fills these views directly.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draletec.school.view.CommonTitleBar;

public abstract class ActivitySubmitAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView giveUpButton;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTaskTime;

  /**
   * courseRecyclerView and gridRecyclerView share a type, as do the five TextViews, so the
   * positional order here must match the caller's.
   */
  protected ActivitySubmitAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView courseRecyclerView,
      CommonTitleBar titleBar,
      RecyclerView gridRecyclerView,
      TextView submitButton,
      TextView giveUpButton,
      TextView tvNumber,
      TextView tvStartTime,
      TextView tvTaskTime) {
    // Stores each view as given; nothing is bound or observed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseRecyclerView = courseRecyclerView;
    this.titleBar = titleBar;
    this.gridRecyclerView = gridRecyclerView;
    this.submitButton = submitButton;
    this.giveUpButton = giveUpButton;
    this.tvNumber = tvNumber;
    this.tvStartTime = tvStartTime;
    this.tvTaskTime = tvTaskTime;
  }
}
