/*
 * Abstract data-binding base holding a title bar, three ImageViews, two TextViews and a
 * LinearLayout passed in by the subclass constructor, plus a bindable ApplyViewModel that
 * subclasses set through setViewModel and getViewModel returns.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.mine.ApplyViewModel;

public abstract class ActivityAnswerApplyBinding extends ViewDataBinding {

   @NonNull
   public final CommonTitleBar titleBar;
   @NonNull
   public final ImageView headImage;
   @NonNull
   public final ImageView positiveImage;
   @NonNull
   public final ImageView reverseImage;
   @NonNull
   public final TextView selectedText;
   @NonNull
   public final TextView submitText;
   @NonNull
   public final LinearLayout subjectLayout;

   @Bindable
   protected ApplyViewModel viewModel;

   /**
    * Three ImageViews and two TextViews share types here, so a subclass that passes them in a
    * different order compiles but wires the wrong views.
    */
   protected ActivityAnswerApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleBar titleBar,
       ImageView headImage, ImageView positiveImage, ImageView reverseImage, TextView selectedText,
       TextView submitText, LinearLayout subjectLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleBar = titleBar;
      this.headImage = headImage;
      this.positiveImage = positiveImage;
      this.reverseImage = reverseImage;
      this.selectedText = selectedText;
      this.submitText = submitText;
      this.subjectLayout = subjectLayout;
   }

   /**
    * The implementation also marks the binding dirty and requests a rebind, so the views show the
    * new model's values.
    */
   public abstract void setViewModel(@Nullable ApplyViewModel viewModel);

  @Nullable
  public ApplyViewModel getViewModel() {
      return viewModel;
  }
}
