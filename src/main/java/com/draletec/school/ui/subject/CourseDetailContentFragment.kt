/*
 * Shows a course's content as images taken from a comma-separated string, plus a list of
 * recommended subjects. Content arrives through the fragment arguments or setContent and goes into
 * viewModel.content. Its observer builds a full image list and a one-image list, fills the image
 * adapter, and swaps between the two lists whenever isShowAll changes. The expand button toggles
 * isShowAll for users who teach the subject or have bought the questions; anyone else gets a pay
 * dialog that reloads the course detail through the activity-scoped view model.
 */
package com.draletec.school.ui.subject

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.CourseImageAdapter
import com.draletec.school.adapter.SdRecommendAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.SubjectItem
import com.draletec.school.databinding.FragmentCourseDetailContentBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.UserPrefs
import com.draletec.school.viewmodel.CourseViewModel

class CourseDetailContentFragment : BaseBindingFragment<CourseViewModel, FragmentCourseDetailContentBinding>() {

    /**
     * Scoped to the host activity, so it holds the course name, detail and ids that the click
     * handlers read. It is a separate instance from this fragment's own viewModel.
     */
    private val activityCourseViewModel by activityViewModels<CourseViewModel>()

    private val imageAdapter by lazy { CourseImageAdapter() }

    private val recommendAdapter by lazy { SdRecommendAdapter() }

