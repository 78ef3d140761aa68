/*
 * Shows the user's wallet balance and income. Both fields are first filled from the cached user in
 * AppConfig, then overwritten by the result of getWalletDetail.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityMywalletBinding
import com.draletec.school.viewmodel.MyWalletViewModel

/**
 * 我的钱包
 */
class MyWalletActivity: BaseBindingActivity<MyWalletViewModel, ActivityMywalletBinding>() {


    override fun layoutId(): Int {
        return R.layout.activity_mywallet
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.balanceText.text = AppConfig.userLiveData.value?.xuebi
        mBinding.incomeText.text = AppConfig.userLiveData.value?.now_money
    }


    override fun initData() {
        // The observer is registered before the fetch starts, so the fetched values replace the
        // cached ones shown in initView.
        viewModel?.walletDetailData?.observe(this) {
            mBinding.balanceText.text = it.xuebi
            mBinding.incomeText.text = it.now_money
        }
        viewModel?.getWalletDetail()
    }

}
