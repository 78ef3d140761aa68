/*
 * Abstract binding for a subject publishing form. It exposes the title bar, four NiceSpinner
 * selectors, a submit text view and the content layout as public fields, and it stores a bindable
 * PublishSubjectViewModel whose setter the generated subclass provides. The subclass locates the
 * views and passes them into the constructor, which stores them after ViewDataBinding has run its
 * own setup.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.PublishSubjectViewModel;

import org.angmarch.views.NiceSpinner;

public abstract class ActivityPublishSubjectBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CommonTitleBar commonTitle;
    @NonNull
    public final NiceSpinner spinnerFirst;
    @NonNull
    public final NiceSpinner spinnerSecond;
    @NonNull
    public final NiceSpinner spinnerThird;
    @NonNull
    public final NiceSpinner spinnerFourth;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final LinearLayout contentLayout;
    // variables
    @Bindable
    protected PublishSubjectViewModel mViewModel;

    protected ActivityPublishSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTitleBar commonTitle
        , NiceSpinner spinnerFirst
        , NiceSpinner spinnerSecond
        , NiceSpinner spinnerThird
        , NiceSpinner spinnerFourth
        , TextView submitText
        , LinearLayout contentLayout
    ) {
        // The local field count is passed on unchanged; ViewDataBinding uses it to size its
        // tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitle = commonTitle;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.spinnerFourth = spinnerFourth;
        this.submitText = submitText;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(@Nullable PublishSubjectViewModel viewModel);

    /**
     * Returns null until the subclass setter stores a view model.
     */
    @Nullable
    public PublishSubjectViewModel getViewModel() {
        return mViewModel;
    }
}
