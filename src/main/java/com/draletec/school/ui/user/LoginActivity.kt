/*
 * Login screen that binds LoginViewModel into activity_login and, once the view model publishes
 * WeChat login data, calls wxUpLogin to finish signing in with that authorization.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityLoginBinding
import com.draletec.school.viewmodel.LoginViewModel

/**
 *@description : 登录
 */
class LoginActivity : BaseBindingActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun layoutId(): Int = R.layout.activity_login

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each emission of weChatLoginData triggers one wxUpLogin call, whatever its value; the
        // observer below does not read the emitted data.
        mBinding.viewModel = viewModel

        //微信登录完成后进行登录
        viewModel.weChatLoginData.observe(this, { weChatLoginData ->
            runOnUiThread {
                //微信授权登录
                viewModel.wxUpLogin()
            }
        })


    }


}
