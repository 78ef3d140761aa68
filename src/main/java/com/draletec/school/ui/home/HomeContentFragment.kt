/*
 * Shows one category's paged list under a banner header, fetching through HomeViewModel and
 * rendering whatever its LiveData emits. initView attaches the shared HomeAdapter, its click and
 * load-more listeners and the banner header. lazyLoadData then starts the first requests and
 * registers the observers. Refresh, search and load-more all change the fragment's page and call
 * getHomeList. The homeData observer uses page to decide whether a result replaces the list or is
 * appended to it.
 */
package com.draletec.school.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.BannerItem
import com.draletec.school.databinding.FragmentHomeContentBinding
import com.draletec.school.databinding.HeadHomeContentBinding
import com.draletec.school.entity.HomeEntity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.HomeViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class HomeContentFragment : BaseBindingFragment<HomeViewModel, FragmentHomeContentBinding>() {

    companion object {
        /**
         * The id goes into the arguments under "categoryId", which is the key lazyLoadData reads
         * back.
         */
        fun newInstance(categoryId: Int): Fragment {
            val fragment = HomeContentFragment()
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getAdapter(): HomeAdapter {
        return adapterLazy
    }

    /**
     * Built on first access, seeded with whatever homeData holds at that moment; the recycler
     * view, header, observers and listeners all share this one instance.
     */
    private val adapterLazy by lazy { HomeAdapter(viewModel.homeData.value) }

    private var headBinding: HeadHomeContentBinding? = null

    /**
     * Null until lazyLoadData runs; every caller substitutes 0 for null.
     */
    var categoryId: Int? = null
        private set

    override fun layoutId(): Int {
        return R.layout.fragment_home_content
    }

    /**
     * initRecyclerView runs first so the adapter is attached and its listeners set;
     * initBannerHeader then adds the header to that same adapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initRecyclerView()
        initRefresh()
        initBannerHeader()
    }

    private val imageUrls = listOf(
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F0FR0104640%2F200FQ04640-7-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=cfa924cde30008eb05b2e4f7186285b3",
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202010%2F07%2F20201007160013_c981e.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=b166d34a8e6995159f6e7861b76a774a",
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202108%2F15%2F20210815113110_e88d1.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=48af0fa30b6c56840674e5739662a4b8"
    )

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Bundle.getInt yields 0 for a missing key, so null appears only when the fragment has no
        // arguments.
        categoryId = arguments?.getInt("categoryId")
        viewModel.getHomeList(categoryId ?: 0, page)
        // Page 1 (first load, refresh or search) replaces the whole list. On later pages an empty
        // result ends load-more, and any other result is appended. For example, page 3 returning
        // 10 items appends them and lets the next load-more fire.
        viewModel.homeData.observe(this) { listData ->
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                getAdapter().setList(listData)
            } else {
                if (listData.size == 0) {
                    getAdapter().loadMoreModule.loadMoreEnd()
                } else {
                    getAdapter().loadMoreModule.loadMoreComplete()
                    getAdapter().data.addAll(listData)
                    getAdapter().notifyDataSetChanged()
                }
            }
        }

        viewModel.getBannerList()
        // Each banner emission replaces the banner items and makes the banner visible.
        viewModel.homeBannerData.observe(this) {
            headBinding?.banner?.setDatas(it)
            headBinding?.banner?.visibility = View.VISIBLE
        }

        // Resetting page to 1 sends the new result through the replace branch of the homeData
        // observer.
        viewModel?.searchContentData?.observe(this) {
            page = 1
            viewModel.getHomeList(categoryId ?: 0, page)
        }
    }

    /**
     * This only triggers a reload once lazyLoadData has registered the searchContentData observer.
     */
    fun updateSearch(search: String) {
        viewModel?.searchContentData?.value = search
    }

    private fun initBannerHeader() {
        val from = LayoutInflater.from(context)
        // The recycler view's parent supplies layout params, and attachToRoot is false, so the
        // root is not added there; it becomes adapter header 0 below.
        headBinding = DataBindingUtil.inflate(
            from,
            R.layout.head_home_content,
            mBinding.scRv.parent as ViewGroup,
            false
        )
        headBinding?.banner?.setAdapter(
            object : BannerImageAdapter<BannerItem>(viewModel.homeBannerData.value) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerItem,
                    position: Int,
                    size: Int
                ) {
                    val imageView = holder.imageView
                    val image: String? = data.image
                    imageView.load(image)
                }

            })?.addBannerLifecycleObserver(this)?.setIndicator(
                CircleIndicator(context)
            )
        headBinding?.banner?.setOnBannerListener(BannerClickListener())
        getAdapter().addHeaderView(headBinding!!.root, 0)
    }


    class BannerClickListener : OnBannerListener<BannerItem> {
        override fun OnBannerClick(data: BannerItem?, position: Int) {
            // Opens the item's src as a web page titled with its title, passing empty strings when
            // the item is null.
            ActivityNavigator.instance.startWebPage(data?.src ?: "", data?.title ?: "")
        }
    }

    private fun initRefresh() {
        // The list is cleared and redrawn before refetching, and the banner reloads as well, so
        // stale rows do not stay on screen during the request.
        mBinding.swRefresh.setOnRefreshListener {
            page = 1
            getAdapter().data.clear()
            getAdapter().notifyDataSetChanged()
            viewModel.getBannerList()
            viewModel.getHomeList(categoryId ?: 0, page)
        }
    }

    private fun initRecyclerView() {
        mBinding.scRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomeContentFragment.getAdapter()
        }

        getAdapter().apply {
            //索引动画
            animationEnable = true
            // False makes the item animation play every time a row appears, not only on its first
            // display.
            isAnimationFirstOnly = false
            //点击跳转详情
            setOnItemClickListener(ItemClickListener(this))
            //开启上拉加载
            loadMoreModule.setOnLoadMoreListener(
                LoadMoreListener(
                    this,
                    this@HomeContentFragment
                )
            )
        }
    }

    class LoadMoreListener(
        private val homeAdapter: HomeAdapter,
        private val fragment: HomeContentFragment
    ): OnLoadMoreListener {
        /**
         * When page equals homePageData's value, load-more ends; otherwise the next page is
         * requested. For example, with homePageData at 3, page 3 ends loading, while page 2
         * advances to 3 and fetches.
         */
        override fun onLoadMore() {
            if (fragment.page == fragment.viewModel.homePageData.value) {
                homeAdapter.loadMoreModule.loadMoreEnd()
            } else {
                fragment.page++
                fragment.viewModel.getHomeList(fragment.categoryId ?: 0, fragment.page)
            }
        }
    }

    class ItemClickListener(private val homeAdapter: HomeAdapter): OnItemClickListener {
        /**
         * Takes the first non-null of typeOne, typeMutil and typeNone and passes its introduce_id
         * to HomeDetailActivity as "introduceId", using 0 when all three are null.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val bundle = Bundle()
            val homeItem = (homeAdapter.data[position] as HomeEntity).typeOne?.run {
                return@run (homeAdapter.data[position] as HomeEntity).typeOne
            } ?: (homeAdapter.data[position] as HomeEntity).typeMutil?.run {
                return@run (homeAdapter.data[position] as HomeEntity).typeMutil
            } ?: (homeAdapter.data[position] as HomeEntity).typeNone?.run {
                return@run (homeAdapter.data[position] as HomeEntity).typeNone
            } ?: null
            (homeAdapter.data[position] as HomeEntity).typeOne ?: (homeAdapter.data[position] as HomeEntity).typeMutil
            bundle.putInt("introduceId", homeItem?.introduce_id ?: 0)
            ActivityNavigator.instance.startActivityWithBundle(HomeDetailActivity::class.java, bundle)
        }
    }

}
