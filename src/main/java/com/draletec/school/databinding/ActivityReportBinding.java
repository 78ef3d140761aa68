/*
 * Declares the abstract binding for a report screen, holding the ReportViewModel variable and
 * final references to a title bar, a content editor, a list and two text views. A subclass
 * constructor supplies all five references from the views it found and implements setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.ReportViewModel;

public abstract class ActivityReportBinding extends ViewDataBinding {

    /**
     * The subclass reads this field in executeBindings and when the editor's text changes, so it
     * can change between passes.
     */
    @Bindable
    protected ReportViewModel viewModel;

    @NonNull
    public final CommonTitleBar commonTitleBar;

    @NonNull
    public final EditText contentEditText;

    @NonNull
    public final RecyclerView spqRecyclerView;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvSubmit;

    public abstract void setViewModel(@Nullable com.draletec.school.viewmodel.ReportViewModel viewModel);

    protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTitleBar commonTitleBar
        , EditText contentEditText
        , RecyclerView spqRecyclerView
        , TextView tvNumber
        , TextView tvSubmit
    ) {
        // _localFieldCount sets how many LiveData registration slots the base class keeps for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitleBar = commonTitleBar;
        this.contentEditText = contentEditText;
        this.spqRecyclerView = spqRecyclerView;
        this.tvNumber = tvNumber;
        this.tvSubmit = tvSubmit;
    }

    @Nullable
    public ReportViewModel getViewModel() {
        return viewModel;
    }
}
