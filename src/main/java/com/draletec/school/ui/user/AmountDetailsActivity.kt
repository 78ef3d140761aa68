/*
 * Builds one AmountDetailFragment per entry in pms, in order, and shows them in a ViewPager2 whose
 * tabs take their labels from titles by position, so both arrays must keep the same length and
 * order.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityAmountdetailBinding
import com.draletec.school.viewmodel.MyWalletViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 收支明细：全部 / 收入 / 支出 / 提现
 */
class AmountDetailsActivity : BaseBindingActivity<MyWalletViewModel, ActivityAmountdetailBinding>() {

    val titles: Array<String> = arrayOf("全部", "收入", "支出", "提现")

    /**
     * The pm each tab requests, in title order: null for all, 1 income, 0 expense, 3 withdrawals.
     */
    private val pms: Array<Int?> = arrayOf(null, 1, 0, 3)
    private val fragments = ArrayList<Fragment>()

    override fun layoutId(): Int = R.layout.activity_amountdetail

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.setViewModel(viewModel)
        // forEach keeps array order, so tab 2 ("支出") gets pm 0 and tab 3 ("提现") gets pm 3.
        pms.forEach { fragments.add(AmountDetailFragment.newInstance(it)) }
        mBinding.viewPager.adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        // 4 − 1 = 3, so all four pages stay alive once built.
        mBinding.viewPager.offscreenPageLimit = fragments.size - 1
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
