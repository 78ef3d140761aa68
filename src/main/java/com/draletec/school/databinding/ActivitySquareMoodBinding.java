/*
 * Gives screen code typed, final access to 34 views of one layout, among them a CommentDialogView,
 * a CommonTitleBar and a RecyclerView, plus a SquareMoodViewModel variable. A concrete subclass
 * resolves each view and hands it to the protected constructor, which only stores it. The view
 * model is stored by that subclass's setViewModel and read back through getViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draletec.school.view.CommentDialogView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquareMoodViewModel;

public abstract class ActivitySquareMoodBinding extends ViewDataBinding {
  @NonNull
  public final CommentDialogView commentDialogView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView itemAreaName;

  @NonNull
  public final ImageView itemAvatar1;

  @NonNull
  public final ImageView itemAvatar2;

  @NonNull
  public final ImageView itemAvatar3;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView sdShareIv;

  @NonNull
  public final TextView smAdTv;

  @NonNull
  public final TextView followView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout smBottomLl;

  /**
   * rvComment is the only RecyclerView here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout smImageLl;

  @NonNull
  public final ImageView image1View;

  @NonNull
  public final ImageView image2View;

  @NonNull
  public final ImageView image3View;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView praiseCountView;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final LinearLayout commentInput;

  @NonNull
  public final RelativeLayout commentAction;

  @NonNull
  public final LinearLayout viewPost;

  @NonNull
  public final LinearLayout viewSubject;

  @Bindable
  protected SquareMoodViewModel mViewModel;

  /**
   * Views arrive positionally and the assignments follow the same order, so a caller must pass
   * them in exactly this sequence; many neighbours share a type, such as itemAvatar1 to
   * itemAvatar3, so a swapped pair still compiles but binds the wrong view.
   */
  protected ActivitySquareMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentDialogView commentDialogView,
      CommonTitleBar titleBar,
      TextView itemAreaName,
      ImageView itemAvatar1,
      ImageView itemAvatar2,
      ImageView itemAvatar3,
      TextView itemCount,
      TextView itemDate,
      TextView itemStatus,
      TextView itemTitle,
      ImageView ivCollect,
      ImageView ivPraise,
      ImageView ivMore,
      ImageView ivPost,
      ImageView sdShareIv,
      TextView smAdTv,
      TextView followView,
      ImageView avatarView,
      LinearLayout smBottomLl,
      RecyclerView rvComment,
      TextView contentView,
      LinearLayout smImageLl,
      ImageView image1View,
      ImageView image2View,
      ImageView image3View,
      TextView nicknameView,
      TextView tvCommentCount,
      TextView labelView,
      TextView praiseCountView,
      TextView tvPostTitle,
      LinearLayout commentInput,
      RelativeLayout commentAction,
      LinearLayout viewPost,
      LinearLayout viewSubject) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass may register;
    // it is forwarded unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain field stores; nothing here touches the views, so they can be used as soon as the
    // constructor returns.
    this.commentDialogView = commentDialogView;
    this.titleBar = titleBar;
    this.itemAreaName = itemAreaName;
    this.itemAvatar1 = itemAvatar1;
    this.itemAvatar2 = itemAvatar2;
    this.itemAvatar3 = itemAvatar3;
    this.itemCount = itemCount;
    this.itemDate = itemDate;
    this.itemStatus = itemStatus;
    this.itemTitle = itemTitle;
    this.ivCollect = ivCollect;
    this.ivPraise = ivPraise;
    this.ivMore = ivMore;
    this.ivPost = ivPost;
    this.sdShareIv = sdShareIv;
    this.smAdTv = smAdTv;
    this.followView = followView;
    this.avatarView = avatarView;
    this.smBottomLl = smBottomLl;
    this.rvComment = rvComment;
    this.contentView = contentView;
    this.smImageLl = smImageLl;
    this.image1View = image1View;
    this.image2View = image2View;
    this.image3View = image3View;
    this.nicknameView = nicknameView;
    this.tvCommentCount = tvCommentCount;
    this.labelView = labelView;
    this.praiseCountView = praiseCountView;
    this.tvPostTitle = tvPostTitle;
    this.commentInput = commentInput;
    this.commentAction = commentAction;
    this.viewPost = viewPost;
    this.viewSubject = viewSubject;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable SquareMoodViewModel viewModel);

  /**
   * Returns the stored model as is, without a rebind.
   */
  @Nullable
  public SquareMoodViewModel getViewModel() {
    return mViewModel;
  }
}
