/*
 * Shows one answered question. The id from the launching intent goes to the view model, which
 * loads the details. The observer then fills in the title, class name, receive and answer times,
 * the question and answer images, and a success marker. Each image list is split from a
 * comma-joined string and shown by its own adapter. Tapping an image opens a photo preview of that
 * list, starting at the tapped position.
 */
package com.draletec.school.ui.answer

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.draletec.school.R
import com.draletec.school.adapter.CourseImageAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityAnswerDetailsBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.viewmodel.AnswerViewModel

class AnswerDetailsActivity :
    BaseBindingActivity<AnswerViewModel, ActivityAnswerDetailsBinding>() {

    /**
     * Two separate adapters, so the question and answer lists each keep their own items.
     */
    private val questionAdapter: CourseImageAdapter by lazy { CourseImageAdapter() }
    private val answerAdapter: CourseImageAdapter by lazy { CourseImageAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_answer_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }


    private fun showAnswerImages(imageList: List<String>) {
        mBinding.rvAnswer.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = answerAdapter
            answerAdapter.addData(imageList)
            answerAdapter.animationEnable = false
            // The tapped position indexes into imageList, so the preview opens on the same image;
            // toList hands over a copy of the list.
            answerAdapter.setOnItemClickListener { _, _, postition ->
                ActivityNavigator.previewPhotosWithCdn(
                    postition,
                    imageList.toList(),
                    true
                )
            }
        }

    }

    private fun showQuestionImages(imageList: List<String>) {
        mBinding.rvQuestion.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = questionAdapter
            questionAdapter.addData(imageList)
            questionAdapter.animationEnable = false
            questionAdapter.setOnItemClickListener { _, _, postition ->
                ActivityNavigator.previewPhotosWithCdn(
                    postition,
                    imageList.toList(),
                    true
                )
            }
        }

    }


    override fun initData() {
        // A missing id extra falls back to 0, and that 0 is still sent to getQuestionDetail.
        viewModel.answerIdData.value = intent.getIntExtra("id", 0)
        viewModel.getQuestionDetail(viewModel.answerIdData.value!!)
        viewModel.questionDetailData.observe(this) {
            mBinding.titleBar.setRightText(it.subject_name)
            mBinding.tvClassName.text = it.class_name
            mBinding.tvStartTime.text = it.class_name
            // Timestamps arrive in seconds and are scaled to milliseconds, e.g. 1700000000 becomes
            // 1700000000000. In the pattern, HH is the 24-hour field.
            mBinding.tvStartTime.text = DateFormatter.formatTimestampWithPattern(
                it.receive_time * 1000,
                "yyyy-MM-dd HH:mm:ss"
            )
            mBinding.tvEndTiem.text = DateFormatter.formatTimestampWithPattern(
                it.answer_time * 1000,
                "yyyy-MM-dd HH:mm:ss"
            )
            // Splitting "a.jpg,b.jpg" gives two entries; an empty string gives one empty entry,
            // which still becomes an adapter item.
            val questionList = it.question.split(",")
            val answerList = it.answer.split(",")
            showQuestionImages(questionList)
            showAnswerImages(answerList)
            // Status 2 or above shows the success view; 0 or 1 hides it.
            if (it.status >= 2) {
                mBinding.viewSuccess.visibility = View.VISIBLE
            } else {
                mBinding.viewSuccess.visibility = View.GONE
            }
        }

    }
}
