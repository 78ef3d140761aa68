/*
 * Builds a two-tab screen where each tab is a MyTaskFragment with a "status" argument: 0 for the
 * first title and 1 for the second. initView binds the SquareViewModel, assigns those arguments,
 * then connects the ViewPager2 to the TabLayout through a mediator. Tab text comes from titles by
 * position. The selected tab swaps in a white 16sp TextView inflated from layout_square_title.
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
import com.draletec.school.databinding.ActivityMytaskBinding
import com.draletec.school.viewmodel.SquareViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyTaskActivity : BaseBindingActivity<SquareViewModel, ActivityMytaskBinding>() {

    val titles: Array<String> = arrayOf("答题中", "答题结束")
    /**
     * The order must match titles, because the mediator labels each page by the same index.
     */
    private var fragments: ArrayList<Fragment> =
        ArrayList<Fragment>().apply {
            add(MyTaskFragment())
            add(MyTaskFragment())
        }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_mytask
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initFragmentArguments()
        setupViewPagerAndTabs()
    }

    private fun initFragmentArguments() {
        fragments[0].arguments = Bundle().apply {
            putInt("status", 0)
        }
        fragments[1].arguments = Bundle().apply {
            putInt("status", 1)
        }
    }

    private fun setupViewPagerAndTabs() {
        val adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        mBinding.mytaskVp2.adapter = adapter
        // For two pages the limit is 1, which keeps the neighbouring fragment built instead of
        // recreating it on each swipe.
        mBinding.mytaskVp2.offscreenPageLimit = fragments.size - 1

        val mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.mytaskVp2) { tab, position ->
            tab.text = titles[position]
        }

        // Registered before attach so the first selection that attach makes is styled too.
        // onTabUnselected clears the custom view so the old tab returns to its default look.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView: View =
                    LayoutInflater.from(this@MyTaskActivity).inflate(R.layout.layout_square_title, null)
                        .apply {
                            // The inflated root must be a TextView, or this cast throws.
                            this as TextView
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            setTextColor(
                                ContextCompat.getColor(
                                    this@MyTaskActivity,
                                    R.color.base_white
                                )
                            )
                            text = tab?.text
                        }
                tab?.customView = customView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mediator.attach()
    }
}
