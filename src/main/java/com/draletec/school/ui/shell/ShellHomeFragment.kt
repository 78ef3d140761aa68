/*
 * Shows the home feed as an animated list with pull-to-refresh and paging. initView sets up the
 * empty-state view, the adapter and the refresh and load-more listeners, and lazyLoadData sends
 * the first request and starts the observers. homeData emissions are appended to the adapter, and
 * homeItemData emissions recompute the no-more-data flag by comparing the page counter `page` with
 * homePageData. Tapping a row opens ShellHomeDetailActivity with that row's introduce_id. The
 * companion keeps one shared instance, which is cleared when that instance is destroyed.
 */
package com.draletec.school.ui.shell

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentShellHomeBinding
import com.draletec.school.entity.HomeEntity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.ShellViewModel

class ShellHomeFragment : BaseBindingFragment<ShellViewModel, FragmentShellHomeBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_shell_home
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is only cleared when it points at this fragment, so destroying an older
        // fragment does not drop a newer one that obtain() has made.
        if (instance === this) {
            instance = null
        }
    }

    /**
     * 首页类型,请求首页列表时使用
     * */
    private val homeType: Int = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        //状态页面的配置
        mBinding.stateView.run {
            setEmptyResource(R.layout.layout_empty)
            // This replaces the tip text each time the empty layout is inflated.
            setOnInflateListener { variableId, layout ->
                layout.run {
                    findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无资讯数据哦~"
                }
            }
        }

        //展示的内容
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // This is the first access of the lazy homeAdapter, so the adapter is built from
            // whatever homeData holds at this point.
            adapter = homeAdapter

            //设置Item的动画效果
            homeAdapter.run {
                animationEnable = true
                // With this set false, the ScaleIn animation plays every time a row is bound, not
                // only the first time.
                isAnimationFirstOnly = false
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                setOnItemClickListener { adapter, view, position ->
                    val item = homeAdapter.data[position] as HomeEntity
                    // The first non-null of typeOne, typeMutil and typeNone is used. For example,
                    // if typeOne is null and typeMutil is set, typeMutil is used.
                    val homeItem = when {
                        item.typeOne != null -> {
                            item.typeOne
                        }
                        item.typeMutil != null -> {
                            item.typeMutil
                        }
                        item.typeNone != null -> {
                            item.typeNone
                        }
                        else -> {
                            null
                        }
                    }
                    if (item.typeOne != null) item.typeOne else item.typeMutil
                    val bundle = Bundle()
                    // When all three types are null the id sent is 0.
                    bundle.putInt("introduceId", homeItem?.introduce_id ?: 0)
                    ActivityNavigator.startActivityWithBundle(ShellHomeDetailActivity::class.java, bundle)
                }
            }
        }

        //下拉刷新与加载更多的相关设置
        mBinding.smartRefresh.run {
            // Load-more is turned off when the current page equals homePageData. For example, page
            // 3 with homePageData 3 gives no more data, and a null homePageData never matches.
            setNoMoreData(page == viewModel.homePageData.value)
            setOnRefreshListener {
                // The refresh indicator closes after 1000 ms whether or not the request has
                // finished.
                it.finishRefresh(1000)
                // Emptying homeData also fires its observer, which shows the empty state until the
                // page 1 result arrives.
                viewModel.homeData.value = arrayListOf()
                // The adapter is cleared first because the homeData observer appends; without
                // this, page 1 would be added under the old rows.
                homeAdapter.data.clear()
                homeAdapter.notifyDataSetChanged()
                page = 1
                viewModel.getHomeList(homeType, page)
            }
            setOnLoadMoreListener {
                // The counter goes up before the request, so going from page 1 asks for page 2.
                page++
                it.finishLoadMore(1000)
                viewModel.getHomeList(homeType, page)
                // This check uses homePageData as it is now, before the new response; the
                // homeItemData observer runs the check again later.
                setNoMoreData(page == viewModel.homePageData.value)
            }
        }

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getHomeList(homeType, page)
        viewModel.homeData.observe(this, Observer {
            // Each emission is appended rather than replacing the list, so paging builds up rows.
            // A refresh relies on clearing the adapter beforehand.
            homeAdapter.addData(it)
            if (it.isEmpty()) {
                //暂无数据
                mBinding.stateView.showEmpty()
            } else {
                //展示正常数据
                mBinding.stateView.showContent()
            }
        })
        viewModel.homeItemData.observe(this, Observer {
            mBinding.smartRefresh.setNoMoreData(page == viewModel.homePageData.value)
        })
    }

    /**************************************属性*************************************/
    private val homeAdapter by lazy { HomeAdapter(viewModel.homeData.value) }

    companion object {
        private var instance: ShellHomeFragment? = null

        /**
         * Every call after the first returns the same instance held in the companion, until
         * that instance is destroyed.
         */
        fun obtain(): ShellHomeFragment {
            if (instance == null) {
                instance = ShellHomeFragment()
            }
            return instance as ShellHomeFragment
        }
    }
}
