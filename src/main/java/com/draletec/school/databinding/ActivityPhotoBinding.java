/*
 * Abstract binding for a photo screen that exposes the save button and the photo ViewPager and
 * holds a bindable CommonViewModel; the subclass supplies setViewModel and the views it has
 * already located.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draletec.school.viewmodel.CommonViewModel;

public abstract class ActivityPhotoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ViewPager photoPager;
    // variables
    @Bindable
    protected CommonViewModel viewModel;

    protected ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , ViewPager photoPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.photoPager = photoPager;
    }

    public abstract void setViewModel(@Nullable CommonViewModel viewModel);

    /**
     * Stays null until setViewModel or setVariable stores a view model.
     */
    @Nullable
    public CommonViewModel getViewModel() {
        return viewModel;
    }
}
