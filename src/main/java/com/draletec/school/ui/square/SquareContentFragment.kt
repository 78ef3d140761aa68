/*
 * Shows the square feed: a RecyclerView with a header, pull-to-refresh, load-more paging, and
 * LiveEventBus observers that patch single items after praise or follow changes. The header holds
 * an image banner and a horizontal topic list. initView wires the list, the event observers,
 * refresh and the header, in that order. lazyLoadData then requests the first data and observes
 * the view model's LiveData. The page counter is shared with ChildClickListener and
 * LoadMoreListener, which read and change it through this fragment. Its value decides whether
 * incoming data replaces the list or is appended to it.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.draletec.school.R
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.adapter.SquareTopicAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.SquareBean
import com.draletec.school.databinding.FragmentSquareContentBinding
import com.draletec.school.databinding.HeadSquareContentBinding
import com.draletec.school.event.ItemUpdateEvent
import com.draletec.school.viewmodel.SquareViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class SquareContentFragment : BaseBindingFragment<SquareViewModel, FragmentSquareContentBinding>() {

    /**
     * Both adapters are created on first use and kept for the fragment's lifetime, so the init
     * methods, the observers and the listeners all act on the same instance.
     */
    private val squareAdapter by lazy { SquareAdapter() }

    private val topicAdapter by lazy { SquareTopicAdapter() }

    /**
     * Assigned only in initHeader; the homeBannerData observer in lazyLoadData uses it, so
     * initHeader must have run before that observer fires.
     */
    private lateinit var headBinding: HeadSquareContentBinding

    private fun observeEvents() {
        //监听广场点赞
        LiveEventBus.get("SQUAREPRAISEEVENT", ItemUpdateEvent::class.java).observe(this) {
            squareAdapter.run {
                // A selected event adds one to the count and marks the item liked, so 5 likes
                // become 6; an unselected one takes one away.
                if (it.selected) {
                    (data[it.position] as SquareBean).apply {
                        dianzan += 1
                        is_like = true
                    }
                } else {
                    (data[it.position] as SquareBean).apply {
                        dianzan -= 1
                        is_like = false
                    }
                }
                data[it.position] = data[it.position]
                // Adapter rows include the header, so the data index is shifted by
                // headerLayoutCount; with one header, item 2 is row 3.
                notifyItemChanged(it.position + headerLayoutCount, "praise")
            }
        }

        //监听广场关注
        LiveEventBus.get("SQUAREATTENTIONEVENT", ItemUpdateEvent::class.java).observe(this) {
            squareAdapter.run {
                (data[it.position] as SquareBean).apply {
                    // The flag is set from the event rather than toggled, so a repeated event
                    // leaves the same state.
                    is_attention = it.selected
                }
                data[it.position] = data[it.position]
                notifyItemChanged(it.position + headerLayoutCount, "attention")
            }
            // Once the follow has gone through, the list is requested again from page 1.
            viewModel.getSquareList(1)

        }
    }

    /**
     * 初始化头布局
     */
    private fun initHeader() {
        // The RecyclerView's parent is given for layout params only, with attach set to false,
        // because the view is handed to the adapter as a header below.
        headBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.head_square_content,
            mBinding.scRv.parent as ViewGroup?, false
        )
        headBinding.viewModel = viewModel
        // The banner starts with whatever homeBannerData holds now, which may be null; setDatas in
        // lazyLoadData replaces it when data arrives.
        headBinding.scBanner.setAdapter(
            object : BannerImageAdapter<BannerItem>(viewModel.homeBannerData.value) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerItem,
                    position: Int,
                    size: Int,
                ) {
                    holder.imageView.run {
                        load(data.image)
                    }
                }
            }
        ).addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context))
        headBinding.scBanner.setOnBannerListener(BannerClickListener())
        headBinding.topicRv.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = topicAdapter
            // The topic row is seeded from the cached value, or from an empty list when none is
            // loaded yet.
            topicAdapter.addData(viewModel.squareTopicData.value ?: arrayListOf())
            topicAdapter.run {
                animationEnable = false
                setOnItemClickListener(TopicClickListener)
            }
        }
        // Index 0 puts the banner and topics above every feed item; this is the header counted by
        // headerLayoutCount.
        squareAdapter.addHeaderView(headBinding.root, 0)
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefresh() {
        // A refresh resets paging to 1 so the squareData observer replaces the list instead of
        // appending, and it empties the topic row before asking again.
        mBinding.swRefresh.setOnRefreshListener {
            page = 1
            topicAdapter.data.clear()
            topicAdapter.notifyDataSetChanged()
            viewModel.getSquareData(page)
        }
    }

    /**
     * 初始化列表
     */
    private fun initSquareList() {
        mBinding.scRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = squareAdapter
            // This fills the list with any cached feed at once, before lazyLoadData requests fresh
            // data.
            squareAdapter.addData(viewModel.squareData.value ?: arrayListOf())
            squareAdapter.run {
                animationEnable = true
                isAnimationFirstOnly = false
                setOnItemClickListener(MoodClickListener)
                // Only these child ids are sent to ChildClickListener; any other view in the item
                // goes to MoodClickListener through the item click.
                addChildClickViewIds(
                    R.id.item_praise,
                    R.id.item_attention,
                    R.id.item_avatar,
                    R.id.ivMore
                )
                setOnItemChildClickListener(
                    ChildClickListener(
                        squareAdapter = squareAdapter,
                        fragment = this@SquareContentFragment,
                        viewModel = viewModel
                    )
                )
                loadMoreModule.setOnLoadMoreListener(
                    LoadMoreListener(
                        squareAdapter = squareAdapter,
                        fragment = this@SquareContentFragment,
                        viewModel = viewModel
                    )
                )
                val view = LayoutInflater.from(this@SquareContentFragment.context)
                    .inflate(R.layout.layout_empty, null)
                view?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无数据"
                setEmptyView(view!!)
                // This keeps the header visible above the "暂无数据" empty view when the feed has no
                // items.
                headerWithEmptyEnable = true
            }
        }
    }

    override fun layoutId() = R.layout.fragment_square_content

    /**
     * initSquareList runs before initHeader, so the header is added to an adapter that is already
     * attached to the RecyclerView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initSquareList()
        observeEvents()
        initRefresh()
        initHeader()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The request goes out before the observers are attached; LiveData still delivers the
        // latest value when they attach.
        viewModel.getSquareData(page)
        viewModel.squareData.observe(this) {
            mBinding.swRefresh.isRefreshing = false
            // Page 1 replaces the list. A later page is appended, or, when it comes back empty,
            // ends load-more; for example, page 3 with no items stops further paging.
            if (page == 1) {
                squareAdapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    squareAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    squareAdapter.loadMoreModule.loadMoreComplete()
                    // New items are added to the adapter's list directly and the whole list is
                    // redrawn, rather than only the new range.
                    squareAdapter.data.addAll(it)
                    squareAdapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.squareTopicData.observe(this) {
            topicAdapter.setList(it)
        }
        viewModel.getBannerList()
        viewModel.homeBannerData.observe(this) {
            headBinding.scBanner.setDatas(it)
            // The banner is shown only once banner data arrives.
            headBinding.scBanner.visibility = View.VISIBLE
        }
    }

    private val imageUrls = listOf(
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F0FR0104640%2F200FQ04640-7-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=cfa924cde30008eb05b2e4f7186285b3",
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202010%2F07%2F20201007160013_c981e.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=b166d34a8e6995159f6e7861b76a774a",
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202108%2F15%2F20210815113110_e88d1.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=48af0fa30b6c56840674e5739662a4b8"
    )

}
