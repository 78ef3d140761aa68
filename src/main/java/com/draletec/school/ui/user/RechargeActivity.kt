/*
 * Lets the user pick a 学币 recharge amount from a three-column grid and a payment method, storing
 * both choices in MyWalletViewModel. The grid follows rechargeAmountData. The balance label starts
 * from the cached user and is then updated by walletDetailLiveData after getMyWalletPrice.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.R
import com.draletec.school.adapter.RechargeAmountAdapter
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityRechargeBinding
import com.draletec.school.util.ImageBindings
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.MyWalletViewModel

/**
 * @className: RechargeActivity
 * @packageName: com.draletec.school.ui.user
 * @description: 学币充值
 */
class RechargeActivity : BaseBindingActivity<MyWalletViewModel,ActivityRechargeBinding>() {

    private val amountAdapter by lazy { RechargeAmountAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_recharge
    }

    private fun setupRecycler(){
        with(mBinding.amountRecyclerView){
            addItemDecoration(GridSpacingItemDecoration(3, 50, false))
            layoutManager = GridLayoutManager(context, 3)
            adapter = amountAdapter
            // Shows any amounts already loaded, or nothing. The rechargeAmountData observer later
            // replaces the list through setList.
            amountAdapter.addData(viewModel.rechargeAmountData.value ?: ArrayList())
            amountAdapter.animationEnable = false
            amountAdapter.setOnItemClickListener { adapter, view, position ->
                LogUtils.e("position:$position")
                // Only the tapped item's recharge_id is kept; for example, tapping the fourth cell
                // (position 3) stores data[3].recharge_id in sourceIdData.
                viewModel.sourceIdData.value = amountAdapter.data[position].recharge_id
            }
        }
    }

    override fun initData() {
        viewModel.getMyWalletPrice()
        AppConfig.walletDetailLiveData.observe(this, Observer {
            mBinding.balanceText.text = it?.xuebi
        })
        viewModel.rechargeAmountData.observe(this, Observer {
            amountAdapter.setList(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecycler()
        // The initial balance is the cached user's xuebi, and the walletDetailLiveData observer
        // overwrites it.
        mBinding.balanceText.text = AppConfig.userLiveData.value?.xuebi
        // Each icon marks itself selected, clears the other, and sets payType to "weixin" or
        // "alipay".
        mBinding.wechatIcon.setOnClickListener {
            ImageBindings.loadNormal(mBinding.wechatIcon, R.mipmap.recharge_selected_icon)
            ImageBindings.loadNormal(mBinding.alipayIcon, R.mipmap.recharge_unselected_icon)
            viewModel.payType.value = "weixin"
        }
        mBinding.alipayIcon.setOnClickListener {
            ImageBindings.loadNormal(mBinding.wechatIcon, R.mipmap.recharge_unselected_icon)
            ImageBindings.loadNormal(mBinding.alipayIcon, R.mipmap.recharge_selected_icon)
            viewModel.payType.value = "alipay"
        }

    }
}
