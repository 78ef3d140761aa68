/*
 * Holds a title bar, a RecyclerView and three TextViews from one layout, along with a protected
 * ExamineViewModel field marked bindable. The constructor passes the root and local field count to
 * ViewDataBinding. It then stores each view as a public final field so callers can reach the views
 * directly.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.mine.ExamineViewModel;

public abstract class ActivityEditSubjectBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @Bindable
  protected ExamineViewModel viewModel;

  /**
   * The three TextViews share a type, so their order here decides which view becomes textOne,
   * textTwo or textThree; callers must keep it.
   */
  protected ActivityEditSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle, RecyclerView recyclerView, TextView textOne, TextView textTwo,
      TextView textThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
