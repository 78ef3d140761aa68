/*
 * Holds ten views of the course detail layout and the bound CourseViewModel. They include a
 * comment dialog view, a title bar, the tab strip and pager, the bottom bar with its share icon
 * and the comment areas. The constructor forwards root and local field count to ViewDataBinding
 * and stores each view in a public final field. Subclasses supply the model setter, which decides
 * how a new model triggers rebinding.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draletec.school.view.CommentDialogView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.CourseViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommentDialogView commentView;

  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final LinearLayout fragmentContent;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout viewComment;

  @NonNull
  public final RelativeLayout viewIvComment;

  @Bindable
  protected CourseViewModel viewModel;

  /**
   * Four parameters share the type LinearLayout, so reordering them would still compile but attach
   * the wrong views; callers must keep this exact sequence.
   */
  protected ActivityCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentDialogView commentView, CommonTitleBar commonTitle, LinearLayout fragmentContent,
      LinearLayout llTab, SlidingTabLayout tabLayout, ViewPager viewPager,
      LinearLayout bottomLayout, ImageView shareIv, LinearLayout viewComment,
      RelativeLayout viewIvComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.commonTitle = commonTitle;
    this.fragmentContent = fragmentContent;
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
    this.shareIv = shareIv;
    this.viewComment = viewComment;
    this.viewIvComment = viewIvComment;
  }

  /**
   * The implementation in this package marks every observed value dirty and schedules a rebind
   * when this is called.
   */
  public abstract void setViewModel(@Nullable CourseViewModel viewModel);

  @Nullable
  public CourseViewModel getViewModel() {
      return viewModel;
  }
}
