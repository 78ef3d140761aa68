/*
 * Shows a single square post (a "seeding") with its author, like, collect and follow state, up to
 * three images, any forwarded article or subject card, and a paged comment list with a slide-in
 * reply panel. The activity reads the post id from the intent in initData and asks the view model
 * for the detail and first comment page. It then renders whatever arrives through observed
 * LiveData. Two page counters are shared between the request call sites and the observers:
 * commentPage for top-level comments and sonCommentPage for replies in the panel. Each observer
 * uses them to decide whether to replace the list or append to it. The location client is started
 * in initView, stopped after the first good fix and released in onDestroy.
 */
package com.draletec.school.ui.square

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.R
import com.draletec.school.adapter.CommentMoodAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.DELETE_TYPE
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.callback.ImageSelectorListener
import com.draletec.school.databinding.ActivitySquareMoodBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.ui.subject.SubjectDetailActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.AnimationFactory
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.util.ImageBindings
import com.draletec.school.util.UserPrefs
import com.draletec.school.view.CommentDialogView
import com.draletec.school.viewmodel.SquareMoodViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

class SquareMoodDetailActivity : BaseBindingActivity<SquareMoodViewModel, ActivitySquareMoodBinding>(),
    AMapLocationListener {
    /**
     * Created on first access, so the adapter exists before setupCommentList attaches it to the
     * RecyclerView.
     */
    private val commentAdapter: CommentMoodAdapter by lazy { CommentMoodAdapter() }
    /**
     * Page of top-level comments last requested; the comment observer replaces the list when this
     * is 1 and appends otherwise, so every refresh path resets it to 1 before requesting.
     */
    private var commentPage = 1
    /**
     * Page of replies last requested for the comment open in the reply panel; it follows the same
     * replace-on-1, append-otherwise rule as commentPage.
     */
    private var sonCommentPage = 1

    /**
     * Passed to EasyPermissions so the storage permission request can be told apart from other
     * requests.
     */
    private val requestCode = 100

    /**
     * Initialised in startLocation; touching it before that call throws because it is lateinit.
     */
    private lateinit var locationOption: AMapLocationClientOption
    private var locationClient: AMapLocationClient? = null

    /** 图片选择 */
    private fun pickImages() {
        // From Android Q upward the media-location permission is requested along with storage
        // read, so photo location metadata can be read from picked images.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (EasyPermissions.hasPermissions(this, *perms)) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(9 - (DialogHelper.instance.adapter?.data?.size ?: 0))
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Picked images go to the view model, which feeds them to the open comment
                        // dialog.
                        viewModel.selectResultImageData(result)
                    }

                    override fun onCancel() {}
                })
        } else {
            // Only asks for permission; this call does not open the gallery, so the picker runs on
            // a later tap once access is granted.
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                requestCode, *perms
            )
        }
    }

    /** 图片点击处理 */
    private fun bindClickListeners() {
        mBinding.image1View.setOnClickListener {
            // The image field is a comma-separated list, and each thumbnail opens the preview at
            // its own index. For example, "a,b,c" gives three entries, and image2View starts at
            // index 1. With no detail loaded, the list is empty.
            val images = viewModel.squareDetailData.value?.image?.split(",")?.toList() ?: emptyList()
            // Opens the preview on the first image; the two listeners below differ only in the
            // start index.
            ActivityNavigator.instance.previewPhotos(0, images, true)
        }
        mBinding.image2View.setOnClickListener {
            val images = viewModel.squareDetailData.value?.image?.split(",")?.toList() ?: emptyList()
            ActivityNavigator.instance.previewPhotos(1, images, true)
        }
        mBinding.image3View.setOnClickListener {
            val images = viewModel.squareDetailData.value?.image?.split(",")?.toList() ?: emptyList()
            ActivityNavigator.instance.previewPhotos(2, images, true)
        }
    }

    /** 初始化评论列表 */
    private fun setupCommentList() {
        mBinding.rvComment.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
            commentAdapter.apply {
                // Seeds the adapter with whatever comments are already cached; later pages come
                // through the squareCommentData observer in initData.
                addData(viewModel.squareCommentData.value ?: arrayListOf())
                animationEnable = true
                // Items animate every time they come into view, not just the first time.
                isAnimationFirstOnly = false
                addChildClickViewIds(R.id.item_reply_count, R.id.item_username, R.id.item_avatar, R.id.ivMore, R.id.tv_buy)
                setOnItemChildClickListener { _, view, position ->
                    val comment = commentAdapter.data[position] as CommentItem
                    when (view.id) {
                        R.id.item_reply_count -> {
                            // The reply-count tap toggles the reply panel: a hidden panel is
                            // filled with this comment and slid in, and a visible one is hidden
                            // without rebinding.
                            if (mBinding.commentDialogView.visibility == View.GONE) {
                                mBinding.commentDialogView.visibility = View.VISIBLE
                                mBinding.commentDialogView.bindComment(comment)
                                mBinding.commentDialogView.animation = AnimationFactory.showAnimation()
                            } else {
                                mBinding.commentDialogView.visibility = View.GONE
                                mBinding.commentDialogView.animation = AnimationFactory.hideAnimation()
                            }
                        }

                        R.id.ivMore -> {
                            viewModel.showCommentManageDialog(
                                comment.uid,
                                comment.comment_id,
                                DELETE_TYPE.DELETESEEDINGCOMMENT,
                                REPORT_TYPE.MOOD
                            ) {
                                // After the manage dialog acts on a comment, the list is reloaded
                                // from page 1 so the observer replaces it instead of appending.
                                commentPage = 1
                                viewModel.getSquareComment(commentPage)
                            }
                        }

                        R.id.tv_buy -> {
                            commentPage = 1
                            // Placing an order also resets to page 1, so the refreshed comments
                            // replace the list.
                            viewModel.createCommentOrder(comment.comment_id, 5, commentPage)
                        }

                        R.id.item_avatar, R.id.item_username -> {
                            ActivityNavigator.instance.startUserActivity(comment.uid)
                        }
                    }
                }
                loadMoreModule.apply {
                    // Load-more is not offered while the list is too short to fill the screen.
                    isEnableLoadMoreIfNotFullPage = false
                    setOnLoadMoreListener {
                        // Fetches the next page until commentPage reaches the page count from the
                        // view model; with 3 pages, pages 2 and 3 are fetched and the next scroll
                        // ends loading. A null count never equals the page, so loading continues.
                        if (commentPage != viewModel.commentPageData.value) {
                            commentPage++
                            viewModel.getSquareComment(commentPage)
                        } else {
                            loadMoreEnd(false)
                        }
                    }
                }
            }
        }
    }

    private fun startLocation() {
        // Builds a fresh client and option on each call and registers this activity as the
        // listener, so fixes arrive in onLocationChanged.
        locationClient = AMapLocationClient(this@SquareMoodDetailActivity)
        locationOption = AMapLocationClientOption()
        locationClient?.setLocationListener(this)
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // Asks for a high-accuracy fix every 2000 ms; updates keep coming until onLocationChanged
        // stops the client.
        locationOption.setInterval(2000)
        locationClient?.setLocationOption(locationOption)
        locationClient?.startLocation()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // An error code of 0 marks a usable fix; failed fixes are ignored and the client keeps
            // polling at the set interval.
            if (amapLocation.errorCode == 0) {
                viewModel.locationData.value = amapLocation.city.toString()
                // One good fix is enough: the city is published and polling stops.
                locationClient?.stopLocation()
            }
        }
    }

    override fun initData() {
        // A missing extra gives id 0. The id is stored before the detail and comment requests are
        // issued.
        viewModel.seedingIdData.value = intent.getIntExtra("seedingId", 0)
        viewModel.getSquareDetail()
        viewModel.getSquareComment(commentPage)

        viewModel.squareCommentData.observe(this) { data ->
            if (commentPage == 1) {
                // Page 1 replaces the whole list; this covers the first load and every refresh
                // that resets commentPage.
                commentAdapter.setList(data)
            } else {
                // An empty later page means no more comments, so load-more is closed; a non-empty
                // page is appended and the spinner released.
                if (data.isEmpty()) {
                    commentAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    commentAdapter.loadMoreModule.loadMoreComplete()
                    commentAdapter.data.addAll(data)
                    commentAdapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.squareDetailData.observe(this) { data ->

            if (TextUtils.isEmpty(data.label_name)) {
                mBinding.labelView.visibility = View.GONE
            } else {
                mBinding.labelView.visibility = View.VISIBLE
            }

            if (data.is_attention) {//关注状态判断
                mBinding.followView.text = "已关注"
            } else {
                mBinding.followView.text = "+关注"
            }
            // The selected state drives the follow button's selector background to match the text
            // set above.
            mBinding.followView.isSelected = data.is_attention

            if (data.is_like) {
                mBinding.ivPraise.setImageResource(R.mipmap.hd_praise_sel)
            } else {
                mBinding.ivPraise.setImageResource(R.mipmap.sd_praise_icon)
            }

            if (data.is_collect) {//收藏状态判断
                mBinding.ivCollect.setImageResource(R.mipmap.home_collect_sel)
            } else {
                mBinding.ivCollect.setImageResource(R.mipmap.home_collect_nor)
            }

            var drawablePraiseStatus =
                if (data.is_like) ContextCompat.getDrawable(this@SquareMoodDetailActivity, R.mipmap.item_praise_sel)
                else ContextCompat.getDrawable(this@SquareMoodDetailActivity, R.mipmap.item_praise_nor)
            // setCompoundDrawables draws a drawable at its own bounds, so bounds are set to its
            // intrinsic minimum size first; without them the icon would draw at zero size.
            drawablePraiseStatus?.setBounds(
                0,
                0,
                drawablePraiseStatus!!.minimumWidth,
                drawablePraiseStatus!!.minimumHeight
            );
            mBinding.praiseCountView.setCompoundDrawables(drawablePraiseStatus, null, null, null)

            val image1 = viewModel.squareDetailImage1.value
            val image2 = viewModel.squareDetailImage2.value
            val image3 = viewModel.squareDetailImage3.value
            // The image row is shown when at least one of the three image slots is non-blank; this
            // block only ever shows the row and never hides it.
            if (!(image1.isNullOrBlank() && image2.isNullOrBlank() && image3.isNullOrBlank())) {
                LogUtils.e(viewModel.squareDetailImage1.value)
                LogUtils.e(viewModel.squareDetailImage2.value)
                LogUtils.e(viewModel.squareDetailImage3.value)
                mBinding.smImageLl.visibility = View.VISIBLE
            }

            val location = data.city
            // add_time is in seconds and the formatter takes milliseconds, hence the multiply by
            // 1000.
            val time = DateFormatter.instance.formatTimestamp(data.add_time * 1000)
            // City and formatted time are joined with a dot into one line.
            mBinding.smAdTv.text = "$location.$time"

            // The post's more button is shown only to admins or to the post's own author.
            if (UserPrefs.instance.isAdmin() || UserPrefs.instance.isCurrentUser(data.uid)) {
                mBinding.ivMore.visibility = View.VISIBLE
            } else {
                mBinding.ivMore.visibility = View.GONE
            }

            // Type 2 posts carry forwarded content as JSON in zhuanfa_content; source_type picks
            // which card parses and shows it. Other source types leave both cards' visibility as
            // it was.
            if (data.type == 2) {//转发视图
                if (data.source_type == "introduce") {
                    mBinding.viewPost.visibility = View.VISIBLE
                    mBinding.viewSubject.visibility = View.GONE

                    // A null parse result skips filling the card and binding its click, though the
                    // card stays visible.
                    val homeDetail = GsonUtils.fromJson(data.zhuanfa_content, HomeDetail::class.java)
                    homeDetail?.let {
                        mBinding.tvPostTitle.text = it.title
                        ImageBindings.loadNormal(mBinding.ivPost, it.image)
                        mBinding.viewPost.setOnClickListener {
                            val bundle = Bundle().apply {
                                // The click sends the parsed item's introduce_id to the article
                                // detail screen.
                                putInt("introduceId", homeDetail.introduce_id)
                            }
                            ActivityNavigator.instance.startActivityWithBundle(
                                HomeDetailActivity::class.java,
                                bundle
                            )
                        }
                    }
                } else if (data.source_type == "pascal") {//帕斯卡
                    mBinding.viewPost.visibility = View.GONE
                    mBinding.viewSubject.visibility = View.VISIBLE

                    // Subject content is parsed into SubjectDetailBean; its id and type_id are
                    // what the subject screen is opened with.
                    val pascalDetail = GsonUtils.fromJson(data.zhuanfa_content, SubjectDetailBean::class.java)
                    pascalDetail?.let {
                        mBinding.itemAreaName.text = it.area_name
                        mBinding.itemTitle.text = it.title

                        var status = ""
                        // The status text comes from the parsed item's status, not from the post's
                        // own. Any value outside 0 to 2 shows an empty string.
                        if (it.status == 0) {
                            status = "更新中"
                        } else if (it.status == 1) {
                            status = "即将公布"
                        } else if (it.status == 2) {
                            status = "已公布"
                        }
                        mBinding.itemStatus.text = status
                        val updateDate = DateFormatter.instance.formatDateOnly(it.update_time)
                        mBinding.itemDate.text = updateDate
                        // Shows the subscriber count with a unit suffix.
                        mBinding.itemCount.text = "${it.dingyue_count}人"//订阅人数

                        mBinding.viewSubject.setOnClickListener {
                            val bundle = Bundle().apply {
                                putInt("id", pascalDetail.id)
                                putInt("typeId", pascalDetail.type_id)
                            }
                            ActivityNavigator.instance.startActivityWithBundle(
                                SubjectDetailActivity::class.java,
                                bundle
                            )
                        }
                    }

                }
            } else {
                mBinding.viewPost.visibility = View.GONE
                mBinding.viewSubject.visibility = View.GONE
            }
        }

        viewModel.seedingSonCommentData.observe(this) { data ->
            if (sonCommentPage == 1) {
                // Page 1 replaces the reply panel's list and leaves more loading open.
                mBinding.commentDialogView.setNewList(data.toMutableList())
                mBinding.commentDialogView.setMoreEnd(true)
            } else {
                // An empty later page ends reply loading; a non-empty one is appended with loading
                // left open.
                if (data.isEmpty()) {
                    mBinding.commentDialogView.setMoreEnd(false)
                } else {
                    mBinding.commentDialogView.setMoreEnd(true)
                    mBinding.commentDialogView.setList(data.toMutableList())
                }
            }
        }

        viewModel.seedingSonCommentPageData.observe(this) { pageCount ->
            if (pageCount == sonCommentPage) {
                mBinding.commentDialogView.setMoreEnd(false)
            }
        }

        viewModel.seedingSonCommentTotalData.observe(this) { total ->
            mBinding.commentDialogView.setTotal(total)
        }

        viewModel.seedingCommentCountData.observe(this) { count ->//评论数量
            mBinding.tvCommentCount.text = "$count"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Hands the view model to the layout so data-bound views can read it directly.
        mBinding.setViewModel(viewModel)

        mBinding.titleBar.setOnRightClickListener {
            viewModel.showShareDialog()
        }

        mBinding.avatarView.setOnClickListener {
            val uid = viewModel.squareDetailData.value?.uid
            // With no detail loaded yet, the profile screen is opened with uid 0.
            ActivityNavigator.instance.startUserActivity(uid ?: 0)
        }

        mBinding.nicknameView.setOnClickListener {
            val uid = viewModel.squareDetailData.value?.uid
            ActivityNavigator.instance.startUserActivity(uid ?: 0)
        }

        // The input bar and the comment action button open the same dialog; its image button
        // routes to pickImages, and sending posts a top-level comment from page 1.
        mBinding.commentInput.setOnClickListener {
            viewModel.showCommentDialog(object : ImageSelectorListener {
                override fun onSelectorImage() {
                    pickImages()
                }
            }) { img, content ->
                commentPage = 1
                // Falls back to 0 when no post id has been stored.
                val seedingId = viewModel.seedingIdData.value ?: 0
                viewModel.addSquareComment(seedingId, content, img, commentPage)
            }
        }

        mBinding.commentAction.setOnClickListener {
            viewModel.showCommentDialog(object : ImageSelectorListener {
                override fun onSelectorImage() {
                    pickImages()
                }
            }) { img, content ->
                commentPage = 1
                val seedingId = viewModel.seedingIdData.value ?: 0
                viewModel.addSquareComment(seedingId, content, img, commentPage)
            }
        }

        mBinding.ivMore.setOnClickListener {
            val data = viewModel.squareDetailData.value
            // Opens the post's own manage dialog; the callback closes the screen once it runs.
            viewModel.showSeedingManageDialog(
                data!!.uid,
                data.seeding_id,
                REPORT_TYPE.SEEDING
            ) {
                finish()
            }
        }

        // Links the reply panel's actions back to the view model, keeping sonCommentPage in step
        // with the panel's paging.
        mBinding.commentDialogView.setDelegate(object : CommentDialogView.CommentActionDelegate {

            override fun onAvatarClick(uid: Int?) {
                ActivityNavigator.instance.startUserActivity(uid ?: 0)
            }

            override fun onMoreClick(obj: Any) {
                obj as CommentItem
                viewModel.showCommentManageDialog(
                    obj.uid,
                    obj.comment_id,
                    DELETE_TYPE.DELETESEEDINGCOMMENT,
                    REPORT_TYPE.MOOD
                ) {
                    // Deleting or reporting inside the panel refreshes both lists from their first
                    // pages, using the comment's father_id to reload the same reply thread.
                    commentPage = 1
                    viewModel.getSquareComment(commentPage)//刷新主评论列表
                    sonCommentPage = 1
                    viewModel.getSeedingSonComment(obj.father_id.toString(), sonCommentPage)//刷新子评论列表
                }
            }

            override fun onCommentSubmit(commentId: Int, img: String, content: String) {
                // A new reply resets both counters, so both observers replace their lists instead
                // of appending.
                commentPage = 1
                sonCommentPage = 1
                viewModel.addSquareCommentBySon(commentId, content, commentPage, sonCommentPage)
            }

            override fun onLoadComments(commentId: String, isRefresh: Boolean) {
                // A refresh goes back to reply page 1; otherwise the next page is requested.
                if (isRefresh) {
                    sonCommentPage = 1
                } else {
                    sonCommentPage++
                }
                viewModel.getSeedingSonComment(commentId, sonCommentPage)
            }
        })

        // Runs after the panel delegate is set, so the list and listeners are ready before
        // location starts.
        setupCommentList()
        bindClickListeners()
        startLocation()
    }

    override fun layoutId(): Int {
        return R.layout.activity_square_mood
    }

    override fun onBackPressed() {
        // Back first closes an open reply panel; only when the panel is hidden does it leave the
        // screen.
        if (mBinding.commentDialogView.visibility == View.VISIBLE) {
            mBinding.commentDialogView.visibility = View.GONE
            mBinding.commentDialogView.animation = AnimationFactory.hideAnimation()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client; it is null if startLocation never ran.
        locationClient?.onDestroy()
    }
}
