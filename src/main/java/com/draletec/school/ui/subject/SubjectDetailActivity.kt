/*
 * Shows the detail screen for one subject and its child subjects, recommendations and comments.
 * The subject id and typeId come from the launching intent and are stored in the view model, which
 * is then asked for the detail data; LiveData observers fill the three adapters and the header
 * views. The click handlers and observers share commentPage and sonCommentPage: a handler sets the
 * page before calling the view model, and the observer reads that page to decide whether to
 * replace or append rows. A location client reports the city once and then stops, and picking
 * images for a comment first checks the storage permissions.
 */
package com.draletec.school.ui.subject

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.SdCommentAdapter
import com.draletec.school.adapter.SdRecommendAdapter
import com.draletec.school.adapter.SdSubjectAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.DELETE_TYPE
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.Subject
import com.draletec.school.callback.ImageSelectorListener
import com.draletec.school.databinding.ActivitySubjectDetailBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.AnimationFactory
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.view.CommentDialogView
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.viewmodel.SubjectViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

/**
 * 课程详情页
 */
class SubjectDetailActivity :
    BaseBindingActivity<SubjectViewModel, ActivitySubjectDetailBinding>(), AMapLocationListener {

    /**
     * Each adapter is created on first use and attached to one RecyclerView in the matching setup
     * method. The observers in initData and onNewIntent then push new lists into it with setList.
     */
    private val recommendAdapter by lazy { SdRecommendAdapter() }
    private val subjectAdapter by lazy { SdSubjectAdapter() }
    private val commentAdapter by lazy { SdCommentAdapter() }

    /**
     * Page of top-level comments last requested. While it is 1, the sdCommentData observer
     * replaces the list; above 1, it appends or ends paging.
     */
    private var commentPage = 1
    /**
     * Same role as commentPage, but for the replies shown in commentDialogView, which are paged
     * separately.
     */
    private var sonCommentPage = 1

    /**
     * Stays null until initLocation runs, so the ?. calls on it in onLocationChanged and onDestroy
     * do nothing before then.
     */
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    override fun layoutId() = R.layout.activity_subject_detail

    /**
     * Only a fix with errorCode 0 is used. Its city goes into locationData, and the client is then
     * stopped, so the 2000 ms polling ends after the first success. A failed fix leaves the client
     * running, and it tries again on the next interval.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null && amapLocation.errorCode == 0) {
            viewModel.locationData.value = amapLocation.city.toString()
            locationClient?.stopLocation()
        }
    }

    /**
     * Request code handed to EasyPermissions when the permissions still have to be asked for.
     */
    private val requestCode = 100

    /**
     * 检查权限后选择图片
     */
    private fun checkPermissionAndPickImage() {
        // On Android Q and later, ACCESS_MEDIA_LOCATION is requested along with
        // READ_EXTERNAL_STORAGE. On older versions only the read permission is requested.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The gallery opens only if every permission in the array is already granted. Otherwise
        // the system request is shown with the rationale text and nothing is picked on this call.
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            // The selection limit is 9 minus the images already held by the DialogHelper adapter.
            // For example, with 3 images already attached, up to 6 more can be chosen; with no
            // adapter or no data, the limit is 9.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(9 - (DialogHelper.instance.adapter?.data?.size ?: 0)) // 选择文件个数
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The chosen media go to the view model. Cancelling the picker leaves the
                        // current selection untouched.
                        viewModel.selectResultImageData(result)
                    }

                    override fun onCancel() {

                    }
                }
                )
        } else {
            // 没有权限则请求权限
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                requestCode,
                *permissions
            )
        }
    }

    /**
     * Sets up the vertical list of top-level comments, its child-view clicks and its paging.
     */
    private fun setupCommentList() {
        mBinding.firstRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }
        commentAdapter.run {
            // Seeds the list with whatever comments the view model already holds. Later updates
            // arrive through the sdCommentData observer.
            addData(viewModel.sdCommentData.value ?: emptyList())
            animationEnable = true
            isAnimationFirstOnly = false
            // BaseQuickAdapter reports child clicks only for view ids registered here, so a new
            // clickable view in the item layout must be added to this list.
            addChildClickViewIds(
                R.id.item_reply_count,
                R.id.item_username,
                R.id.item_avatar,
                R.id.ivMore,
                R.id.tv_buy
            )
            // The position indexes the adapter's data, and each row is cast to CommentItem.
            setOnItemChildClickListener { adapter, view, position ->
                val item: CommentItem = adapter.data[position] as CommentItem
                when (view.id) {
                    // 头像或用户名
                    R.id.item_username, R.id.item_avatar -> {
                        ActivityNavigator.instance.startUserActivity(item.uid)
                    }

                    // Opens the delete/report dialog for this comment. The callback sets
                    // commentPage back to 1 before reloading, so the observer replaces the list
                    // instead of appending the first page again.
                    R.id.ivMore -> {
                        viewModel.showCommentManageDialog(
                            item.uid, item.comment_id,
                            DELETE_TYPE.DELETEPASCALCOMMENT, REPORT_TYPE.QUESTIONS
                        ) {
                            // 刷新评论列表
                            commentPage = 1
                            viewModel.getSubjectComment(commentPage)
                        }
                    }


                    // 购买评论
                    R.id.tv_buy -> {
                        // commentPage is reset before the order call, so any sdCommentData update
                        // that follows is treated as a first page and replaces the list.
                        commentPage = 1
                        viewModel.createCommentOrder(item.comment_id, 6, commentPage)
                    }

                    // Tapping the reply count toggles the reply panel. The comment is bound only
                    // when the panel is being shown, and hiding it keeps the last binding.
                    R.id.item_reply_count -> {
                        val dialogView = mBinding.commentDialogView
                        // 切换显示隐藏
                        if (dialogView.visibility == View.GONE) {
                            dialogView.visibility = View.VISIBLE
                            dialogView.bindComment(item)
                            dialogView.animation = AnimationFactory.showAnimation()
                        } else {
                            dialogView.visibility = View.GONE
                            dialogView.animation = AnimationFactory.hideAnimation()
                        }
                    }

                }

            }
            // With isEnableLoadMoreIfNotFullPage set to false, paging does not start while the
            // first page fails to fill the screen. commentPageData is taken as the last page. For
            // example, if it is 3 and commentPage is 2, page 3 is requested; on the next scroll
            // the two are equal, so paging ends.
            loadMoreModule.run {
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    if (commentPage != viewModel.commentPageData.value) {
                        commentPage += 1
                        viewModel.getSubjectComment(commentPage)
                    } else {
                        // 分页加载结束
                        loadMoreEnd(false)
                    }
                }
            }

        }

    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        // Requests high-accuracy fixes every 2000 ms. The listener is registered before
        // startLocation so that the first fix reaches onLocationChanged.
        locationClient = AMapLocationClient(this)
        locationOption = AMapLocationClientOption()
        //设置定位回调监听
        locationClient?.setLocationListener(this)
        locationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        locationOption?.setInterval(2000)
        locationClient?.setLocationOption(locationOption)
        locationClient?.startLocation()
    }

    /**
     * Sets up the vertical recommendation list, animated with ScaleIn on every bind rather than
     * only the first.
     */
    private fun setupRecommendList() {
        mBinding.secondRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = recommendAdapter
        }
        recommendAdapter.run {
            addData(viewModel.sdRecommendData.value ?: emptyList())
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            // A recommendation opens SubjectDetailActivity with the same "id" and "typeId" keys
            // that initData and onNewIntent read, so the target screen loads that subject.
            setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                getItem(position).run {
                    bundle.putInt("id", id)
                    bundle.putInt("typeId", type_id)
                }
                ActivityNavigator.instance.startActivityWithBundle(
                    SubjectDetailActivity::class.java, bundle
                )
            }
        }
    }

    /**
     * Sets up a two-column grid of child subjects, with spacing 30 and the edge flag false.
     */
    private fun setupSubjectList() {
        mBinding.thirdRecyclerView.run {
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, 30, false
                )
            )
            layoutManager = GridLayoutManager(context, 2)
            adapter = subjectAdapter
        }
        subjectAdapter.run {
            addData(viewModel.sdSubjectData.value ?: emptyList())
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            // The tapped subject's id and title are combined with the loaded detail's title,
            // content and dingyue_count, all passed as strings, for CourseDetailActivity.
            setOnItemClickListener { adapter, view, position ->
                val sdSubject = adapter.getItem(position) as Subject
                val bundle = Bundle()
                bundle.putInt("id", sdSubject.id)
                val sdSubjectDetail = viewModel.subjectDetailData1.value
                bundle.putString("title", sdSubjectDetail?.title.toString())
                bundle.putString("name", sdSubject.title.toString())
                bundle.putString("content", sdSubjectDetail?.content.toString())
                bundle.putString("observer", sdSubjectDetail?.dingyue_count.toString())

                // Both ids fall back to 0 when the view model holds no value.
                bundle.putInt("subjectId", viewModel.subjectIdData.value ?: 0)
                bundle.putInt("typeId", viewModel.subjectDetailTypeIdData.value ?: 0)

                ActivityNavigator.instance.startActivityWithBundle(
                    CourseDetailActivity::class.java, bundle
                )
            }
            // Only these four child views report clicks. The two upload buttons lead to
            // SubjectUploadActivity, and the two browse buttons lead to CourseDetailActivity.
            addChildClickViewIds(
                R.id.item_upload_subject,
                R.id.item_upload_answer,
                R.id.item_questions,
                R.id.item_answer
            )
            setOnItemChildClickListener { adapter, view, position ->
                val sdSubject = adapter.getItem(position) as Subject
                when (view.id) {
                    // Uploads with type 1 and with type 2 build the same bundle except for "type".
                    // Both pass the whole loaded detail as a Parcelable under "data".
                    R.id.item_upload_subject -> {
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putInt("subjectId", sdSubject.id)
                        bundle.putString("typeName", sdSubject.title)
                        bundle.putParcelable("data", viewModel.subjectDetailData1.value)
                        // Started through startActivityIfLoggedIn, unlike the plain item click,
                        // which uses startActivityWithBundle.
                        ActivityNavigator.instance.startActivityIfLoggedIn(
                            SubjectUploadActivity::class.java, bundle
                        )
                    }

                    R.id.item_upload_answer -> {
                        val bundle = Bundle()
                        bundle.putInt("type", 2)
                        bundle.putInt("subjectId", sdSubject.id)
                        bundle.putString("typeName", sdSubject.title)
                        bundle.putParcelable("data", viewModel.subjectDetailData1.value)
                        ActivityNavigator.instance.startActivityIfLoggedIn(
                            SubjectUploadActivity::class.java, bundle
                        )
                    }

                    // Builds the same extras as the item click, plus "type" 1. The item_answer
                    // branch below differs only in using type 2.
                    R.id.item_questions -> {
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putInt("id", sdSubject.id)
                        val sdSubjectDetail = viewModel.subjectDetailData1.value
                        bundle.putString("title", sdSubjectDetail?.title.toString())
                        bundle.putString("name", sdSubject.title.toString())
                        bundle.putString("content", sdSubjectDetail?.content.toString())
                        bundle.putString("observer", sdSubjectDetail?.dingyue_count.toString())

                        bundle.putInt("subjectId", viewModel.subjectIdData.value ?: 0)
                        bundle.putInt("typeId", viewModel.subjectDetailTypeIdData.value ?: 0)

                        ActivityNavigator.instance.startActivityIfLoggedIn(
                            CourseDetailActivity::class.java,
                            bundle
                        )
                    }

                    R.id.item_answer -> {
                        val bundle = Bundle()
                        bundle.putInt("type", 2)
                        bundle.putInt("id", sdSubject.id)
                        val file = viewModel.subjectDetailData1.value
                        bundle.putString("title", file?.title.toString())
                        bundle.putString("name", sdSubject.title.toString())
                        bundle.putString("content", file?.content.toString())
                        bundle.putString("observer", file?.dingyue_count.toString())

                        bundle.putInt("subjectId", viewModel.subjectIdData.value ?: 0)
                        bundle.putInt("typeId", viewModel.subjectDetailTypeIdData.value ?: 0)

                        ActivityNavigator.instance.startActivityIfLoggedIn(
                            CourseDetailActivity::class.java, bundle
                        )
                    }

                }

            }
        }
    }

    /**
     * Copies the intent extras into the view model, defaulting to 0, and then requests the detail
     * data with the current comment page. The observers are registered afterwards, but LiveData
     * still delivers its latest value to a newly active observer, so no loaded value is missed.
     */
    override fun initData() {
        viewModel.apply {
            subjectIdData.value = intent.getIntExtra("id", 0)
            subjectDetailTypeIdData.value = intent.getIntExtra("typeId", 0)
            getSubjectDetailData(commentPage)
            subjectDetailData1.observe(this@SubjectDetailActivity) {
                mBinding.secondTextView.text = "${it.dianzan} 点赞"
                // Copies is_subscribe into subscribeData, so the subscribe label below follows the
                // detail each time it loads.
                subscribeData.value = it.is_subscribe
                // 是否已点赞
                if (it.is_like) mBinding.secondImageView.setImageResource(R.mipmap.hd_praise_sel)
                else mBinding.secondImageView.setImageResource(R.mipmap.sd_praise_icon)
                // Maps status 0 to "updating", 1 to "coming soon" and 2 to "published". Any other
                // value shows empty text.
                mBinding.thirdTextView.text = when (it.status) {
                    0 -> {
                        "更新中"
                    }

                    1 -> {
                        "即将公布"
                    }

                    2 -> {
                        "已公布"
                    }

                    else -> {
                        ""
                    }
                }
            }
            sdSubjectData.observe(this@SubjectDetailActivity) {
                subjectAdapter.setList(it)
            }
            sdRecommendData.observe(this@SubjectDetailActivity) {
                recommendAdapter.setList(it)
            }
            sdCommentData.observe(this@SubjectDetailActivity) {
                // On page 1 the list is replaced. On a later page, an empty result ends paging.
                // Otherwise the rows are appended and loading is marked complete; for example,
                // with commentPage 2 and 10 rows returned, the 10 rows are added after the
                // existing ones.
                if (commentPage == 1) commentAdapter.setList(it)
                else if (it.isEmpty()) {
                    // 分页加载结束
                    commentAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    commentAdapter.loadMoreModule.loadMoreComplete()
                    commentAdapter.data.addAll(it)
                    commentAdapter.notifyDataSetChanged()
                }
            }

            // Same replace, end or append rule for replies, keyed on sonCommentPage. A first page
            // passes true to setMoreEnd, and an empty later page passes false.
            pascalSonCommentData.observe(this@SubjectDetailActivity) {
                if (sonCommentPage == 1) {
                    mBinding.commentDialogView.setNewList(it.toMutableList())
                    mBinding.commentDialogView.setMoreEnd(true)
                } else if (it.isEmpty()) {
                    mBinding.commentDialogView.setMoreEnd(false)
                } else {
                    mBinding.commentDialogView.setMoreEnd(true)
                    mBinding.commentDialogView.setList(it.toMutableList())
                }
            }
            subjectCommentCountData.observe(this@SubjectDetailActivity) {
                mBinding.firstTextView.text = "${it}"
            }

            // When the reported last reply page equals the page just requested, false is passed to
            // setMoreEnd, just as for an empty page. A null value is ignored.
            pascalSonCommentPageData.observe(this@SubjectDetailActivity) {
                it?.let {
                    if (it == sonCommentPage) {
                        mBinding.commentDialogView.setMoreEnd(false)
                    }
                }
            }

            pascalSonCommentTotalData.observe(this@SubjectDetailActivity) {
                mBinding.commentDialogView.setTotal(it)
            }

            // The label switches between "subscribed" and "+subscribe" to match subscribeData.
            subscribeData.observe(this@SubjectDetailActivity) {
                if (it) mBinding.fourthTextView.text = "已订阅"
                else mBinding.fourthTextView.text = "+订阅"
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        statusBar {
            light = true
            color = resources.getColor(R.color.base_white)
        }
        mBinding.viewModel = viewModel
        // The title bar's right button and fourthLinearLayout open the same share dialog.
        // secondLinearLayout closes the screen.
        mBinding.commonTitleBar.setOnRightClickListener {
            viewModel.showShareDialog()
        }

        mBinding.secondLinearLayout.setOnClickListener {
            finish()
        }
        mBinding.fourthLinearLayout.setOnClickListener {
            viewModel.showShareDialog()
        }
        mBinding.fourthTextView.setOnClickListener {
            viewModel.subscribe()
        }
        // Handles actions coming from the reply panel.
        mBinding.commentDialogView.setDelegate(object : CommentDialogView.CommentActionDelegate {
            override fun onAvatarClick(uid: Int?) {
                ActivityNavigator.instance.startUserActivity(uid ?: 0)
            }

            override fun onMoreClick(comment: Any) {
                val item = comment as CommentItem
                viewModel.showCommentManageDialog(
                    item.uid, item.comment_id,
                    DELETE_TYPE.DELETEPASCALCOMMENT, REPORT_TYPE.QUESTIONS
                ) {
                    // 刷新评论及回复列表
                    commentPage = 1
                    viewModel.getSubjectComment(commentPage)
                    sonCommentPage = 1
                    viewModel.getPascalSonComment(item.father_id.toString(), sonCommentPage)
                }
            }

            // A submitted reply resets both counters to 1 and passes them along, so both observers
            // treat the results as first pages.
            override fun onCommentSubmit(type: Int, path: String, content: String) {
                commentPage = 1
                sonCommentPage = 1
                viewModel.addSubjectCommentBySon(
                    type, content, path, commentPage, sonCommentPage
                )
            }

            /**
             * 加载更多 加载第一次和下一页
             * @param commentId
             * @param isFirstPage 是否第一页
             */
            override fun onLoadComments(commentId: String, isFirstPage: Boolean) {
                // The first load resets the reply page to 1, and each later load advances it by
                // one before the request.
                if (isFirstPage) sonCommentPage = 1 else sonCommentPage += 1
                viewModel.getPascalSonComment(commentId, sonCommentPage)
            }
        })

        // thirdLinearLayout and relativeLayout open the same comment dialog. Choosing an image
        // goes through the permission check, and a submitted comment is sent with page 1.
        mBinding.thirdLinearLayout.setOnClickListener {
            viewModel.showCommentDialog(object : ImageSelectorListener {
                override fun onSelectorImage() {
                    checkPermissionAndPickImage()
                }

            }) { path, content ->
                commentPage = 1
                viewModel.addSubjectComment(content, path, commentPage)
            }
        }

        mBinding.relativeLayout.setOnClickListener {
            viewModel.showCommentDialog(object : ImageSelectorListener {
                override fun onSelectorImage() {
                    checkPermissionAndPickImage()
                }

            }) { path, content ->
                commentPage = 1
                viewModel.addSubjectComment(content, path, commentPage)
            }

        }

        // The adapters are attached before location starts. The data itself arrives through the
        // observers registered in initData.
        setupSubjectList()
        setupRecommendList()
        setupCommentList()
        initLocation()
    }

    /**
     * Back first closes an open reply panel, and leaves the screen only when the panel is already
     * hidden.
     */
    override fun onBackPressed() {
        val dialogView = mBinding.commentDialogView
        if (dialogView.visibility == View.VISIBLE) {
            dialogView.visibility = View.GONE
            dialogView.animation = AnimationFactory.hideAnimation()
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client created in initLocation. It is still null if initLocation
        // never ran.
        locationClient?.onDestroy()
    }

    /**
     * Handles a new intent delivered to this existing instance, such as one for another subject.
     * Adapter rows and the three list LiveData values are cleared, the new ids are stored, and the
     * detail is requested again from comment page 1.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.e("onNewIntent")
        intent?.let {
            subjectAdapter.data.clear()
            recommendAdapter.data.clear()
            commentAdapter.data.clear()
            viewModel.sdSubjectData.value = emptyList()
            viewModel.sdCommentData.value = emptyList()
            viewModel.sdRecommendData.value = emptyList()
            viewModel.subjectIdData.value = it.getIntExtra("id", 0)

            viewModel.subjectDetailTypeIdData.value = it.getIntExtra("typeId", 0)
            commentPage = 1
            viewModel.getSubjectDetailData(commentPage)
            viewModel.sdSubjectData.observe(this) {
                subjectAdapter.setList(it)
            }
            // This observer reacts only while commentPage is 1. It replaces the comment rows and
            // shows their count in firstTextView.
            viewModel.sdCommentData.observe(this) {
                if (commentPage == 1) {
                    commentAdapter.setList(it)
                    mBinding.firstTextView.text = it.size.toString()
                }
            }
            viewModel.sdRecommendData.observe(this) {
                recommendAdapter.setList(it)
            }
            // Refreshes the like count and like icon for the newly loaded detail.
            viewModel.subjectDetailData1.observe(this) {
                mBinding.secondTextView.text = "${it.dianzan} 点赞"
                if (it.is_like) mBinding.secondImageView.setImageResource(R.mipmap.hd_praise_sel)
                else mBinding.secondImageView.setImageResource(R.mipmap.sd_praise_icon)
            }
        }

    }


}
