/*
 * Declares the typed view handles and the view-model slot for the square publishing layout, and
 * leaves the rebind logic to a concrete subclass. The constructor passes the binding component,
 * the root view and the count of observed fields to ViewDataBinding, then stores each child view
 * once; all views are final and marked non-null. The view model lives in a protected field that
 * subclasses write through setViewModel and that callers read back through getViewModel.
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
import com.draletec.school.viewmodel.SquarePublishViewModel;
import com.hhl.library.FlowTagLayout;

public abstract class ActivitySquarePublishBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final FlowTagLayout tagFlowLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Stays null until setViewModel runs, and subclasses read it on each rebind.
   */
  @Bindable
  protected SquarePublishViewModel viewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  protected ActivitySquarePublishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar titleBar, FlowTagLayout tagFlowLayout,
      ImageView imageView, RecyclerView recyclerView,
      TextView textView, LinearLayout linearLayout, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tagFlowLayout = tagFlowLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.constraintLayout = constraintLayout;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable SquarePublishViewModel viewModel);

  @Nullable
  public SquarePublishViewModel getViewModel() {
      return viewModel;
  }
}
