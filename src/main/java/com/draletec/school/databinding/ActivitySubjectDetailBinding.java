/*
 * Holds the view references of a subject detail screen, including three RecyclerViews, a comment
 * dialog view, a title bar and several image, text and layout views. It also holds a
 * SubjectViewModel slot that a subclass fills through setViewModel. The constructor takes every
 * view in a fixed parameter order and stores each in a final field, so the references cannot
 * change after construction. getViewModel returns mViewModel as it currently stands.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.CommentDialogView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SubjectViewModel;

public abstract class ActivitySubjectDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommentDialogView commentDialogView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @Bindable
  protected SubjectViewModel mViewModel;

  /**
   * Parameter order is the contract with the subclass. Neighbouring parameters often share a type,
   * such as three ImageViews in a row, so swapping two would still compile but bind the wrong
   * view.
   */
  protected ActivitySubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentDialogView commentDialogView, CommonTitleBar commonTitleBar, ImageView firstImageView,
      ImageView secondImageView, ImageView thirdImageView, LinearLayout firstLinearLayout,
      RecyclerView firstRecyclerView, TextView firstTextView, TextView secondTextView,
      RecyclerView secondRecyclerView, ImageView fourthImageView,
      RecyclerView thirdRecyclerView, ConstraintLayout constraintLayout, TextView thirdTextView,
      TextView fourthTextView, LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout,
      RelativeLayout relativeLayout, LinearLayout fourthLinearLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDialogView = commentDialogView;
    this.commonTitleBar = commonTitleBar;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstLinearLayout = firstLinearLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondRecyclerView = secondRecyclerView;
    this.fourthImageView = fourthImageView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.constraintLayout = constraintLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.relativeLayout = relativeLayout;
    this.fourthLinearLayout = fourthLinearLayout;
  }

  /**
   * Abstract, so the concrete binding decides how storing the model marks its bindings dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SubjectViewModel viewModel);

  @Nullable
  public SubjectViewModel getViewModel() {
      // May return null when no view model has been set.
      return mViewModel;
  }
}
