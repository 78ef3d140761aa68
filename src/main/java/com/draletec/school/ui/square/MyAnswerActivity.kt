/*
 * Hosts a two-page swipe view, one page per entry in titles, and each page is a MyAnswerFragment
 * given a "status" argument. initView binds the view model, sets each fragment's arguments, then
 * wires the ViewPager2 adapter, tab labels and tab styling. The arguments are set before the
 * adapter is created, so each page already has its status when it first loads. The selected tab is
 * drawn with an inflated white 16sp TextView, and unselected tabs go back to the default tab view.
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
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityMyanswerBinding
import com.draletec.school.viewmodel.MyAnswerViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyAnswerActivity : BaseBindingActivity<MyAnswerViewModel, ActivityMyanswerBinding>() {

    val titles: Array<String> = arrayOf("待解答", "已完成")
    /**
     * Kept in the same order as titles: index 0 pairs with the first title and status 1, and index
     * 1 pairs with the second title and status 2.
     */
    private var fragments: ArrayList<Fragment> =
        ArrayList<Fragment>().apply {
            add(MyAnswerFragment())
            add(MyAnswerFragment())
        }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_myanswer
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initFragmentArguments()
        setupViewPagerAndTabs()
    }

    private fun initFragmentArguments() {
        fragments.get(0).arguments = Bundle().apply {
            putInt("status", 1)
        }
        fragments.get(1).arguments = Bundle().apply {
            putInt("status", 2)
        }
    }

    private fun setupViewPagerAndTabs() {
        val adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        mBinding.mytaskVp2.adapter = adapter
        // With two fragments this gives a limit of 1, so the page beside the current one stays
        // built and both lists stay alive when switching.
        mBinding.mytaskVp2.offscreenPageLimit = fragments.size - 1

        val mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.mytaskVp2) { tab, position ->
            tab.text = titles[position]
        }

        // Added before mediator.attach() so the tab that attach selects first also gets the styled
        // custom view.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView: View =
                    LayoutInflater.from(this@MyAnswerActivity)
                        .inflate(R.layout.layout_square_title, null).apply {
                            // The cast requires the root of layout_square_title to be a TextView;
                            // any other root throws here.
                            this as TextView
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            setTextColor(
                                ContextCompat.getColor(
                                    this@MyAnswerActivity,
                                    R.color.base_white
                                )
                            )
                            text = tab?.text
                        }
                tab?.customView = customView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clearing the custom view lets the tab draw its plain text again.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mediator.attach()
    }
}
