/*
 * Shows the home screen: a search box above a tab strip, with a ViewPager2 that holds one
 * HomeContentFragment per category. When lazy loading runs, it asks the view model for categories
 * and app config. Once categories arrive, it builds the content fragments in category order and
 * wires the pager adapter and tab mediator. Submitting a search stores the keyword in the view
 * model's searchContentData and pushes it into every content fragment. The companion keeps one
 * shared instance and clears it when that instance is destroyed.
 */
package com.draletec.school.ui.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentHomeBinding
import com.draletec.school.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : BaseBindingFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Filled by lazyLoadData in category order, so page n matches category n used for tab titles.
     * During a search every element is cast to HomeContentFragment.
     */
    private val contentFragments: ArrayList<Fragment> = ArrayList()

    private fun setupSearch() {
        // Acts only on the Enter key's ACTION_UP, so one press runs one search. The listener
        // returns false, so the event stays unconsumed and the text field still receives it.
        mBinding.subjectSearchEt.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_UP) {
                val inputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity?.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                val keyword = mBinding.subjectSearchEt.text.toString()
                // A blank keyword with no search in place only shows a toast. If a search is
                // active, the blank keyword is stored and sent to the content fragments, which
                // clears their search.
                if (keyword.isBlank()) {
                    // 输入为空时，仅在已有搜索内容时清空搜索
                    if (TextUtils.isEmpty(viewModel.searchContentData.value)) {
                        ToastUtils.showShort("请先输入您要搜索的内容")
                    } else {
                        viewModel.searchContentData.value = keyword
                        contentFragments.forEach {
                            (it as HomeContentFragment).updateSearch(keyword)
                        }
                    }
                } else {
                    viewModel.searchContentData.value = keyword
                    contentFragments.forEach {
                        (it as HomeContentFragment).updateSearch(keyword)
                    }
                }
            }
            false
        }
    }

    private fun setupPlaceholder() {
    }

    private fun setupTabs() {
        val adapter = CommonFragmentAdapter(contentFragments, childFragmentManager, lifecycle)
        mBinding.homeVp2.adapter = adapter
        // Keeps all other pages alive off screen, but never fewer than 1. With 4 categories the
        // limit is 3; with 1 category, 0 is raised to 1.
        mBinding.homeVp2.offscreenPageLimit = (contentFragments.size - 1).coerceAtLeast(1)
        // Tab titles read homeCategoryData by position, so this relies on the categories having
        // arrived and sharing contentFragments' order.
        val mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.homeVp2) { tab, position ->
            tab.text = viewModel.homeCategoryData.value!![position].category_name
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // On selection the tab gets a custom 18sp white TextView that copies its text.
            // onTabUnselected removes it, so the tab returns to its default view.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabTextView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_square_title, null) as TextView
                tabTextView.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setTextColor(ContextCompat.getColor(this@HomeFragment.context!!, R.color.base_white))
                    text = tab?.text
                    tab?.customView = tabTextView
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        mediator.attach()
    }

    override fun layoutId() = R.layout.fragment_home

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared slot only when it still holds this fragment, so a newer instance
        // stored by obtain is kept when an older one is destroyed.
        if (instance === this) {
            instance = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel

        setupPlaceholder()
        setupSearch()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        // 获取一级分类
        viewModel.getHomeTab()
        viewModel.getAppConfig()
        // Each emission of the category list appends one content fragment per category, then
        // rebuilds the adapter and mediator through setupTabs.
        viewModel.homeCategoryData.observe(this) {
            it.forEach { category ->
                contentFragments.add(HomeContentFragment.newInstance(category.id))
            }
            setupTabs()
        }
    }

    companion object Factory {
        private var instance: HomeFragment? = null

        /**
         * Creates one HomeFragment lazily and returns that same instance on every later call, until
         * that instance is destroyed.
         */
        fun obtain(): HomeFragment {
            if (instance == null) {
                instance = HomeFragment()
            }
            return instance as HomeFragment
        }
    }
}
