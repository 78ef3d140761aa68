/*
 * Shows the three publish lists in a ViewPager2 with tabs, binding the view model to the layout.
 * TabLayoutMediator names each tab from titles at the page's position, so titles and fragments
 * must keep the same order.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityMypublishBinding
import com.draletec.school.viewmodel.UserViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 我的发布：心情 / 文章 / 问答
 */
class MyPublishActivity : BaseBindingActivity<UserViewModel, ActivityMypublishBinding>() {

    /**
     * The order must match fragments: mood, article, answer.
     */
    val titles: Array<String> = arrayOf("心情", "文章", "问答")
    private val fragments: ArrayList<Fragment> =
        arrayListOf(MyPublishMoodFragment(), MyPublishArticleFragment(), MyPublishAnswerFragment())

    override fun layoutId(): Int = R.layout.activity_mypublish

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.mpVp2.adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        // 3 − 1 = 2, so all three pages are kept alive while any one is shown.
        mBinding.mpVp2.offscreenPageLimit = fragments.size - 1
        TabLayoutMediator(mBinding.mpTl, mBinding.mpVp2) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
