/*
 * Code-login screen: it binds LoginViewModel into activity_login_code, restarts the SMS button
 * countdown whenever an event arrives on AppConfig.countDownEventKey, and calls wxUpLogin each
 * time WeChat login data is published.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import androidx.lifecycle.Observer
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityLoginCodeBinding
import com.draletec.school.viewmodel.LoginViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *@description : 登录
 */
class LoginCodeActivity : BaseBindingActivity<LoginViewModel, ActivityLoginCodeBinding>() {

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel


        // The event payload is ignored, so any post on this key restarts the countdown. Delivery
        // is tied to this activity's lifecycle through the owner passed to observe.
        LiveEventBus.get<Any?>(AppConfig.countDownEventKey).observe(this, Observer<Any?> {
            mBinding.sendSmsView.startCountDown()
        })

        //微信登录完成后进行登录
        viewModel.weChatLoginData.observe(this, { weChatLoginData ->
            runOnUiThread {
                //微信授权登录
                viewModel.wxUpLogin()
            }
        })


    }


    override fun layoutId(): Int = R.layout.activity_login_code

}
