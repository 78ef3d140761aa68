/*
 * Abstract binding that holds typed references to the answer-details layout's title bar, two
 * RecyclerViews, three TextViews and a LinearLayout, so a screen reaches them without
 * findViewById. It declares no bindable variable, so a subclass only hands these views in once
 * through the constructor.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draletec.school.view.CommonTitleBar;

public abstract class ActivityAnswerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvEndTiem;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout viewSuccess;

  /**
   * _localFieldCount is the number of observable values the subclass watches, passed straight on
   * to ViewDataBinding.
   */
  protected ActivityAnswerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar titleBar,
      RecyclerView rvAnswer,
      RecyclerView rvQuestion,
      TextView tvClassName,
      TextView tvEndTiem,
      TextView tvStartTime,
      LinearLayout viewSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.rvAnswer = rvAnswer;
    this.rvQuestion = rvQuestion;
    this.tvClassName = tvClassName;
    this.tvEndTiem = tvEndTiem;
    this.tvStartTime = tvStartTime;
    this.viewSuccess = viewSuccess;
  }
}
