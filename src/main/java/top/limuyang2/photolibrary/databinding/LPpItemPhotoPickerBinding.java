/*
 * View binding for layout l_pp_item_photo_picker: a FrameLayout root with an LPPSmoothCheckBox and
 * an ImageView. The three-argument inflate builds the tree unattached, attaches it only when
 * asked, and hands the root to bind. bind returns the binding or throws NullPointerException for
 * the first missing id.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.limuyang2.photolibrary.R;
import top.limuyang2.photolibrary.widget.LPPSmoothCheckBox;

public final class LPpItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LPPSmoothCheckBox checkView;

  @NonNull
  public final ImageView imgView;

  private LPpItemPhotoPickerBinding(@NonNull FrameLayout rootView,
      @NonNull LPPSmoothCheckBox checkView, @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters while the returned view stays
    // the inflated root that bind expects.
    View root = inflater.inflate(R.layout.l_pp_item_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpItemPhotoPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    // checkView is looked up before imgView, so when both are missing only checkView is named.
    missingId: {
      id = R.id.checkView;
      LPPSmoothCheckBox checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      return new LPpItemPhotoPickerBinding((FrameLayout) rootView, checkView, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
