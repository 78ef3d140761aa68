/*
 * Abstract data-binding base holding the title bar handed in by the subclass constructor and a
 * bindable AnswerViewModel that subclasses set through setViewModel and getViewModel returns.
 */
package com.draletec.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.AnswerViewModel;

public abstract class ActivityAnswerApplyTipsBinding extends ViewDataBinding {

   @NonNull
   public final CommonTitleBar titleBar;

   @Bindable
   protected AnswerViewModel viewModel;

   /**
    * _localFieldCount tells the base how many observable fields the binding may track.
    */
   protected ActivityAnswerApplyTipsBinding(Object _bindingComponent, View _root,
       int _localFieldCount, CommonTitleBar titleBar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleBar = titleBar;
   }

   public abstract void setViewModel(@Nullable AnswerViewModel viewModel);

  @Nullable
  public AnswerViewModel getViewModel() {
      return viewModel;
  }
}
