/*
 * View binding for layout l_pp_activity_photo_picker_preview, whose root is a RelativeLayout with
 * nine required views. These are two RealtimeBlurView panels, two FrameLayouts, a button, a title
 * TextView, a toolbar, an LPreviewSmoothCheckBox and an LPPViewPage. The inflate overloads build
 * the tree unattached, add it to a parent only on request and pass the root to bind. bind returns
 * a full binding or throws NullPointerException for the first id it cannot find.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;

import top.limuyang2.photolibrary.R;
import top.limuyang2.photolibrary.widget.LPPViewPage;
import top.limuyang2.photolibrary.widget.LPreviewSmoothCheckBox;

public final class LPpActivityPhotoPickerPreviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the RelativeLayout type rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final RealtimeBlurView bottomBlurView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LPreviewSmoothCheckBox checkBox;

  @NonNull
  public final TextView previewTitleTv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final RealtimeBlurView topBlurView;

  @NonNull
  public final LPPViewPage viewPage;

  private LPpActivityPhotoPickerPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyBtn, @NonNull RealtimeBlurView bottomBlurView,
      @NonNull FrameLayout bottomLayout, @NonNull LPreviewSmoothCheckBox checkBox,
      @NonNull TextView previewTitleTv, @NonNull Toolbar toolBar, @NonNull FrameLayout toolBarLayout,
      @NonNull RealtimeBlurView topBlurView, @NonNull LPPViewPage viewPage) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.bottomBlurView = bottomBlurView;
    this.bottomLayout = bottomLayout;
    this.checkBox = checkBox;
    this.previewTitleTv = previewTitleTv;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.topBlurView = topBlurView;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpActivityPhotoPickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout parameters from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpActivityPhotoPickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the inflated root that bind
    // needs; attaching happens below.
    View root = inflater.inflate(R.layout.l_pp_activity_photo_picker_preview, parent, false);
    if (attachToParent) {
      // This is reached only with attachToParent true, and then parent must be non-null or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpActivityPhotoPickerPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    // The nine lookups run in field order, and the first null one breaks out with id naming it, so
    // later views are not checked. Ids such as applyBtn, toolBar and topBlurView share names with
    // the picker layout, but findViewById only searches this root's own tree.
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.bottomBlurView;
      RealtimeBlurView bottomBlurView = rootView.findViewById(id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkBox;
      LPreviewSmoothCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.previewTitleTv;
      TextView previewTitleTv = rootView.findViewById(id);
      if (previewTitleTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      FrameLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.topBlurView;
      RealtimeBlurView topBlurView = rootView.findViewById(id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.viewPage;
      LPPViewPage viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new LPpActivityPhotoPickerPreviewBinding((RelativeLayout) rootView, applyBtn,
          bottomBlurView, bottomLayout, checkBox, previewTitleTv, toolBar, toolBarLayout,
          topBlurView, viewPage);
    }
    // getResourceName gives the full package:id/name string for the message. An id with no
    // resource would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
