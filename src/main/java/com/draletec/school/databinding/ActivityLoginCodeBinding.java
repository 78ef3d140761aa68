/*
 * Holds the three code-login views exposed to callers, including the CountDownView for sending the
 * SMS, plus the LoginViewModel that setViewModel fills and getViewModel returns.
 * ActivityLoginCodeBindingImpl passes the views in through this constructor and implements
 * setViewModel with the same model type as the password-login binding.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CountDownView;
import com.draletec.school.viewmodel.LoginViewModel;

public abstract class ActivityLoginCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView wechatIv;
    @NonNull
    public final CountDownView sendSmsView;
    @NonNull
    public final TextView otherLoginTv;

    protected ActivityLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView wechatIv
        , CountDownView sendSmsView
        , TextView otherLoginTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wechatIv = wechatIv;
        this.sendSmsView = sendSmsView;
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
