/*
 * View binding for layout l_pp_fragment_preview_item: a LinearLayout root with one required
 * SubsamplingScaleImageView. Unlike the activity bindings, it has only the three-argument inflate,
 * so callers always choose the parent and whether to attach. bind throws NullPointerException
 * naming photoView if that view is absent.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import top.limuyang2.photolibrary.R;

public final class LPpFragmentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView photoView;

  private LPpFragmentPreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpFragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind gets the root itself. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.l_pp_fragment_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpFragmentPreviewItemBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.photoView;
      SubsamplingScaleImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when photoView was
      // found.
      return new LPpFragmentPreviewItemBinding((LinearLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
