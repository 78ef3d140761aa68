/*
 * Screen for composing a publication: it binds the view model to the layout, fills four spinners
 * from the view model's LiveData lists, and copies each spinner's current item into a matching
 * parameter field on the view model. initView wires the listeners; initData requests the options,
 * registers the observers, then calls initStatusData. Tapping the content area calls
 * getQuestionSubject, and when subjectData emits, a dialog lets the user pick subjects, which are
 * stored in subjectSelectedData and shown joined in submitText. The title's right action calls
 * addPascal and passes finish as its callback.
 */
package com.draletec.school.ui.subject

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommonData
import com.draletec.school.databinding.ActivityPublishSubjectBinding
import com.draletec.school.util.DialogHelper
import com.draletec.school.viewmodel.PublishSubjectViewModel

class PublishSubjectActivity :
    BaseBindingActivity<PublishSubjectViewModel, ActivityPublishSubjectBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_publish_subject
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.apply {
            this.viewModel = this@PublishSubjectActivity.viewModel
            commonTitle.apply {
                setRightText("立即发布")
                setRightTextColor(resources.getColor(R.color.white))
                // finish runs only if addPascal invokes the callback it is given.
                setOnRightClickListener {
                    this@PublishSubjectActivity.viewModel.addPascal {
                        finish()
                    }
                }
            }

            // Spinner positions follow the order of the names attached in initData, so position n
            // maps to element n of areaData; with no value yet, the parameter becomes null. The
            // fourth spinner sets the type parameter and the third sets status.
            spinnerFirst.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                this@PublishSubjectActivity.viewModel.apply {
                    areaDateParam = areaData.value?.get(position)
                }
            }
            spinnerSecond.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                this@PublishSubjectActivity.viewModel.apply {
                    gradeDataParam = gradeData.value?.get(position)
                }
            }
            spinnerFourth.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                this@PublishSubjectActivity.viewModel.apply {
                    typeDataParam = typeData.value?.get(position)
                }
            }
            spinnerThird.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                this@PublishSubjectActivity.viewModel.apply {
                    statusDataParam = statusData.value?.get(position)
                }
            }
            contentLayout.setOnClickListener {
                this@PublishSubjectActivity.viewModel.getQuestionSubject()
            }
        }

    }

    override fun initData() {
        viewModel.apply {
            getSubjectOptions()
            // Each observer rebuilds its spinner's names from the new list and, when the list is
            // not empty, presets the parameter to the first item, so it matches the spinner's
            // initial entry before any selection.
            areaData.observe(this@PublishSubjectActivity) {
                val nameList = mutableListOf<String>()
                it.forEach { name -> nameList.add(name.area_name) }
                mBinding.spinnerFirst.attachDataSource(nameList)
                if (nameList.isNotEmpty()) viewModel.apply {
                    areaDateParam = it[0]
                }
            }
            gradeData.observe(this@PublishSubjectActivity) {
                val nameList = mutableListOf<String>()
                it.forEach { name -> nameList.add(name.title) }
                mBinding.spinnerSecond.attachDataSource(nameList)
                if (nameList.isNotEmpty()) viewModel.apply {
                    gradeDataParam = it[0]
                }
            }
            typeData.observe(this@PublishSubjectActivity) {
                val nameList = mutableListOf<String>()
                it.forEach { name -> nameList.add(name.title) }
                mBinding.spinnerFourth.attachDataSource(nameList)
                if (nameList.isNotEmpty()) viewModel.apply {
                    typeDataParam = it[0]
                }
            }
            subjectData.observe(this@PublishSubjectActivity) {
                // The dialog reports the chosen indices; keep the matching items and show their names
                DialogHelper.instance.showSubjectDialog(this@PublishSubjectActivity, it) { indexList ->
                    if (indexList.isEmpty()) {
                        // An empty selection clears both the stored list and the shown text, so no
                        // earlier choice is kept.
                        viewModel.subjectSelectedData.value = mutableListOf()
                        mBinding.submitText.text = ""
                    } else {
                        // Indices are resolved against subjectData's value when the callback runs,
                        // so they must refer to the list the dialog was shown with.
                        val commonDataList = mutableListOf<CommonData>()
                        val name = StringBuilder()
                        indexList.forEach { index ->
                            commonDataList.add(viewModel.subjectData.value!![index])
                            name.append(",${viewModel.subjectData.value!![index].name}")
                        }
                        // Every name is appended with a leading comma, so deleting the first
                        // character removes only the first one; picking indices [0, 2] from A, B,
                        // C builds ",A,C" and shows "A,C".
                        name.deleteCharAt(0)
                        viewModel.subjectSelectedData.value = commonDataList
                        mBinding.submitText.text = name.toString()
                    }
                }
            }
            statusData.observe(this@PublishSubjectActivity) {
                val nameList = mutableListOf<String>()
                it.forEach { name -> nameList.add(name.lab) }
                mBinding.spinnerThird.attachDataSource(nameList)
                if (nameList.isNotEmpty()) viewModel.apply {
                    statusDataParam = it[0]
                }
            }

            // Called after the observers are registered; its result reaches spinnerThird through
            // the statusData observer.
            initStatusData()
        }
    }
}
