/*
 * Shows a paged list of comments for the course attribute id passed in through the fragment
 * arguments. The fragment's own CourseViewModel fetches each page, and one observer on its comment
 * data either replaces the list (page 1) or appends to it. Scrolling to the end, the comment
 * dialog callback and the shared refresh event each move the page counter and then request that
 * page. The comment total and the tapped comment are copied into the activity-scoped view model.
 */
package com.draletec.school.ui.subject

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.draletec.school.R
import com.draletec.school.adapter.SdCommentAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.DELETE_TYPE
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.databinding.FragmentCourseDetailCommentBinding
import com.draletec.school.event.RefreshEvent
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.CourseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 评语
 */
class CourseDetailCommentFragment : BaseBindingFragment<CourseViewModel, FragmentCourseDetailCommentBinding>() {
    // Shared with the hosting activity
    private val activityViewModel: CourseViewModel by activityViewModels()
    /**
     * A single lazily created adapter is returned by obtainAdapter, so the RecyclerView, the click
     * listeners and the data observer all work on the same instance.
     */
    private val adapter: SdCommentAdapter by lazy { SdCommentAdapter() }

    companion object {

        /**
         * The id is stored under "attrId", which lazyLoadData reads back before the first fetch.
         */
        fun newInstance(attrId:Int): Fragment {
            return CourseDetailCommentFragment().apply {
                arguments = Bundle().apply { putInt("attrId", attrId) }
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding.commentRv.layoutManager = LinearLayoutManager(mBinding.commentRv.context)
        mBinding.commentRv.adapter = obtainAdapter()
        with(obtainAdapter()) {
            // This seeds the list with comments already loaded, or with an empty list when none
            // are loaded yet.
            addData(viewModel.courseCommentData.value ?: mutableListOf())
            // 动画相关
            animationEnable = true
            isAnimationFirstOnly = false

            addChildClickViewIds(
                R.id.item_reply_count,
                R.id.item_avatar,
                R.id.item_username,
                R.id.ivMore
            )
            setOnItemChildClickListener { _, view, position ->
                val comment: CommentItem = data[position]
                when (view.id) {
                    R.id.item_avatar, R.id.item_username -> {
                        ActivityNavigator.instance.startUserActivity(comment.uid)
                    }
                    R.id.item_reply_count -> {
                        // The tapped comment goes to the activity-scoped view model, not to this
                        // fragment's own one.
                        obtainViewModel().currentComment.value = comment
                    }
                    R.id.ivMore -> {
                        viewModel.showCommentManageDialog(
                            comment.uid,
                            comment.comment_id,
                            DELETE_TYPE.DELETEPASCALATTRCOMMENT,
                            REPORT_TYPE.SUBJECT,
                            {
                                // After the dialog action, this returns to page 1, so the observer
                                // replaces the whole list instead of appending.
                                page = 1
                                viewModel.getCourseCommentList(page)
                            })
                    }
                }
            }
            // Load-more does not fire while the comments do not fill the screen.
            loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule?.setOnLoadMoreListener {
                // For example, if commentPageData is 3 and page is 2, page becomes 3 and page 3 is
                // fetched. On the next scroll page equals 3, so loading ends.
                if (page != viewModel.commentPageData.value) {
                    page++
                    viewModel.getCourseCommentList(page)
                } else {
                    loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }

    private fun obtainAdapter(): SdCommentAdapter {
        return adapter
    }

    private fun obtainViewModel(): CourseViewModel {
        return activityViewModel
    }

    override fun layoutId(): Int {
        return R.layout.fragment_course_detail_comment
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.courseAttrIdData.value = arguments?.getInt("attrId")
        viewModel.getCourseCommentList(page)
        // This forwards the comment total to the activity-scoped view model.
        viewModel.courseCommentTotalData.observe(this, Observer {
            obtainViewModel().courseCommentTotalData.value = it
        })
        viewModel.courseCommentData.observe(this) { coursesList ->
            if (page == 1) {
                obtainAdapter().setList(coursesList)
            } else {
                // An empty later page means there are no more comments.
                if (coursesList.isEmpty()) {
                    obtainAdapter().loadMoreModule?.loadMoreEnd()
                } else {
                    obtainAdapter().loadMoreModule?.loadMoreComplete()
                    obtainAdapter().data.addAll(coursesList)
                    obtainAdapter().notifyDataSetChanged()
                }
            }
        }
        LiveEventBus.get("COMMONREFRESHEVENT", RefreshEvent::class.java)
            .observe(this, Observer {
                if (it.isRefresh) {
                    // The refresh event restarts at page 1, so the list is rebuilt from the new
                    // first page.
                    page = 1
                    viewModel.getCourseCommentList(page)
                }
            })
    }
}
