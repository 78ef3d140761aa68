/*
 * Builds the square screen: a tab bar over a ViewPager2 whose pages depend on the user's is_dayi
 * flag, with three pages when it equals 1 and two otherwise. initView fills the fragment and title
 * lists before the pager is set up, because the adapter, the offscreen limit and the tab mediator
 * all read them. The selected tab shows an inflated 18sp white TextView, and that view is removed
 * when the tab is deselected. The companion keeps one cached instance, and onDestroy clears it.
 * The publish button opens SquarePublishSelectActivity through ActivityNavigator's logged-in
 * start.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentSquareBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.SquareViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * @ClassName SquareFragment
 */
class SquareFragment : BaseBindingFragment<SquareViewModel, FragmentSquareBinding>() {

    //缓存上次创建的 Fragment
    companion object {
        /**
         * Set by getInstance and cleared in onDestroy only when the destroyed fragment is this
         * same object, so destroying an older fragment cannot drop a newer cached one.
         */
        private var instance: SquareFragment? = null
        fun getInstance(): SquareFragment {
            // The first call creates and stores the fragment, and every later call returns that
            // same object until that fragment is destroyed.
            return instance ?: SquareFragment().also { instance = it }
        }
    }

    //Fragment列表
    private lateinit var fragmentList: ArrayList<Fragment>

    //Fragment 标题
    private lateinit var titleList: Array<String>

    /**
     * It has no state and refers to no fragment, so this one listener can serve any instance.
     */
    private object OpenPublishSelectListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityNavigator.instance.startLoggedInActivity(SquarePublishSelectActivity::class.java)
        }
    }

    /**
     * initFragments must run before initViewPager: both lists are lateinit, so the reverse order
     * would throw UninitializedPropertyAccessException.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        //初始化 Fragment
        initFragments()
        //初始化 ViewPager
        initViewPager()
        //设置发布按钮点击监听
        mBinding.imageView.setOnClickListener(OpenPublishSelectListener)
    }

    /**
     * 初始化 ViewPager
     */
    private fun initViewPager() {
        val commonFragmentAdapter = CommonFragmentAdapter(fragmentList, childFragmentManager, lifecycle)
        with(mBinding.squareVp2) {
            adapter = commonFragmentAdapter
            // Keeps every other page alive. Three pages give a limit of 2 and two pages give 1, so
            // the value never drops below the minimum of 1 that ViewPager2 accepts.
            offscreenPageLimit = fragmentList.size - 1
        }
        // Tab titles come from titleList by position, which lines up with fragmentList because
        // initFragments fills both lists from the same branch.
        val mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.squareVp2) { tab, position -> tab.text = titleList[position] }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A fresh view is inflated on each selection, with no parent. Unselecting sets
                // customView back to null, so only the current tab carries the larger white text.
                val tabText = LayoutInflater.from(context).inflate(R.layout.layout_square_title, null) as TextView
                tabText.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setTextColor(ContextCompat.getColor(this@SquareFragment.context!!, R.color.base_white))
                    text = tab?.text
                    tab?.customView = this
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The selection listener is added before attach, so the tab selected while attach fills
        // the tab bar also gets the custom view.
        mediator.attach()
    }

    /**
     * 初始化 Fragment
     */
    private fun initFragments() {
        // A null userInfo or any value other than 1 falls to the two-page branch.
        if (viewModel.userInfo.value?.is_dayi == 1) {
            fragmentList = arrayListOf(SquareContentFragment(), SquareRecommendFragment(), SquareAnswerFragment())
            titleList = arrayOf("广场", "推荐", "答疑")
        } else {
            fragmentList = arrayListOf(SquareContentFragment(), SquareRecommendFragment())
            titleList = arrayOf("广场", "推荐")
        }
    }

    override fun layoutId(): Int = R.layout.fragment_square

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The same flag check as in initFragments, so tvMytask is visible only when the answer tab
        // exists.
        if (viewModel.userInfo.value?.is_dayi == 1)
            mBinding.tvMytask.visibility = View.VISIBLE
        else
            mBinding.tvMytask.visibility = View.GONE
    }
}
