/*
 * Shows the detail screen for one course question. Launch extras go into the CourseViewModel, the
 * detail is requested, and a pager of question, optional answer and comment tabs is built when the
 * first detail arrives. Later detail emissions only push new text into the existing fragments,
 * gated by contentLoaded. A sliding comment panel shows replies to one comment. Its delegate
 * advances or resets the shared commentPage, and the list observer reads commentPage to choose
 * between setNewList and setList. Location is requested at startup, and the first successful city
 * goes to the view model.
 */
package com.draletec.school.ui.subject

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.CourseDetail
import com.draletec.school.bean.DELETE_TYPE
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.databinding.ActivityCourseDetailBinding
import com.draletec.school.event.CourseCommentCountEvent
import com.draletec.school.event.RefreshEvent
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.AnimationFactory
import com.draletec.school.view.CommentDialogView
import com.draletec.school.viewmodel.CourseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 课程详情页
 */
class CourseDetailActivity : BaseBindingActivity<CourseViewModel, ActivityCourseDetailBinding>(),
    AMapLocationListener {

    override fun layoutId(): Int = R.layout.activity_course_detail
    /**
     * Read from the "type" extra; only the value 2 changes behaviour, making setupViewPager open
     * on the second tab.
     */
    private var tabType = 0//页面类型
    /**
     * Stays false until the first detail emission has built fragmentList; after that, new details
     * only refresh the fragments so the adapter is not rebuilt.
     */
    private var contentLoaded = false
    /**
     * Holds two or three titles in the same order as fragmentList, so an index here matches a
     * pager position.
     */
    var tabTitles: Array<String> = arrayOf()
    private val fragmentList = arrayListOf<Fragment>()
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Current page of the comment panel's reply list; page 1 means the list is replaced rather
     * than extended.
     */
    private var commentPage = 1
    override fun initData() {
        // Missing extras fall back to 0 for ints and null for strings.
        tabType = intent.getIntExtra("type", 0)
        val id = intent.getIntExtra("id", 0)
        viewModel.subjectIdData.value = id
        val typeId = intent.getIntExtra("typeId", 0)
        val subjectId = intent.getIntExtra("subjectId", 0)
        viewModel.courseSubjectIdData.value = subjectId
        val title = intent.getStringExtra("title")
        viewModel.courseTitleData.value = title
        val name = intent.getStringExtra("name")
        viewModel.courseNameData.value = name
        val observer = intent.getStringExtra("observer")
        viewModel.courseObserverData.value = observer
        val content = intent.getStringExtra("content")
        viewModel.courseContentData.value = content
        // The subject id is read back from the LiveData just set, so it equals subjectId here, or
        // 0 if the value is null.
        viewModel.getCourseDetail(id, viewModel.courseSubjectIdData.value ?: 0)
        //评论总数
        viewModel.courseCommentTotalData.observe(this, Observer { t ->
            if (tabTitles.size == 2) {
                tabTitles[1] = "评论（$t）"
            } else {
                tabTitles[2] = "评论（$t）"
            }
            mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles)
        })
        //详情数据
        viewModel.courseDetailData.observe(this, Observer {
            // The fragments already exist, so each one is matched by type and given its part of
            // the new detail.
            if (contentLoaded) {
                for (fragment in fragmentList) {
                    if (fragment is CourseDetailContentFragment) {
                        fragment.setContent(it.question)
                    } else if (fragment is CourseDetailAnswerFragment) {
                        fragment.setContent(it.answer)
                    }
                }
            } else {
                // Order must match tabTitles: content first, the answer only when its text is
                // non-blank, and comments last.
                fragmentList.clear()
                fragmentList.add(CourseDetailContentFragment.newInstance(typeId, it.question))
                if (it.answer.isNullOrBlank()) {
                    //试卷 评论
                    tabTitles = arrayOf("试卷", "评论（0）")
                } else {
                    //试卷  答案 评论
                    tabTitles = arrayOf("试卷", "答案", "评论（0）")
                    fragmentList.add(CourseDetailAnswerFragment.newInstance(it.answer))
                }
                fragmentList.add(CourseDetailCommentFragment.newInstance(id))
                // The adapter is created only after the list and titles are complete, since it
                // reads both by position.
                setupViewPager()
                contentLoaded = true
            }
        })
        /**
         * 评论数量更新
         */
        LiveEventBus
            .get("COURSECOMMENTCOUNTEVENT", CourseCommentCountEvent::class.java)
            .observe(this, Observer {
            })

        /**
         * 点击评论
         */
        viewModel.currentComment.observe(this, Observer {
            //评论
            toggleCommentPanel(it)
        })
        //评论列表更新
        viewModel.pascalAttrSonCommentData.observe(this, Observer {
            // On page 1 the list is replaced via setNewList.
            if (commentPage == 1) {
                mBinding.commentView.setNewList(it.toMutableList())
                mBinding.commentView.setMoreEnd(true)
            } else {
                // On a later page, an empty result calls setMoreEnd(false) and leaves the list as
                // is, while a non-empty one goes to setList.
                if (it.isEmpty()) {
                    mBinding.commentView.setMoreEnd(false)
                } else {
                    mBinding.commentView.setMoreEnd(true)
                    mBinding.commentView.setList(it.toMutableList())
                }
            }
        })
        //评论页码更新
        viewModel.pascalAttrSonCommentPageData.observe(this, Observer {
            //全部加载完毕
            if (it == commentPage) {
                mBinding.commentView.setMoreEnd(false)
            }
        })
        //评论总数
        viewModel.pascalAttrSonCommentTotalData.observe(this, Observer {
            // Shows the reply total reported by the view model.
            mBinding.commentView.setTotal(it)
        })
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        mBinding.viewModel = viewModel
        mBinding.commonTitle.setOnRightClickListener(View.OnClickListener {
            viewModel.showShareDialog()
        })
        mBinding.commentView.setDelegate(object : CommentDialogView.CommentActionDelegate {

            override fun onCommentSubmit(fatherId: Int, img: String, content: String) {
                // Sends the parent id, text and current commentPage; img is not passed on.
                viewModel.addSubjectCommentSon(fatherId, content, commentPage)
            }

            // reset restarts at page 1; otherwise the page advances (e.g. 2 becomes 3) before the
            // fetch.
            override fun onLoadComments(commentId: String, reset: Boolean) {
                if (reset) {
                    commentPage = 1
                } else {
                    commentPage++
                }
                viewModel.getPascalAttrSonComment(commentId, commentPage)
            }

            override fun onAvatarClick(userId: Int?) {
                ActivityNavigator.instance.startUserActivity(userId ?: 0)
            }

            override fun onMoreClick(obj: Any) {
                // The delegate must pass a CommentItem, or this cast throws ClassCastException.
                val item = obj as CommentItem
                viewModel.showCommentManageDialog(
                    item.uid,
                    item.comment_id,
                    DELETE_TYPE.DELETEPASCALATTRCOMMENT,
                    REPORT_TYPE.SUBJECT
                ) {
                    // When the manage action's callback runs, a refresh event is posted and the
                    // replies of the item's parent comment are reloaded from page 1.
                    LiveEventBus.get<RefreshEvent>("COMMONREFRESHEVENT")
                        .post(RefreshEvent(true))
                    commentPage = 1
                    viewModel.getPascalAttrSonComment(item.father_id.toString(), commentPage)
                }
            }
        })

        mBinding.viewComment.setOnClickListener(View.OnClickListener {
            viewModel.showCommentDialog()
        })
        mBinding.viewIvComment.setOnClickListener(View.OnClickListener {
            viewModel.showCommentDialog()
        })
        setupLocation()
    }

    /**
     * Uses high-accuracy mode and repeats every 2000 ms (2 * 1000) until onLocationChanged stops
     * the client.
     */
    private fun setupLocation() {
        locationClient = AMapLocationClient(this)
        locationOption = AMapLocationClientOption()
        locationClient?.setLocationListener(this)//回调监听
        locationOption?.setLocationMode(
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        )
        locationOption?.setInterval(2 * 1000.toLong())//定时定位
        locationClient?.setLocationOption(locationOption)
        locationClient?.startLocation()
    }

    /**
     * 定位结果回调
     */
    override fun onLocationChanged(location: AMapLocation?) {
        location?.let {
            // errorCode 0 means success. Only then is the city stored and location stopped, so
            // failed fixes keep retrying every 2 seconds.
            if (it.errorCode == 0) {
                viewModel.locationData.value = it.city.toString()
                locationClient?.stopLocation()
            }
        }
    }

    /**
     * Back closes an open comment panel first; the page closes only when the panel is not visible.
     */
    override fun onBackPressed() {
        if (mBinding.commentView.getVisibility() == View.VISIBLE) {
            mBinding.commentView.setVisibility(View.GONE)
            mBinding.commentView.setAnimation(AnimationFactory.hideAnimation())
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client created in setupLocation.
        locationClient?.onDestroy()
    }

    private fun setupViewPager() {
        mBinding.viewPager.adapter =
            object : FragmentPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int {
                    return fragmentList.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabTitles[position]
                }
            }
        // Keeps every other page alive: 3 fragments give a limit of 2, and 2 fragments give 1.
        mBinding.viewPager.setOffscreenPageLimit(fragmentList.size - 1)
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles)
        if (tabType == 2) {
            //类型为2时切换到第二个标签
            mBinding.tabLayout.currentTab = 1
        }

    }

    /**
     * 打开评论
     */
    fun toggleCommentPanel(commentItem: CommentItem) {
        mBinding.commentView.apply {
            // A hidden panel is bound to commentItem and then shown. A visible panel is hidden,
            // whatever item is passed.
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
                bindComment(commentItem)
                animation = AnimationFactory.showAnimation()
            } else {
                visibility = View.GONE
                animation = AnimationFactory.hideAnimation()
            }
        }
    }
}
