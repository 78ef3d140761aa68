/*
 * Keeps typed references to a RecyclerView, a Spinner, an EditText and a SwipeRefreshLayout from
 * one layout, plus an AnswerViewModel slot. A concrete subclass locates the four views, passes
 * them to the constructor in the order list, spinner, search box, refresh layout, and implements
 * setViewModel. getViewModel returns what the subclass stored, and may return null.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletec.school.viewmodel.AnswerViewModel;

/**
 * Answer square page: subject spinner, search box and the question list.
 */
public abstract class FragmentSquareAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText subjectSearchEt;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @Bindable
  protected AnswerViewModel mViewModel;

  /**
   * Assigns each of the four views to its final field. Callers must keep the parameter order,
   * because two of the views are of types that do not differ much: each argument must match its
   * declared type.
   */
  protected FragmentSquareAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      Spinner spinner,
      EditText subjectSearchEt,
      SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.subjectSearchEt = subjectSearchEt;
    this.swRefresh = swRefresh;
  }

  public abstract void setViewModel(@Nullable AnswerViewModel viewModel);

  @Nullable
  public AnswerViewModel getViewModel() {
    return mViewModel;
  }
}
