/*
 * Holds the subject page's views and its SubjectViewModel for data binding: a search box, a
 * DropDownView for filters, and a subject list inside a SwipeRefreshLayout. The constructor sets
 * the four view fields once, and they never change afterwards. A subclass implements setViewModel,
 * and getViewModel returns the stored model, or null when none has been set.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletec.school.view.DropDownView;
import com.draletec.school.viewmodel.SubjectViewModel;

/**
 * Subject page: search box, drop-down filters and the subject list.
 */
public abstract class FragmentSubjectBinding extends ViewDataBinding {
  @NonNull
  public final DropDownView headDropDown;

  @NonNull
  public final RecyclerView subjectRv;

  @NonNull
  public final EditText subjectSearchEt;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  /**
   * Null until the subclass's setViewModel assigns a model.
   */
  @Bindable
  protected SubjectViewModel mViewModel;

  /**
   * The parameter order is alphabetical by field name, not the order of the views in the layout,
   * so callers must match it exactly.
   */
  protected FragmentSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DropDownView headDropDown,
      RecyclerView subjectRv,
      EditText subjectSearchEt,
      SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headDropDown = headDropDown;
    this.subjectRv = subjectRv;
    this.subjectSearchEt = subjectSearchEt;
    this.swRefresh = swRefresh;
  }

  public abstract void setViewModel(@Nullable SubjectViewModel viewModel);

  @Nullable
  public SubjectViewModel getViewModel() {
    return mViewModel;
  }
}
