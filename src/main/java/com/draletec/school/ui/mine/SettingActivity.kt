/*
 * Shows the settings screen with the current user's uid filled in from AppConfig.userLiveData at
 * creation time; the view model is bound to the layout and no extra data is loaded.
 */
package com.draletec.school.ui.mine

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySettingBinding
import com.draletec.school.viewmodel.MineViewModel

class SettingActivity : BaseBindingActivity<MineViewModel, ActivitySettingBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.setViewModel(viewModel)
        // With no user loaded, the nullable uid's toString gives the text "null".
        mBinding.settingUidTv.text = AppConfig.userLiveData.value?.uid.toString()
    }

    override fun initData() {
    }
}
