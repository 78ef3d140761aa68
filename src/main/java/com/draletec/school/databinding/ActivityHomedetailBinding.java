/*
 * Abstract binding for the home-detail layout that holds typed references to twenty views, among
 * them a comment dialog view, title bar, header view, WebView, two RecyclerViews, a scroll
 * container, six TextViews and four ImageViews, plus the HomeViewModel variable. A concrete
 * subclass finds these views and passes them to this constructor, which stores each in a final
 * field. setViewModel is left to that subclass, and getViewModel returns what it stored.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draletec.school.view.CommentDialogView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.view.HeadVipView;
import com.draletec.school.viewmodel.HomeViewModel;

public abstract class ActivityHomedetailBinding extends ViewDataBinding {
  @NonNull
  public final CommentDialogView commentDialog;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final HeadVipView headVipView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final TextView hdCommentTv;

  @NonNull
  public final NestedScrollView hdContentCsl;

  @NonNull
  public final TextView hdLdTv;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView hdPraiseTv;

  @NonNull
  public final RecyclerView relatedRecycler;

  @NonNull
  public final TextView hdTitleTv;

  @NonNull
  public final TextView hdUsernameTv;

  @NonNull
  public final WebView hdWv;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView sdShareIv;

  @NonNull
  public final LinearLayout viewComment;

  @NonNull
  public final RelativeLayout rootRelativeLayout;

  /**
   * Null until the subclass's setViewModel stores a HomeViewModel.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The parameters are positional: a subclass must pass views in exactly this order, since the two
   * RecyclerViews, six TextViews and four ImageViews share types and a swap would still compile.
   */
  protected ActivityHomedetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentDialogView commentDialog,
      CommonTitleBar titleBar,
      HeadVipView headVipView,
      LinearLayout bottomLayout,
      ImageView collectImage,
      RecyclerView commentRecycler,
      TextView hdCommentTv,
      NestedScrollView hdContentCsl,
      TextView hdLdTv,
      ImageView likeImage,
      TextView hdPraiseTv,
      RecyclerView relatedRecycler,
      TextView hdTitleTv,
      TextView hdUsernameTv,
      WebView hdWv,
      TextView actionText,
      ImageView ivMore,
      ImageView sdShareIv,
      LinearLayout viewComment,
      RelativeLayout rootRelativeLayout) {
    // _localFieldCount gives ViewDataBinding the number of observable values the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDialog = commentDialog;
    this.titleBar = titleBar;
    this.headVipView = headVipView;
    this.bottomLayout = bottomLayout;
    this.collectImage = collectImage;
    this.commentRecycler = commentRecycler;
    this.hdCommentTv = hdCommentTv;
    this.hdContentCsl = hdContentCsl;
    this.hdLdTv = hdLdTv;
    this.likeImage = likeImage;
    this.hdPraiseTv = hdPraiseTv;
    this.relatedRecycler = relatedRecycler;
    this.hdTitleTv = hdTitleTv;
    this.hdUsernameTv = hdUsernameTv;
    this.hdWv = hdWv;
    this.actionText = actionText;
    this.ivMore = ivMore;
    this.sdShareIv = sdShareIv;
    this.viewComment = viewComment;
    // All twenty fields are assigned here once and, being final, never change.
    this.rootRelativeLayout = rootRelativeLayout;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null if it was never called.
   */
  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
