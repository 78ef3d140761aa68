/*
 * Shows the collection pages in a ViewPager2 with tabs and binds the view model to the layout. The
 * adapter takes the fragment list built with the activity, and TabLayoutMediator labels each tab
 * by looking up titles at that position.
 */
package com.draletec.school.ui.mine.collection

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityMyCollectionBinding
import com.draletec.school.viewmodel.MyCollectionViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 我的收藏：资讯 / 帖子
 */
class MyCollectionActivity : BaseBindingActivity<MyCollectionViewModel, ActivityMyCollectionBinding>() {

    /**
     * The order must match fragments: news first, then posts.
     */
    val titles: Array<String> = arrayOf("资讯", "帖子")
    private val fragments: ArrayList<Fragment> = arrayListOf(NewsFragment(), PostsFragment())

    override fun layoutId(): Int = R.layout.activity_my_collection

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.mcVp2.adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        // 2 − 1 = 1 keeps the page that is not showing alive, so switching tabs does not recreate
        // either fragment's view.
        mBinding.mcVp2.offscreenPageLimit = fragments.size - 1
        TabLayoutMediator(mBinding.mcTl, mBinding.mcVp2) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
