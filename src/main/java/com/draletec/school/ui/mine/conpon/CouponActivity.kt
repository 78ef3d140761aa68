/*
 * Builds one CouponFragment per title, gives each its tab index under the "status" argument, and
 * shows them in a ViewPager2 linked to the tab layout, labelling each tab from titles by position.
 */
package com.draletec.school.ui.mine.conpon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityCouponBinding
import com.draletec.school.viewmodel.CouponViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 我的优惠券：未使用 / 已使用 / 已过期
 */
class CouponActivity : BaseBindingActivity<CouponViewModel, ActivityCouponBinding>() {

    /**
     * The tab index is also the "status" each CouponFragment requests: 0 unused, 1 used, 2 expired.
     */
    val titles: Array<String> = arrayOf("未使用", "已使用", "已过期")
    private val fragments = ArrayList<Fragment>()

    override fun layoutId(): Int = R.layout.activity_coupon

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.setViewModel(viewModel)
        // indices yields 0, 1, 2, so fragments are added in title order and each page's position
        // equals its status.
        titles.indices.forEach { status ->
            fragments.add(CouponFragment().apply {
                arguments = Bundle().apply { putInt("status", status) }
            })
        }
        mBinding.mpVp2.adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        // 3 − 1 = 2, so all three coupon pages are kept alive beside the visible one.
        mBinding.mpVp2.offscreenPageLimit = fragments.size - 1
        TabLayoutMediator(mBinding.mpTl, mBinding.mpVp2) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
