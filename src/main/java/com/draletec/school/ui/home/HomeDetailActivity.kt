/*
 * Shows one home item in full: it reads an "introduceId" from the intent, asks HomeViewModel for
 * the detail, its comments and related items, and draws each result from LiveData observers
 * registered in initData. The detail HTML goes into a WebView, top-level comments into a paged
 * list, and replies into the in-layout commentDialog, which reports user actions back through a
 * delegate. The counters commentPage and sonCommentPage are shared between load-more handlers,
 * refresh callbacks and observers: a refresh resets them to 1, and observers treat 1 as "replace"
 * and any other page as "append". A location client starts in initView and stops after its first
 * successful fix, publishing the city to the view model.
 */
package com.draletec.school.ui.home

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.adapter.SdCommentAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.DELETE_TYPE
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.callback.ImageSelectorListener
import com.draletec.school.databinding.ActivityHomedetailBinding
import com.draletec.school.entity.HomeEntity
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.AnimationFactory
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.util.UserPrefs
import com.draletec.school.view.CommentDialogView
import com.draletec.school.viewmodel.HomeViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

class HomeDetailActivity : BaseBindingActivity<HomeViewModel, ActivityHomedetailBinding>(), AMapLocationListener {

    private var locationClient: AMapLocationClient? = null
    private val commentAdapter by lazy { SdCommentAdapter() }
    /**
     * Created on first access, in setupRecommendList, from whatever homeRecommendData holds at
     * that moment; later lists reach it through setList in the observer.
     */
    private val recommendAdapter by lazy { HomeAdapter(viewModel.homeRecommendData.value) }
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Current page of top-level comments, compared with commentPageData to detect the last page
     * and with 1 in the hdCommentData observer to choose between replacing and appending.
     */
    private var commentPage = 1
    /**
     * Current page of replies in commentDialog; reset to 1 on reset loads, submits and deletes,
     * and incremented for each further load.
     */
    private var sonCommentPage = 1
    /**
     * Request code passed to EasyPermissions with the storage permission request.
     */
    private val permissionRequestCode = 100

    override fun layoutId(): Int = R.layout.activity_homedetail

