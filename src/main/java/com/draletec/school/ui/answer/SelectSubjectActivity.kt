/*
 * Shows question subjects in a vertical list. initView builds the list and seeds it with any
 * subject data the view model already holds. initData asks the view model to load subjects and
 * replaces the whole list with each new value of subjectData. Row taps go to
 * SelectSubjectItemClickListener.
 */
package com.draletec.school.ui.answer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.SelectSubjectAdaoter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySelectSubjectBinding
import com.draletec.school.viewmodel.mine.ApplyViewModel

class SelectSubjectActivity : BaseBindingActivity<ApplyViewModel, ActivitySelectSubjectBinding>() {
    private val adapter by lazy { SelectSubjectAdaoter() }

    override fun layoutId() = R.layout.activity_select_subject

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectSubjectActivity.adapter
            // If no subjects have loaded yet, the list starts empty instead of failing on null.
            this@SelectSubjectActivity.adapter.addData(viewModel.subjectData.value ?: mutableListOf())
            this@SelectSubjectActivity.adapter.apply {
                animationEnable = true
                // With first-only off, the scale-in animation runs each time a row is bound, not
                // only the first time.
                isAnimationFirstOnly = false
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                setOnItemClickListener(SelectSubjectItemClickListener)
            }
        }
    }

    override fun initData() {
        // 获取科目
        viewModel.getQuestionSubject()
        // 接受适配数据
        viewModel.subjectData.observe(this) { subjects -> adapter.setList(subjects) }
    }
}
