/*
 * Shows one topic: a card holding its first top item, a collapsible list for the other top items,
 * a follow label that tracks the topic detail, and two tabs that each host a SquareTopicFragment.
 * The topic id comes from the launching intent. It is handed to both fragments as arguments and to
 * the view model's detail request. The observers in initData copy the view model's LiveData into
 * the views. Taps on the card or on a list row open SquareMoodDetailActivity with that item's
 * seedingId.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.R
import com.draletec.school.adapter.CommonFragmentAdapter
import com.draletec.school.adapter.SquareTopicTopAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.TopicDetail
import com.draletec.school.bean.TopicTop
import com.draletec.school.databinding.ActivitySquareTopicBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.SquareViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 话题页（置顶话题列表 + 最新/热门标签页）
 */
class SquareTopicActivity : BaseBindingActivity<SquareViewModel, ActivitySquareTopicBinding>() {
    /**
     * Flips only when the list has items, so it always matches topRecyclerView's visibility. Starts
     * collapsed.
     */
    private var topicListExpanded = false//顶部话题列表是否已展开
    /**
     * Tab labels are looked up by position in initTabs, so this needs at least one entry for each
     * element of fragments.
     */
    var tabTitles: Array<out String> = arrayOf("最新", "热门")
    /**
     * Two pages of the same fragment class that differ only by tab position, since initData gives
     * each the same arguments.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf(
        SquareTopicFragment(),
        SquareTopicFragment()
    )
    private val topAdapter: SquareTopicTopAdapter by lazy {
        SquareTopicTopAdapter()
    }

    override fun initData() {
        // A missing extra gives 0, and that 0 is still sent to both fragments and to
        // getTopicDetail.
        val id = intent.getIntExtra("id", 0)
        val bundle = Bundle()
        bundle.putInt("id", id)
        // One Bundle instance is shared by every fragment, and each fragment reads its "id" from
        // it in lazyLoadData.
        for (fragment in fragments) {
            fragment.arguments = bundle
        }
        viewModel.getTopicDetail(id)
        // The first topic fills the single card and the rest go to the expandable list. With four
        // topics, one shows on the card and three in topRecyclerView. An empty list clears topRecyclerView and
        // leaves the card text as it was.
        viewModel.squareTopicTopData.observe(this, Observer<List<TopicTop>> {
            val topList = arrayListOf<TopicTop>()
            for ((index, top) in it.withIndex()) {
                if (index == 0) {
                    mBinding.firstTopTextView.text = top.title
                    mBinding.firstTopTextView.setOnClickListener(TopicCardClickListener(top))
                } else
                    topList.add(top)
            }
            // This replaces the list rather than appending to it. A one-item emission also leaves
            // topList empty, which clears topRecyclerView while the card still shows that item.
            topAdapter.setList(topList)
        })
        mBinding.extendsImageView.setOnClickListener {
            // With nothing beyond the card, the tap only shows a toast, and the arrow and the flag
            // stay as they were.
            if (topAdapter.data.size > 0) {
                if (topicListExpanded) {
                    mBinding.topRecyclerView.visibility = View.GONE
                    mBinding.extendsImageView.setImageResource(R.mipmap.common_down_arrow)//折叠箭头朝下
                } else {
                    mBinding.topRecyclerView.visibility = View.VISIBLE
                    mBinding.extendsImageView.setImageResource(R.mipmap.common_up_arrow)//展开箭头朝上
                }
                // The flag flips after the views are set, so the branch above reads the state from
                // before this tap. Two taps return the list to collapsed with the down arrow.
                topicListExpanded = !topicListExpanded
            } else {
                ToastUtils.showShort("暂无更多")
            }
        }
        // The detail only drives the follow label: is_guanzhu true shows the followed text and
        // false shows the follow prompt.
        viewModel.topicDetailData.observe(this, Observer<TopicDetail> {
            if (it.is_guanzhu) {
                mBinding.stAttentionTv.text = "已关注"
            } else {
                mBinding.stAttentionTv.text = "+关注"
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initTopRecycler()
        initTabs()
    }

    private fun initTopRecycler() {
        mBinding.topRecyclerView.layoutManager = LinearLayoutManager(mBinding.topRecyclerView.context)
        mBinding.topRecyclerView.adapter = topAdapter
        // Seeds the adapter with any list the view model already holds; a null value adds nothing.
        topAdapter.addData(viewModel.squareTopicTopData.value ?: arrayListOf())
        topAdapter.animationEnable = false
        topAdapter.isAnimationFirstOnly = false
        topAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        // One stateless object serves every row and reads the tapped item from the adapter it is
        // handed.
        topAdapter.setOnItemClickListener(TopicItemClickListener)
    }

    /**
     * 顶部话题卡片点击事件
     */
    private class TopicCardClickListener(val top: TopicTop) : View.OnClickListener {
        override fun onClick(view: View?) {
            val bundle = Bundle()
            bundle.putInt("seedingId", top.seeding_id)
            ActivityNavigator.startActivityWithBundle(SquareMoodDetailActivity::class.java, bundle)
        }
    }

    /**
     * 顶部话题列表点击事件
     */
    private object TopicItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast holds because topAdapter only receives TopicTop lists, from initData and
            // initTopRecycler.
            val topTop = adapter.data[position] as TopicTop
            val bundle = Bundle()
            bundle.putInt("seedingId", topTop.seeding_id)
            ActivityNavigator.startActivityWithBundle(SquareMoodDetailActivity::class.java, bundle)
        }
    }

    private fun initTabs() {
        mBinding.viewPager.adapter = CommonFragmentAdapter(fragments, supportFragmentManager, lifecycle)
        // With two fragments the limit is 1, so the page beside the visible one is kept created
        // too.
        mBinding.viewPager.offscreenPageLimit = fragments.size - 1
        val mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = tabTitles[position]
            }
        })
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each selection inflates a new 16sp black TextView as the tab's custom view and
                // copies in the text set by the mediator.
                val tabTextView =
                    LayoutInflater.from(this@SquareTopicActivity).inflate(R.layout.layout_square_title, null) as TextView
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tabTextView.setTextColor(ContextCompat.getColor(this@SquareTopicActivity, R.color.base_black))
                tabTextView.text = tab?.text
                tab?.customView = tabTextView
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clearing the custom view returns the tab to TabLayout's default look, so only
                // the selected tab uses the inflated style.
                tab?.customView = null
            }

        })
        // attach builds the tabs from the pager adapter and labels them through onConfigureTab.
        // The selection listener is registered before this, so it is already in place when the
        // tabs are created.
        mediator.attach()
    }

    override fun layoutId(): Int {
        return R.layout.activity_square_topic
    }
}