    override fun layoutId(): Int = R.layout.fragment_course_detail_content

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.tvAll.setOnClickListener {
            with(activityCourseViewModel) {
                val courseName = courseNameData.value!!
                // Teachers of the subject and buyers may expand. Flipping isShowAll runs the
                // observer set up in lazyLoadData, which swaps the adapter list and the button
                // label.
                if (UserPrefs.teachesSubject(courseName) || courseDetailData.value!!.isBuyQuestion) {
                    viewModel.isShowAll.value = !viewModel.isShowAll.value!!
                    return@with
                }
                // Not bought yet: pay first, then reload the course detail
                DialogHelper.showPayDialog(activity!!, courseDetailData.value!!.question_price) {
                    // After payment, the course is bought with its id, pascal_id and a count of 1.
                    // On success it is marked bought locally and the detail is fetched again, with
                    // missing ids sent as 0.
                    viewModel.buyPascalAttr(courseDetailData.value!!.id, courseDetailData.value!!.pascal_id, 1) {
                        courseDetailData.value!!.isBuyQuestion = true
                        activityCourseViewModel.getCourseDetail(activityCourseViewModel.subjectIdData.value ?: 0, activityCourseViewModel.courseSubjectIdData.value ?: 0)
                    }
                }
            }
        }
        setupRecommendList()
    }

    /**
     * Called from the content observer each time a non-empty content string arrives. addData
     * appends to whatever the adapter already holds.
     */
    private fun setupImageList(otherList: List<String>) {
        mBinding.cdcContentRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = imageAdapter
            imageAdapter.addData(otherList)
            imageAdapter.apply {
                animationEnable = false
                // Picks what a tapped image previews. Teachers get all images on the alternate
                // CDN, buyers get all images, and everyone else gets only the first image.
                setOnItemClickListener { _, _, position ->
                    with(activityCourseViewModel) {
                        if (UserPrefs.teachesSubject(courseNameData.value!!)) {
                            ActivityNavigator.previewPhotosWithAltCdn(position, viewModel.allImageData.value!!, true)
                            return@with
                        }
                        if (courseDetailData.value!!.isBuyQuestion) {
                            ActivityNavigator.previewPhotosWithCdn(position, viewModel.allImageData.value!!, true)
                        } else {
                            ActivityNavigator.previewPhotosWithCdn(position, viewModel.singleImageData.value!!, true)
                        }
                    }
                }
            }

        }
    }

    private fun setupRecommendList() {
        mBinding.recyclerViewSecond.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recommendAdapter
            recommendAdapter.apply {
                // Seeds the list with any recommendations already loaded, or with an empty list.
                // The observer in lazyLoadData replaces this once the request returns.
                addData(viewModel.sdRecommendData.value ?: arrayListOf())
                animationEnable = true
                isAnimationFirstOnly = false
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                setOnItemClickListener { _, _, position ->
                    val bundle = Bundle().apply {
                        // Each row is cast to SubjectItem, and its id and type_id become the "id"
                        // and "typeId" extras.
                        with(data[position] as SubjectItem) {
                            putInt("id", id)
                            putInt("typeId", type_id)
                        }
                    }
                    ActivityNavigator.startActivityWithBundle(SubjectDetailActivity::class.java, bundle)
                    // Finishing the current activity replaces this detail screen instead of
                    // stacking another one on top of it.
                    ActivityNavigator.finishCurrentActivity()
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The defaults are 0 and an empty string when no value is present, and typeId also falls
        // back to 0 below.
        val typeId = arguments?.getInt("typeId", 0)
        val content = arguments?.getString("content", "")
        viewModel.getRecommendSubjectList(typeId ?: 0)
        viewModel.sdRecommendData.observe(this) {
            recommendAdapter.setList(it)
        }
        viewModel.content.observe(this) {
            // Null, empty or whitespace content shows the placeholder image and hides both the
            // image list and the expand button.
            if (it.isNullOrEmpty() || it.isBlank()) {
                mBinding.cdcContentIv.setImageResource(R.mipmap.sdc_none_bg)
                mBinding.cdcContentIv.visibility = View.VISIBLE
                mBinding.cdcContentRv.visibility = View.GONE
                mBinding.tvAll.visibility = View.GONE
            } else {
                // For example, "a.aliyuncs.com/x.jpg,b.png" becomes
                // ["a.aliyuncs.com/x.jpg?x-oss-process=style/sample", "b.png"].
                val imageList = it.split(",")
                mBinding.cdcContentIv.visibility = View.GONE
                mBinding.cdcContentRv.visibility = View.VISIBLE
                mBinding.tvAll.visibility = View.VISIBLE
                val list = arrayListOf<String>()
                // Aliyun OSS images get the processing style appended
                imageList.forEach { image ->
                    if (image.contains("aliyuncs.com")) {
                        list.add("$image?x-oss-process=style/sample")
                    } else {
                        list.add(image)
                    }
                }
                // split always returns at least one element, so list[0] exists. The single list is
                // the collapsed view, holding only the first image.
                viewModel.singleImageData.value = arrayListOf()
                viewModel.singleImageData.value!!.add(list[0])
                viewModel.allImageData.value = list
                val otherList = if (viewModel.isShowAll.value == true) viewModel.allImageData.value!! else viewModel.singleImageData.value!!
                setupImageList(otherList)
                // This observer is registered here so it only runs once image lists exist. If
                // isShowAll already holds a value, LiveData delivers it at once and sets the
                // label.
                viewModel.isShowAll.observe(this@CourseDetailContentFragment) { show ->
                    if (show) {
                        mBinding.tvAll.text = "折叠收起"
                        imageAdapter.setList(viewModel.allImageData.value!!)
                    } else {
                        imageAdapter.setList(viewModel.singleImageData.value!!)
                        mBinding.tvAll.text = "展开查看全部"
                    }
                }
            }
        }
        // This is set after the observers are attached, so the argument content goes straight
        // through the observer above.
        viewModel.content.value = content
    }

    /**
     * Replaces the content later and runs the content observer again, which rebuilds both image
     * lists.
     */
    fun setContent(content: String) {
        viewModel.content.value = content
    }

    companion object {
        /**
         * Packs typeId and content into the arguments that lazyLoadData reads.
         */
        fun newInstance(typeId: Int, content: String): Fragment {
            return CourseDetailContentFragment().apply {
                val bundle = Bundle().apply {
                    putInt("typeId", typeId)
                    putString("content", content)
                }
                arguments = bundle
            }
        }
    }
}
