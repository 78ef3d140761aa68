/*
 * Forgot-password screen: it shows activity_forgetpassword and binds a LoginViewModel into it,
 * leaving all behaviour to the layout bindings and that view model.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityForgetpasswordBinding
import com.draletec.school.viewmodel.LoginViewModel

/**
 *@description : 忘记密码
 */
class ForgetPasswordActivity : BaseBindingActivity<LoginViewModel, ActivityForgetpasswordBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
    }

    /**
     * Nothing is fetched when the screen opens.
     */
    override fun initData() {

    }


    override fun layoutId(): Int = R.layout.activity_forgetpassword

}
