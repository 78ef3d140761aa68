/*
 * View binding for layout l_pp_activity_photo_picker, whose root is a FrameLayout holding seven
 * required views, among them a RecyclerView, two buttons, a toolbar and a RealtimeBlurView.
 * inflate creates the tree without attaching it, adds it to the parent only when asked, and hands
 * the root to bind. bind looks the views up in a fixed order and either builds the binding or
 * throws NullPointerException naming the first missing id.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;

import top.limuyang2.photolibrary.R;

public final class LPpActivityPhotoPickerBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; each child is a public final field set
   * once in the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView photoPickerTitle;

  @NonNull
  public final RecyclerView pickerRecycler;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RealtimeBlurView topBlurView;

  private LPpActivityPhotoPickerBinding(@NonNull FrameLayout rootView, @NonNull Button applyBtn,
      @NonNull FrameLayout bottomLayout, @NonNull TextView photoPickerTitle,
      @NonNull RecyclerView pickerRecycler, @NonNull Button previewBtn, @NonNull Toolbar toolBar,
      @NonNull RealtimeBlurView topBlurView) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.bottomLayout = bottomLayout;
    this.photoPickerTitle = photoPickerTitle;
    this.pickerRecycler = pickerRecycler;
    this.previewBtn = previewBtn;
    this.toolBar = toolBar;
    this.topBlurView = topBlurView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_pp_activity_photo_picker, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation rather than in the inflater, so bind always receives the
      // root view and not the parent. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpActivityPhotoPickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out with id still set to the id that failed. For example, if
    // previewBtn is absent, the four views before it were found, toolBar and topBlurView are never
    // searched, and the message names previewBtn.
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.photoPickerTitle;
      TextView photoPickerTitle = rootView.findViewById(id);
      if (photoPickerTitle == null) {
        break missingId;
      }

      id = R.id.pickerRecycler;
      RecyclerView pickerRecycler = rootView.findViewById(id);
      if (pickerRecycler == null) {
        break missingId;
      }

      id = R.id.previewBtn;
      Button previewBtn = rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topBlurView;
      RealtimeBlurView topBlurView = rootView.findViewById(id);
      if (topBlurView == null) {
        break missingId;
      }

      return new LPpActivityPhotoPickerBinding((FrameLayout) rootView, applyBtn, bottomLayout,
          photoPickerTitle, pickerRecycler, previewBtn, toolBar, topBlurView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
