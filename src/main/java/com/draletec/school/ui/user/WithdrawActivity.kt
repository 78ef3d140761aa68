/*
 * Lets the user pick WeChat or Alipay as the withdrawal channel and start a balance withdrawal.
 * The selection lives in WithdrawViewModel.payType: tapping either option or returning from
 * MyWalletBindActivity writes 1 or 2, and the observer in initData redraws both options from that
 * value. The withdraw button hands the activity to balanceWithdrawal.
 */
package com.draletec.school.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityWithdrawBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.WithdrawViewModel

/**
 * 描述　: 提现页面
 */
class WithdrawActivity : BaseBindingActivity<WithdrawViewModel, ActivityWithdrawBinding>() {

    override fun layoutId(): Int = R.layout.activity_withdraw

    override fun initData() {
        viewModel.payType.observe(this, {
            // 1 selects WeChat and shows tvRemind; any other value, including 2, selects Alipay
            // and hides it.
            when (it) {
                1 -> {
                    mBinding.viewWx.isSelected = true
                    mBinding.viewZfb.isSelected = false
                    mBinding.ivWx.visibility = View.VISIBLE
                    mBinding.ivZfb.visibility = View.GONE
                    mBinding.tvRemind.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.viewWx.isSelected = false
                    mBinding.viewZfb.isSelected = true
                    mBinding.ivWx.visibility = View.GONE
                    mBinding.ivZfb.visibility = View.VISIBLE
                    mBinding.tvRemind.visibility = View.GONE
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.viewBindAccount.setOnClickListener {
            val bundle = Bundle()
            // The bundle is empty; the chosen account type comes back through onActivityResult
            // under this request code.
            ActivityNavigator.instance.startActivityForResultWithBundle(MyWalletBindActivity::class.java, bundle, requestCode)
        }
        mBinding.viewWx.setOnClickListener {
            viewModel.payType.value = 1
        }
        mBinding.viewZfb.setOnClickListener {
            viewModel.payType.value = 2
        }
        mBinding.btnWithdraw.setOnClickListener {
            viewModel.balanceWithdrawal(this)
        }
    }

    /**
     * Initialised when the activity is constructed, so it is set before any click can read it even
     * though it is declared after initView.
     */
    private val requestCode = 10002

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // this.requestCode is the field; the bare name is the parameter that shadows it.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // Any other value, or no data, leaves payType and the label as they were.
            when (data?.getStringExtra("payType")) {
                "weixin" -> {
                    viewModel.payType.value = 1
                    mBinding.tvPayType.text = "微信"
                }
                "zhifubao" -> {
                    viewModel.payType.value = 2
                    mBinding.tvPayType.text = "支付宝"
                }
            }
        }
    }
}
