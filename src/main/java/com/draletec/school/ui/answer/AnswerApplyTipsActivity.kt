/*
 * Shows the answer application tips screen from its layout and binds the AnswerViewModel to it; it
 * loads no data of its own.
 */
package com.draletec.school.ui.answer

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityAnswerApplyTipsBinding
import com.draletec.school.viewmodel.AnswerViewModel

class AnswerApplyTipsActivity :
    BaseBindingActivity<AnswerViewModel, ActivityAnswerApplyTipsBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_answer_apply_tips
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
    }

    /**
     * Left empty: the screen's content comes from the layout and the bound view model.
     */
    override fun initData() {
    }


}
