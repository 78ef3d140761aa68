/*
 * Abstract binding for a list layout with a title bar, a swipe-refresh container and a
 * RecyclerView, plus an ExamineViewModel variable. The concrete subclass passes the views in once
 * and implements setViewModel; getViewModel returns whatever was last set, or null before that.
 */
package com.draletec.school.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.mine.ExamineViewModel;

public abstract class ActivityExamineListBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar commonTitle;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final RecyclerView subjectRecyclerView;

  @Bindable
  protected ExamineViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values the subclass tracks.
   */
  protected ActivityExamineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar commonTitle,
      SwipeRefreshLayout swRefresh,
      RecyclerView subjectRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.swRefresh = swRefresh;
    this.subjectRecyclerView = subjectRecyclerView;
  }

  /**
   * Set through variable id 2.
   */
  public abstract void setViewModel(@Nullable ExamineViewModel viewModel);

  @Nullable
  public ExamineViewModel getViewModel() {
    return mViewModel;
  }
}
