/*
 * Shows a paged list of subjects with a banner header, three filter dropdowns, a search box and
 * pull-to-refresh. Every list request sets the inherited page counter first and then calls
 * viewModel.getSubjectList(page). The subjectData observer uses that counter to decide whether to
 * replace or append rows. Filters and search write their values into view-model LiveData before
 * asking for page 1 again. initView must run before lazyLoadData's banner observer fires, because
 * that observer uses headBinding, which is created in setupHeadBanner. The companion object caches
 * one instance until it is destroyed.
 */
package com.draletec.school.ui.subject

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.R
import com.draletec.school.adapter.SubjectAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.databinding.FragmentSubjectBinding
import com.draletec.school.databinding.HeadSubjectBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.view.DropDownView
import com.draletec.school.viewmodel.SubjectViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class SubjectFragment : BaseBindingFragment<SubjectViewModel, FragmentSubjectBinding>() {

    /**
     * Assigned only in setupHeadBanner; the homeBannerData observer reads it, so it throws if
     * banner data arrives before initView has run.
     */
    private lateinit var headBinding: HeadSubjectBinding
    /**
     * One adapter is shared by the RecyclerView, the banner header, refresh, load-more and item
     * clicks.
     */
    private val adapter: SubjectAdapter by lazy { SubjectAdapter() }
    private val bannerUrls = listOf(
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F0FR0104640%2F200FQ04640-7-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=cfa924cde30008eb05b2e4f7186285b3",
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202010%2F07%2F20201007160013_c981e.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=b166d34a8e6995159f6e7861b76a774a",
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202108%2F15%2F20210815113110_e88d1.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1659757375&t=48af0fa30b6c56840674e5739662a4b8",
    )

    override fun layoutId(): Int {
        return R.layout.fragment_subject
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Gives the layout's data-binding expressions access to the view model.
        mBinding.viewModel = viewModel
        setupRecycler()
        setupSearch()

        setupRefresh()

        // Runs after setupRecycler so the banner becomes header 0 of the adapter that is already
        // attached.
        setupHeadBanner()
    }

    /**
     * Requests options, the current page and banners, and registers observers with the fragment as
     * lifecycle owner.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getSubjectOptions()
        viewModel.getSubjectList(page)
        // Page 1 replaces the list. Later pages append, or mark the end of loading when empty.
        // Example: page 3 returning 0 items calls loadMoreEnd, while 10 items are appended.
        viewModel.subjectData.observe(this) {
            // Clears the refresh spinner for every result, including load-more pages.
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                adapter.setList(it)
            } else {

                if (it.size == 0)
                    adapter.loadMoreModule.loadMoreEnd(false)
                else {
                    adapter.loadMoreModule.loadMoreComplete()
                    // Rows go straight into adapter.data, so the whole list, header included, is
                    // redrawn.
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // The dropdown is built only when typeData emits. It reads areaData and gradeData with !!
        // and [0], so both must already hold at least one item.
        viewModel.typeData.observe(this) {
            setupDropDown()
        }

        viewModel.getBannerList()
        viewModel.homeBannerData.observe(this) {
            headBinding.subjectBanner.setDatas(it)
            headBinding.subjectBanner.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化下拉框
     */
    private fun setupDropDown() {
        // The first entry of each list is shown as the starting selection of the three columns.
        mBinding.headDropDown.setLastList(
            mutableListOf(
                viewModel.areaData.value!![0],
                viewModel.gradeData.value!![0],
                viewModel.typeData.value!![0]
            )
        )

        mBinding.headDropDown.setOnDropDownItemClickListener(object :
            DropDownView.OnDropDownItemClickListener {
            override fun onDropDownItemClick(item: SubjectOptionsItem?, position: Int) {
                // Column 0 shows an area name; the grade and type columns show a title.
                mBinding.headDropDown.updateTitle(
                    if (position == 0) item?.area_name else item?.title,
                    position
                )
                // Column position picks the filter: 0 is area, 1 is class/grade, 2 is type.
                when (position) {
                    0 -> viewModel.areaIdData.value = item?.id.toString()
                    1 -> viewModel.classIdData.value = item?.id.toString()
                    2 -> viewModel.typeIdData.value = item?.id.toString()
                }
                // Resetting to page 1 makes the observer replace the list rather than append to
                // it.
                page = 1
                viewModel.getSubjectList(page)
            }
        })
        mBinding.headDropDown.setOnDropDownClickListener(object :
            DropDownView.OnDropDownClickListener {
            override fun onDropDownClick(position: Int) {
                when (position) {
                    0 -> {
                        // Shows the options for the tapped column, with an empty list as fallback.
                        mBinding.headDropDown.showOptions(viewModel.areaData.value ?: mutableListOf(),position)
                        viewModel.areaData.value!!.forEach {
                            LogUtils.e("harea:" + it.area_name)
                        }
                    }
                    //第二个下拉框的数据源
                    1 -> mBinding.headDropDown.showOptions(viewModel.gradeData.value ?: mutableListOf(),position)
                    //第三个下拉框的数据源
                    2 -> mBinding.headDropDown.showOptions(viewModel.typeData.value ?: mutableListOf(),position)
                }
            }
        })
    }

    /**
     * 配置Banner
     */
    private fun setupHeadBanner() {
        var inflater = LayoutInflater.from(context)
        // The parent is passed only for layout params (attach is false). The view is attached
        // later as an adapter header.
        headBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.head_subject,
            mBinding.subjectRv.parent as ViewGroup?,
            false
        )

        // Starts with whatever homeBannerData holds at this moment; the observer later pushes
        // fresh data with setDatas. The lifecycle observer ties the banner to this fragment's
        // lifecycle.
        val banner = headBinding.subjectBanner.setAdapter(object : BannerImageAdapter<BannerItem>(viewModel.homeBannerData.value) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerItem,
                position: Int,
                size: Int
            ) {
                holder.imageView.apply {
                    load(data.image)
                }
            }

        }).addBannerLifecycleObserver(this)
        banner.setIndicator(CircleIndicator(context))
        headBinding.subjectBanner.setOnBannerListener(BannerClickListener())
        // Index 0 keeps the banner above every other header.
        adapter.addHeaderView(headBinding.root, 0)
    }


    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // Empties the list before reloading; the spinner is cleared when subjectData emits.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getSubjectList(page)
        }
    }

    private fun setupRecycler() {
        val mLayoutManager = LinearLayoutManager(mBinding.subjectRv.context)
        mBinding.subjectRv.layoutManager = mLayoutManager
        mBinding.subjectRv.adapter = adapter
        // Prefills with any rows the view model already holds, for example after the view is
        // recreated.
        adapter.addData(viewModel.subjectData.value ?: mutableListOf())
        adapter.animationEnable = true
        // With false, the ScaleIn animation replays each time a row comes into view, not only the
        // first time.
        adapter.isAnimationFirstOnly = false
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        adapter.setOnItemClickListener(ItemClickListener(adapter))
        // The listener holds the fragment so it can read and advance its page counter.
        adapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(adapter, this))
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        // Empty-state tip text.
        emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "还没有关注过任何人哦~"
        adapter.setEmptyView(emptyView)
        // Keeps the banner header visible while the empty view is shown.
        adapter.headerWithEmptyEnable = true

    }

    private fun setupSearch() {
        // Acts only on Enter key-up and returns false, so the key event is not consumed. Blank
        // input with no earlier search only shows a toast. Blank input after an earlier search
        // clears it. Example: the previous search was "math" and the field is emptied; Enter
        // stores "" and reloads page 1.
        mBinding.subjectSearchEt.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent?.action == KeyEvent.ACTION_UP) {
                //强制关闭软键盘
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activity?.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                val searchText = mBinding.subjectSearchEt.text.toString()
                if (searchText.isBlank()) {
                    if (TextUtils.isEmpty(viewModel.searchContentData.value)) {
                        ToastUtils.showShort("请先输入您要搜索的内容")
                    } else {
                        viewModel.searchContentData.value = searchText
                        page = 1
                        viewModel.getSubjectList(page)
                    }
                } else {
                    viewModel.searchContentData.value = searchText
                    page = 1
                    viewModel.getSubjectList(page)
                }
            }
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache only if it still points at this object, so a newer cached instance is
        // not dropped.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        private var instance: SubjectFragment? = null

        /**
         * Returns the cached fragment until it is destroyed, and a new one after that.
         */
        fun getInstance(): SubjectFragment {
            // Creates the instance on first call or after onDestroy has cleared it.
            if (instance == null) {
                instance = SubjectFragment()
            }
            return instance as SubjectFragment
        }
    }


    /**
     * Banner点击
     */
    class BannerClickListener : OnBannerListener<BannerItem> {
        override fun OnBannerClick(data: BannerItem?, position: Int) {
            // Null src or title become empty strings before opening the web page.
            ActivityNavigator.instance.startWebPage(data?.src?:"", data?.title?:"")
        }
    }


    private class LoadMoreListener(
        private val subjectAdapter: SubjectAdapter,
        private val fragment: SubjectFragment
    ) : OnLoadMoreListener {
        override fun onLoadMore() {
            // Compares the current page with subjectPageData. Example: page 3 with value 3 ends
            // loading; page 2 requests page 3.
            if (fragment.page == fragment.viewModel.subjectPageData.value
            ) {
                subjectAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                // Incremented before the request, so the observer sees a page above 1 and appends.
                fragment.page++
                fragment.viewModel.getSubjectList(fragment.page)
            }
        }
    }

    private class ItemClickListener(private val subjectAdapter: SubjectAdapter) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val bundle = Bundle()
            // Reads the tapped row from the adapter's data by position.
            subjectAdapter.data[position].apply {
                bundle.putInt("id", this.id)
                bundle.putInt("typeId", this.type_id)
            }
            // The detail screen receives the row's id and type_id under "id" and "typeId".
            ActivityNavigator.instance.startActivityWithBundle(
                activity = SubjectDetailActivity::class.java, bundle
            )
        }
    }


}
