/*
 * Base binding for a retransmission screen that pairs a title bar, a subject block (area name,
 * title, status, date and count text views) and a post block (title text and image) with a
 * RetransmissionViewModel. The constructor hands the binding component, root view and local-field
 * count to ViewDataBinding before storing the ten views, and these finals are the only view
 * handles callers get. ActivityRetransmissionBindingImpl supplies them from its mapped-view array
 * and implements setViewModel.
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
import com.draletec.school.viewmodel.RetransmissionViewModel;

public abstract class ActivityRetransmissionBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final LinearLayout viewSubject;

  @NonNull
  public final TextView itemAreaName;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final LinearLayout viewPost;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final ImageView ivPost;

  /**
   * Named mViewModel here, unlike the wallet and real-name bindings.
   * ActivityRetransmissionBindingImpl writes it in setViewModel and reads it again in each bind
   * pass and in its text listener.
   */
  @Bindable
  protected RetransmissionViewModel mViewModel;

  protected ActivityRetransmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitleBar,
      LinearLayout viewSubject,
      TextView itemAreaName,
      TextView itemTitle,
      TextView itemStatus,
      TextView itemDate,
      TextView itemCount,
      LinearLayout viewPost,
      TextView tvPostTitle,
      ImageView ivPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.viewSubject = viewSubject;
    this.itemAreaName = itemAreaName;
    this.itemTitle = itemTitle;
    this.itemStatus = itemStatus;
    this.itemDate = itemDate;
    this.itemCount = itemCount;
    this.viewPost = viewPost;
    this.tvPostTitle = tvPostTitle;
    this.ivPost = ivPost;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable RetransmissionViewModel viewModel);

  @Nullable
  public RetransmissionViewModel getViewModel() {
    return mViewModel;
  }
}
