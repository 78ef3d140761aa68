/*
 * Exposes the views of the main layout as public final fields: a FrameLayout for the content, then
 * five groups that each hold a LinearLayout, an ImageView and a TextView. It also carries a
 * bindable MainViewModel. A subclass looks the views up once and passes them to the constructor,
 * so each field is assigned a single time. The view model is stored only by the abstract
 * setViewModel, which the subclass implements, and is read back through getViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.draletec.school.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * FrameLayout container for the main content. Nothing in this class binds a value to it; only
   * the reference is kept.
   */
  @NonNull
  public final FrameLayout mainContentFcv;

  /**
   * First of five LinearLayout, ImageView and TextView triples: home, then subject, square,
   * conversation and mine. Each triple fills three consecutive constructor parameters.
   */
  @NonNull
  public final LinearLayout mainBottomHomeLl;

  @NonNull
  public final ImageView mainBottomHomeIv;

  @NonNull
  public final TextView mainBottomHomeTv;

  @NonNull
  public final LinearLayout mainBottomSubjectLl;

  @NonNull
  public final ImageView mainBottomSubjectIv;

  @NonNull
  public final TextView mainBottomSubjectTv;

  @NonNull
  public final LinearLayout mainBottomSquareLl;

  @NonNull
  public final ImageView mainBottomSquareIv;

  @NonNull
  public final TextView mainBottomSquareTv;

  @NonNull
  public final LinearLayout mainBottomConversationLl;

  @NonNull
  public final ImageView mainBottomConversationIv;

  @NonNull
  public final TextView mainBottomConversationTv;

  @NonNull
  public final LinearLayout mainBottomMineLl;

  @NonNull
  public final ImageView mainBottomMineIv;

  @NonNull
  public final TextView mainBottomMineTv;

  /**
   * Marked Bindable so observers can be told when it changes, through the property id the subclass
   * passes to notifyPropertyChanged. It stays null until setViewModel runs.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Views arrive in a fixed order that the subclass takes from its bindings array: index 1 is the
   * content frame and 16 is the last TextView. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContentFcv,
      LinearLayout mainBottomHomeLl,
      ImageView mainBottomHomeIv,
      TextView mainBottomHomeTv,
      LinearLayout mainBottomSubjectLl,
      ImageView mainBottomSubjectIv,
      TextView mainBottomSubjectTv,
      LinearLayout mainBottomSquareLl,
      ImageView mainBottomSquareIv,
      TextView mainBottomSquareTv,
      LinearLayout mainBottomConversationLl,
      ImageView mainBottomConversationIv,
      TextView mainBottomConversationTv,
      LinearLayout mainBottomMineLl,
      ImageView mainBottomMineIv,
      TextView mainBottomMineTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContentFcv = mainContentFcv;
    this.mainBottomHomeLl = mainBottomHomeLl;
    this.mainBottomHomeIv = mainBottomHomeIv;
    this.mainBottomHomeTv = mainBottomHomeTv;
    this.mainBottomSubjectLl = mainBottomSubjectLl;
    this.mainBottomSubjectIv = mainBottomSubjectIv;
    this.mainBottomSubjectTv = mainBottomSubjectTv;
    this.mainBottomSquareLl = mainBottomSquareLl;
    this.mainBottomSquareIv = mainBottomSquareIv;
    this.mainBottomSquareTv = mainBottomSquareTv;
    this.mainBottomConversationLl = mainBottomConversationLl;
    this.mainBottomConversationIv = mainBottomConversationIv;
    this.mainBottomConversationTv = mainBottomConversationTv;
    this.mainBottomMineLl = mainBottomMineLl;
    this.mainBottomMineIv = mainBottomMineIv;
    this.mainBottomMineTv = mainBottomMineTv;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * Returns what setViewModel last stored, or null if it was never called or was given null.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
