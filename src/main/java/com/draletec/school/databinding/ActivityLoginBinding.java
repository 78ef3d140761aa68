/*
 * Holds the two login-screen views exposed to callers and the LoginViewModel that setViewModel
 * fills and getViewModel returns. ActivityLoginBindingImpl supplies the views through this
 * constructor and implements setViewModel.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView wechatIv;
    @NonNull
    public final TextView otherLoginTv;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView wechatIv
        , TextView otherLoginTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wechatIv = wechatIv;
        this.otherLoginTv = otherLoginTv;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Bindable
    protected LoginViewModel mViewModel;

    @Nullable
    public LoginViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }
}
