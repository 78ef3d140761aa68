/*
 * View binding for layout l_pp_item_photo_folder: a LinearLayout root holding two TextViews and an
 * ImageView under ids folder_count, folder_name and folder_photo_iv. Only the three-argument
 * inflate exists. It inflates without attaching, adds the root to parent when asked, and passes it
 * to bind. bind returns the binding or throws NullPointerException for the first id it cannot
 * find.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.limuyang2.photolibrary.R;

public final class LPpItemPhotoFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderCount;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView folderPhotoIv;

  /**
   * Fields are final and set only here, and the private constructor means instances come only from
   * bind.
   */
  private LPpItemPhotoFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView folderCount,
      @NonNull TextView folderName, @NonNull ImageView folderPhotoIv) {
    this.rootView = rootView;
    this.folderCount = folderCount;
    this.folderName = folderName;
    this.folderPhotoIv = folderPhotoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpItemPhotoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_pp_item_photo_folder, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpItemPhotoFolderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    // Lookups run folder_count, folder_name, folder_photo_iv in that order. If folder_name is
    // missing, folder_photo_iv is never searched and the message names folder_name.
    missingId: {
      id = R.id.folder_count;
      TextView folderCount = rootView.findViewById(id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_photo_iv;
      ImageView folderPhotoIv = rootView.findViewById(id);
      if (folderPhotoIv == null) {
        break missingId;
      }

      return new LPpItemPhotoFolderBinding((LinearLayout) rootView, folderCount, folderName,
          folderPhotoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
