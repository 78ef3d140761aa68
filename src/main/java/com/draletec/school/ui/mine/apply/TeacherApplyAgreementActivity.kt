/*
 * Shows the teacher application agreement and opens TeacherApplyActivity only once its checkbox is
 * ticked. Tapping the read text ticks the box. Tapping apply with the box ticked opens the form
 * and finishes this screen, so back does not return here; otherwise a short toast asks the user to
 * agree first.
 */
package com.draletec.school.ui.mine.apply

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityTeacherApplyAgreementBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.MineViewModel

class TeacherApplyAgreementActivity : BaseBindingActivity<MineViewModel, ActivityTeacherApplyAgreementBinding>() {
    override fun layoutId(): Int = R.layout.activity_teacher_apply_agreement

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.readTextView.setOnClickListener {
            mBinding.readCheckBox.isChecked = true
        }
        mBinding.applyTextView.setOnClickListener {
            if (mBinding.readCheckBox.isChecked) {
                ActivityNavigator.startActivityFromCurrent(TeacherApplyActivity::class.java)
                finish()
            } else {
                ToastUtils.showShort("请先同意本协议!")
            }
        }
    }
}
