/*
 * Declares the binding for a teacher application agreement screen. It holds the title bar, an
 * apply text, a read checkbox and a read text as public final fields, plus a bindable
 * MineViewModel that subclasses set through setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.MineViewModel;

public abstract class ActivityTeacherApplyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final TextView applyTextView;

  @NonNull
  public final CheckBox readCheckBox;

  @NonNull
  public final TextView readTextView;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until set.
   */
  @Bindable
  protected MineViewModel mViewModel;

  protected ActivityTeacherApplyAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar commonTitleBar, TextView applyTextView,
      CheckBox readCheckBox, TextView readTextView) {
    // _localFieldCount tells the base class how many observed fields the subclass registers; the
    // subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBar = commonTitleBar;
    this.applyTextView = applyTextView;
    this.readCheckBox = readCheckBox;
    this.readTextView = readTextView;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
      return mViewModel;
  }
}
