/*
 * Shows a course's answer as a list of images, where users who have not bought the answer see only
 * the first image until they pay. A comma-separated content string reaches the fragment's own
 * CourseViewModel through the arguments or setContent, and its observer builds a one-image list
 * and a full list and fills the RecyclerView. The toggle button flips isShowAll, and a second
 * observer swaps the adapter list to match. Purchase state and course name come from the
 * activity-scoped CourseViewModel, so that model must already hold course detail before the user
 * taps anything.
 */
package com.draletec.school.ui.subject

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.draletec.school.R
import com.draletec.school.adapter.CourseImageAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentCoursedetailanswerBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.UserPrefs
import com.draletec.school.viewmodel.CourseViewModel

/**
 * 描述：课程详情-答案
 */
class CourseDetailAnswerFragment : BaseBindingFragment<CourseViewModel, FragmentCoursedetailanswerBinding>() {

    /**
     * The same adapter instance is filled by showImages and refilled by the isShowAll observer, so
     * both always act on the list on screen.
     */
    private val adapter by lazy { CourseImageAdapter() }

    override fun layoutId() = R.layout.fragment_coursedetailanswer

    /**
     * This is a separate instance from the fragment's viewModel; it holds courseNameData,
     * courseDetailData and the ids used to reload the detail.
     */
    private val activityViewModel by activityViewModels<CourseViewModel>()

    /**
     * Setting content runs the observer registered in lazyLoadData again, which rebuilds both
     * image lists.
     */
    fun setContent(content: String) {
        viewModel.content.value = content
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.tvAll.setOnClickListener {
            // A tap opens the pay dialog unless the user teaches this subject or has already
            // bought the answer; in those cases it only expands or collapses the list.
            if (!UserPrefs.instance.teachesSubject(activityViewModel.courseNameData.value!!) && !activityViewModel.courseDetailData.value!!.isBuyAnswer) {
                DialogHelper.instance.showPayDialog(activity!!, activityViewModel.courseDetailData.value!!.answer_price) {
                    // After a successful purchase, the local detail is marked bought and then
                    // reloaded, with null subject ids sent as 0.
                    viewModel.buyPascalAttr(activityViewModel.courseDetailData.value!!.id, activityViewModel.courseDetailData.value!!.pascal_id, 2) {
                        activityViewModel.courseDetailData.value!!.isBuyAnswer = true
                        activityViewModel.getCourseDetail(activityViewModel.subjectIdData.value ?: 0, activityViewModel.courseSubjectIdData.value ?: 0)
                    }
                }
            } else {
                // This assumes isShowAll already holds a value, because of the non-null assertion.
                viewModel.isShowAll.value = !viewModel.isShowAll.value!!
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        //答案
        val content = arguments?.getString("content", "")
        viewModel.content.observe(this, Observer { result ->
            if (result.isNullOrBlank()) {
                mBinding.cdaContentIv.setImageResource(R.mipmap.sdc_none_bg)
                mBinding.cdaContentIv.visibility = View.VISIBLE
                mBinding.cdaContentRv.visibility = View.GONE
                mBinding.tvAll.visibility = View.GONE
            } else {
                // For example, "a.png,b.png" gives two entries, and list[0] ("a.png") becomes the
                // whole collapsed list.
                val images = result.split(",")
                mBinding.cdaContentIv.visibility = View.GONE
                mBinding.cdaContentRv.visibility = View.VISIBLE
                mBinding.tvAll.visibility = View.VISIBLE
                val list = arrayListOf<String>().apply {
                    images.forEach {
                        if (it.contains("aliyuncs.com")) {
                            // Only URLs containing "aliyuncs.com" get the OSS style suffix, e.g.
                            // "x.aliyuncs.com/a.png" becomes
                            // "x.aliyuncs.com/a.png?x-oss-process=style/draletec"; others pass
                            // through unchanged.
                            add("$it?x-oss-process=style/draletec")
                        } else {
                            add(it)
                        }
                    }
                }
                viewModel.singleImageData.value = arrayListOf()
                viewModel.singleImageData.value!!.add(list[0])
                viewModel.allImageData.value = list
                // For the first display, a null isShowAll counts as collapsed.
                if (viewModel.isShowAll.value == true) {
                    showImages(viewModel.allImageData.value!!)
                } else {
                    showImages(viewModel.singleImageData.value!!)
                }
                // When the toggle changes, this swaps the adapter list and the button text ("折叠收起"
                // when expanded, "展开查看全部" when collapsed).
                viewModel.isShowAll.observe(this, Observer {
                    if (it) {
                        mBinding.tvAll.text = "折叠收起"
                        adapter.setList(viewModel.allImageData.value!!)
                    } else {
                        adapter.setList(viewModel.singleImageData.value!!)
                        mBinding.tvAll.text = "展开查看全部"
                    }
                })
            }
        })
        // Seeding content from the arguments here triggers the observer registered just above.
        viewModel.content.value = content
    }

    /**
     * 图片展示
     */
    private fun showImages(list: List<String>) {
        mBinding.cdaContentRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CourseDetailAnswerFragment.adapter
            this@CourseDetailAnswerFragment.adapter.apply {
                // addData appends to what the adapter already holds rather than replacing it.
                addData(list)
                animationEnable = false
                setOnItemClickListener { _, _, position ->
                    if (UserPrefs.instance.teachesSubject(activityViewModel.courseNameData.value!!)) {
                        ActivityNavigator.instance.previewPhotosWithAltCdn(
                            position,
                            viewModel.allImageData.value!!,
                            true
                        )
                    } else if (activityViewModel.courseDetailData.value!!.isBuyAnswer) {
                        ActivityNavigator.instance.previewPhotosWithCdn(
                            position,
                            viewModel.allImageData.value!!,
                            true
                        )
                    } else {
                        ActivityNavigator.instance.previewPhotosWithCdn(
                            position,
                            viewModel.singleImageData.value!!,
                            true
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The content is stored under the "content" key, which lazyLoadData reads back.
         */
        fun newInstance(content: String): Fragment {
            return CourseDetailAnswerFragment().apply {
                arguments = Bundle().apply {
                    putString("content", content)
                }
            }
        }
    }

}
