/*
 * Shows a pickable list of either grades (type extra 1, also the default) or subjects (type 2)
 * from SquarePublishViewModel and returns the tapped item to the caller. initData fetches and
 * observes the chosen list, setupList seeds the adapter from whatever the LiveData already holds,
 * and a tap sends the item back with setResult and finishes.
 */
package com.draletec.school.ui.square

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.SquareQuestionDataAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommonData
import com.draletec.school.databinding.ActivitySquareQuestionDataBinding
import com.draletec.school.viewmodel.SquarePublishViewModel

class SquareQuestionDataActivity :
    BaseBindingActivity<SquarePublishViewModel, ActivitySquareQuestionDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_square_question_data

    override fun initData() {
        // Any type other than 1 or 2 loads and observes nothing, so the list stays empty.
        dataType = intent.getIntExtra("type", 1)
        if (dataType == 1) {
            viewModel.getQuestionGrade()
            viewModel.gradeData.observe(this, Observer {
                adapter.setList(it)
            })
        } else if (dataType == 2) {
            viewModel.getQuestionSubject()
            viewModel.subjectData.observe(this, Observer {
                adapter.setList(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupList()
    }

    private val adapter: SquareQuestionDataAdapter by lazy { SquareQuestionDataAdapter() }

    private fun setupList() {
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SquareQuestionDataActivity.adapter
            if (dataType == 1) {
                // This seeding is replaced by setList once the observer in initData delivers its
                // data.
                this@SquareQuestionDataActivity.adapter.addData(viewModel.gradeData.value ?: ArrayList())
            } else if (dataType == 2) {
                this@SquareQuestionDataActivity.adapter.addData(viewModel.subjectData.value ?: ArrayList())
            }
            this@SquareQuestionDataActivity.adapter.animationEnable = true
            this@SquareQuestionDataActivity.adapter.isAnimationFirstOnly = false
            this@SquareQuestionDataActivity.adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        }
        // The first parameter shadows the field, so adapter.data here is the clicked adapter's
        // current list.
        adapter.setOnItemClickListener { adapter, _, i ->
            val intent = Intent()
            intent.putExtra("selectData", adapter.data[i] as CommonData)
            // The type is echoed back so the caller can tell whether selectData is a grade or a
            // subject.
            intent.putExtra("type", dataType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private var dataType: Int = 1
}