    private fun openImagePicker() {
        // From Android 10 (Q) on, ACCESS_MEDIA_LOCATION is requested alongside
        // READ_EXTERNAL_STORAGE; older versions ask only for storage.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // With every permission granted the gallery opens at once; otherwise permissions are
        // requested and the picker is not opened on this call.
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            //有权限，开始选择图片
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(9 - (DialogHelper.instance.adapter?.data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Picked images go to the view model, which holds the selection for the
                        // comment being written.
                        viewModel.selectResultImageData(result)
                    }

                    override fun onCancel() {
                    }
                })

        } else {
            //没有权限，申请权限
            // 请将自己的错误提示文案放到rationale中提示用户
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                permissionRequestCode,
                *permissions
            )
        }
    }

    /**
     * Maps the detail's like, collect and follow flags onto icons and follow text; the follow flag
     * also sets actionText's selected state, so selector resources can follow it.
     */
    private fun updateActionIcons(homeDetail: HomeDetail) {
        if (homeDetail.is_like) {
            mBinding.likeImage.setImageResource(R.mipmap.hd_praise_sel)
        } else {
            mBinding.likeImage.setImageResource(R.mipmap.sd_praise_icon)
        }

        if (homeDetail.is_collect) {
            mBinding.collectImage.setImageResource(R.mipmap.home_collect_sel)
        } else {
            mBinding.collectImage.setImageResource(R.mipmap.home_collect_nor)
        }

        if (homeDetail.is_attention) {
            mBinding.actionText.text = "已关注"
        } else {
            mBinding.actionText.text = "+关注"
        }
        mBinding.actionText.isSelected = homeDetail.is_attention
    }

    private fun setupCommentList() {
        mBinding.commentRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }

        commentAdapter.run {
            // Seeds the adapter with any comments the view model already holds, or an empty list
            // if it holds none.
            addData(viewModel.hdCommentData.value ?: mutableListOf())
            animationEnable = true
            isAnimationFirstOnly = false
            // Only these child views raise the child-click listener below.
            addChildClickViewIds(
                R.id.item_reply_count,
                R.id.item_username,
                R.id.item_avatar,
                R.id.ivMore
            )
            setOnItemChildClickListener { adapter, view, position ->
                val item = commentAdapter.data[position]
                when (view.id) {
                    R.id.item_avatar, R.id.item_username -> ActivityNavigator.instance.startUserActivity(
                        item.uid
                    )

                    // The reply-count view toggles the reply panel: when hidden it is shown, bound
                    // to this comment and given the entry animation; otherwise it is hidden with
                    // the exit animation.
                    R.id.item_reply_count -> {
                        if (mBinding.commentDialog?.visibility == View.GONE) {
                            mBinding.commentDialog.visibility = View.VISIBLE
                            mBinding.commentDialog.bindComment(item)
                            mBinding.commentDialog.run {
                                animation = AnimationFactory.getEntryAnimation()
                            }
                        } else {
                            mBinding.commentDialog.visibility = View.GONE
                            mBinding.commentDialog.run {
                                animation = AnimationFactory.getExitAnimation()
                            }
                        }
                    }

                    R.id.ivMore -> {
                        viewModel.showCommentManageDialog(
                            commentUid = item.uid,
                            commentId = item.comment_id,
                            deleteType = DELETE_TYPE.DELETEINTRODUCECOMMENT,
                            reportType = REPORT_TYPE.POSTS
                        ) {
                            // After a delete or report, paging restarts at 1 so the hdCommentData
                            // observer replaces the list instead of appending to it.
                            commentPage = 1
                            viewModel.getHomeComment(commentPage)
                        }
                    }
                }
            }
            //第一页没有填满页面时不去加载更多
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.setOnLoadMoreListener {
                // commentPageData holds the last page number: with it at 3, being on page 3 ends
                // loading, while page 2 moves to 3 and requests it. A null value never matches, so
                // loading continues.
                if (commentPage == viewModel.commentPageData.value) {
                    //已到最后一页，不再请求数据
                    loadMoreModule.loadMoreEnd()
                } else {
                    commentPage++
                    viewModel.getHomeComment(commentPage)
                }
            }
        }
    }

    private fun bindDetail(homeDetail: HomeDetail) {
        // WebView settings are reapplied each time a detail arrives, before its HTML is loaded.
        val webSettings = mBinding.hdWv.settings
        webSettings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webSettings.setAppCacheEnabled(true)
        webSettings.allowFileAccess = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.blockNetworkImage = false
        mBinding.hdWv.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) { //按照内容实际大小重新测量webview
                // Measuring with UNSPECIFIED in both directions lets the WebView take its full
                // content size once the page has finished loading.
                val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                mBinding.hdWv.measure(width, height)
                super.onPageFinished(view, url)
            }
        })
        // The content is loaded as an HTML string in UTF-8 with no base URL.
        mBinding.hdWv.loadDataWithBaseURL(null, homeDetail.content, "text/html", "utf-8", null)
        mBinding.headVipView.setAvatar(homeDetail.create_avatar)
        mBinding.headVipView.setVip(homeDetail.is_vip)
        mBinding.hdTitleTv.text = homeDetail.title
        mBinding.hdUsernameTv.text = homeDetail.create_name
        mBinding.hdPraiseTv.text = "${homeDetail.dianzan} 点赞"
        // add_time is multiplied by 1000 before formatting, and the formatted time is joined to
        // the city with a dot.
        mBinding.hdLdTv.text =
            homeDetail.city + "." + DateFormatter.instance.formatTimestamp(homeDetail.add_time * 1000)
    }

    private fun setupLocation() {
        locationClient = AMapLocationClient(this)
        locationOption = AMapLocationClientOption()
        locationClient?.setLocationListener(this)
        //设置定位模式为高精度模式
        locationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // Requests a fix every 2000 ms; updates continue until onLocationChanged stops them after
        // a successful fix.
        locationOption?.setInterval(2000L)
        //设置定位参数
        locationClient?.setLocationOption(locationOption)
        // 启动定位
        locationClient?.startLocation()
    }

    private fun setupRecommendList() {
        mBinding.relatedRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = recommendAdapter
        }

        recommendAdapter.run {
            animationEnable = true
            isAnimationFirstOnly = false
            //设置默认的动画效果
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            //点击事件
            setOnItemClickListener { adapter, _, position ->
                val bundle = Bundle()
                val homeItem = adapter.data[position] as HomeEntity
                // Uses the first non-null of typeOne, typeMutil and typeNone; if all three are
                // null, id 0 is passed on.
                val item = homeItem.typeOne ?: homeItem.typeMutil ?: homeItem.typeNone

                bundle.putInt("introduceId", item?.introduce_id ?: 0)
                ActivityNavigator.instance.startActivityWithBundle(
                    HomeDetailActivity::class.java, bundle
                )
                // Finishing here makes the new detail screen replace this one instead of stacking
                // on top of it.
                finish()
            }
        }
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // Only an error code of 0 counts as success; a null or failed result leaves the client
            // running, so it keeps trying every 2 seconds.
            if (amapLocation.errorCode == 0) {
                viewModel.locationData.value = amapLocation.city.toString()
                locationClient?.stopLocation()
            }
        }
    }

    override fun initData() { //获取到详情的id
        // Defaults to 0 when the extra is missing, and is set before the detail and comment
        // requests are issued.
        viewModel.introduceIdData.value = intent.getIntExtra("introduceId", 0)
        viewModel.getHomeDetail()
        viewModel.getHomeComment(commentPage)
        viewModel.homeDetailData.observe(
            this
        ) { detail: HomeDetail ->
            if (UserPrefs.instance.isAdmin()) {
                mBinding.ivMore.visibility = View.GONE
            } else {
                mBinding.ivMore.visibility = View.VISIBLE
            }
            bindDetail(detail)
            updateActionIcons(detail)
        }

        viewModel.homeRecommendData.observe(
            this
        ) { list: List<HomeEntity> -> recommendAdapter.setList(list) }
        viewModel.hdCommentData.observe(this
        ) { list: List<CommentItem> ->
            if (commentPage == 1) {
                commentAdapter.setList(list)
            } else {
                if (list.isEmpty()) {
                    commentAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    commentAdapter.loadMoreModule.loadMoreComplete()
                    commentAdapter.data.addAll(list)
                    commentAdapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.hdCommentCountData.observe(
            this
        ) { integer: Int? -> mBinding.hdCommentTv.text = integer.toString() }

        //设置二级列表
        viewModel.introduceSonCommentData.observe(
            this
        ) { list: List<CommentItem> ->
            if (sonCommentPage == 1) {
                mBinding.commentDialog.run {
                    setNewList(list.toMutableList())

                    setMoreEnd(true)
                }
            } else {
                if (list.isEmpty()) {
                    mBinding.commentDialog.setMoreEnd(false)
                } else {
                    mBinding.commentDialog.setMoreEnd(true)
                    mBinding.commentDialog.setList(list.toMutableList())
                }
            }
        }

        viewModel.introduceSonCommentPageData.observe(
            this
        ) { integer: Int? ->
            if (integer != null && integer == sonCommentPage) {
                mBinding.commentDialog.setMoreEnd(false)
            }
        }

        viewModel.introduceSonCommentTotalData.observe(
            this
        ) { integer ->
            mBinding.commentDialog.setTotal(
                integer
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        //分享or编辑
        mBinding.titleBar.setOnRightClickListener {
            // Admins get the manage dialog, whose refresh callback closes this screen; other users
            // get the share dialog. Both paths read the loaded detail's creator and id.
            if (UserPrefs.instance.isAdmin()) {
                viewModel.showIntroduceManageDialog(
                    uid = viewModel.homeDetailData.value!!.create_uid,
                    id = viewModel.homeDetailData.value!!.introduce_id,
                    reportType = REPORT_TYPE.INTRODUCE,
                    refresh = {
                        finish()
                    }
                )
            } else {
                viewModel.showShareDialog()
            }
        }

        mBinding.ivMore.setOnClickListener {
            viewModel.showIntroduceManageDialog(
                uid = viewModel.homeDetailData.value!!.create_uid,
                id = viewModel.homeDetailData.value!!.introduce_id,
                reportType = REPORT_TYPE.INTRODUCE,
                refresh = {
                    finish()
                }
            )
        }
        //评论区域
        mBinding.commentDialog.let {
            it.setDelegate(object : CommentDialogView.CommentActionDelegate {
                override fun onAvatarClick(userId: Int?) {
                    ActivityNavigator.instance.startUserActivity(userId ?: 0)
                }

                // The delegate passes comments untyped, so they are cast back to CommentItem here.
                override fun onMoreClick(comment: Any) {
                    val item = comment as CommentItem
                    viewModel.showCommentManageDialog(
                        commentUid = item.uid,
                        commentId = item.comment_id,
                        deleteType = DELETE_TYPE.DELETEINTRODUCECOMMENT,
                        reportType = REPORT_TYPE.POSTS
                    ) {
                        // After a delete or report, both lists restart at page 1: top-level
                        // comments and the replies under item's father_id.
                        commentPage = 1
                        viewModel.getHomeComment(commentPage)
                        sonCommentPage = 1
                        viewModel.getIntroduceSonComment(
                            item.father_id.toString(),
                            sonCommentPage
                        )
                    }
                }

                override fun onCommentSubmit(type: Int, img: String, content: String) {
                    // A submit resets both counters so that the refreshed lists replace the
                    // current ones instead of appending to them.
                    commentPage = 1
                    sonCommentPage = 1
                    viewModel.addSubjectCommentBySon(
                        type,
                        content,
                        img,
                        commentPage,
                        sonCommentPage
                    )

                }

                override fun onLoadComments(
                    commentId: String,
                    reset: Boolean
                ) {
                    // A reset load restarts at page 1; any other load asks for the next page.
                    if (reset) {
                        sonCommentPage = 1
                    } else {
                        sonCommentPage++
                    }
                    viewModel.getIntroduceSonComment(commentId, sonCommentPage)
                }
            })

        }

        // The bottom bar and the root layout open the same comment dialog: its image button goes
        // to openImagePicker, and on completion paging restarts at 1 before the comment is added.
        mBinding.bottomLayout.setOnClickListener {
            viewModel.showCommentDialog(
                onCommentShowListener = object : ImageSelectorListener {
                    override fun onSelectorImage() {
                        openImagePicker()
                    }
                },
                complete = { img: String, content: String ->
                    commentPage = 1
                    viewModel.addSubjectComment(content, commentPage)
                }
            )
        }

        mBinding.rootRelativeLayout.setOnClickListener {
            viewModel.showCommentDialog(
                onCommentShowListener = object : ImageSelectorListener {
                    override fun onSelectorImage() {
                        openImagePicker()
                    }
                },
                complete = { img: String, content: String ->
                    commentPage = 1
                    viewModel.addSubjectComment(content, commentPage)
                }
            )

        }

        // Location starts first, then the comment list and the recommend list are set up;
        // setupRecommendList is where recommendAdapter is first created.
        setupLocation()
        setupCommentList()
        setupRecommendList()
    }

    override fun onBackPressed() {
        // Back first closes an open reply panel with the exit animation and only leaves the screen
        // when the panel is already hidden.
        if (mBinding.commentDialog?.visibility == View.VISIBLE) {
            mBinding.commentDialog.visibility = View.GONE
            mBinding.commentDialog.run {
                animation = AnimationFactory.getExitAnimation()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client, which may still be running if no successful fix ever
        // arrived.
        locationClient?.onDestroy()
    }
}
