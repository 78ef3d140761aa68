/*
 * Holds final references to 14 views of one layout, among them a CommonTitleBar, the RecyclerView
 * suRv, the ConstraintLayout viewFileInfo and five ImageViews, together with a SubjectViewModel
 * variable. A concrete subclass passes the resolved views to the protected constructor, which only
 * stores them, and implements setViewModel; getViewModel returns whatever that call last stored.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SubjectViewModel;

public abstract class ActivitySubjectuploadBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivDeleteFile;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivSelectFile;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final RecyclerView suRv;

  @NonNull
  public final TextView suTypeTv;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final LinearLayout viewFile;

  @NonNull
  public final LinearLayout viewSelectFile;

  @NonNull
  public final LinearLayout viewSelectImage;

  /**
   * viewFileInfo is the only ConstraintLayout, which is why this class imports the
   * constraintlayout package.
   */
  @NonNull
  public final ConstraintLayout viewFileInfo;

  @Bindable
  protected SubjectViewModel mViewModel;

  /**
   * The five ImageView parameters come one after another, so their order must match the caller's;
   * a swap compiles but binds the wrong views.
   */
  protected ActivitySubjectuploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar titleBar,
      ImageView ivAddFile,
      ImageView ivDeleteFile,
      ImageView ivFileType,
      ImageView ivSelectFile,
      ImageView ivSelectImage,
      RecyclerView suRv,
      TextView suTypeTv,
      TextView tvUpload,
      TextView tvFileName,
      LinearLayout viewFile,
      LinearLayout viewSelectFile,
      LinearLayout viewSelectImage,
      ConstraintLayout viewFileInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivAddFile = ivAddFile;
    this.ivDeleteFile = ivDeleteFile;
    this.ivFileType = ivFileType;
    this.ivSelectFile = ivSelectFile;
    this.ivSelectImage = ivSelectImage;
    this.suRv = suRv;
    this.suTypeTv = suTypeTv;
    this.tvUpload = tvUpload;
    this.tvFileName = tvFileName;
    this.viewFile = viewFile;
    this.viewSelectFile = viewSelectFile;
    this.viewSelectImage = viewSelectImage;
    this.viewFileInfo = viewFileInfo;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable SubjectViewModel viewModel);

  /**
   * Plain read; returns null if no model has been set.
   */
  @Nullable
  public SubjectViewModel getViewModel() {
    return mViewModel;
  }
}
