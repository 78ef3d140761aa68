/*
 * Lets a user fill in a teacher application by picking one image for each of three photo slots,
 * choosing subjects from a dialog, and submitting through ApplyViewModel. The activity reacts to
 * LiveData on the view model. A change to switchPhotoTagData runs a permission check and then
 * opens a single-image gallery picker, whose result goes to the URI LiveData matching that tag,
 * which in turn updates the ImageView. Subjects follow the same path: subjectData opens the
 * dialog, the picks go into subjectSelectedData, and that observer turns them into a comma-joined
 * id string in subject.
 */
package com.draletec.school.ui.mine.apply

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.CommonData
import com.draletec.school.databinding.ActivityTeacherApplyBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.ui.answer.AnswerApplyTipsActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.viewmodel.mine.ApplyViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions

class TeacherApplyActivity : BaseBindingActivity<ApplyViewModel, ActivityTeacherApplyBinding>() {
    /**
     * Request code handed to EasyPermissions along with the storage permission request.
     */
    private val requestCode = 100

    override fun layoutId(): Int = R.layout.activity_teacher_apply

    override fun initData() {
        viewModel.switchPhotoTagData.observe(this) {
            handlePhotoTag(it)
        }
        viewModel.qualificationUriData.observe(this) {
            mBinding.qualificationImage.setImageURI(it)
        }
        viewModel.positiveUriData.observe(this) {
            mBinding.positiveImage.setImageURI(it)
        }
        viewModel.reverseSideUriData.observe(this) {
            mBinding.reverseImage.setImageURI(it)
        }
        viewModel.subjectData.observe(this) {
            // The callback gets the picked positions in subjectData's list; an empty pick clears
            // both the selected list and the label, otherwise each index is looked up in
            // subjectData.value.
            DialogHelper.showSubjectDialog(this, it) { select ->
                if (select.isEmpty()) {
                    viewModel.subjectSelectedData.value = mutableListOf()
                    mBinding.tvSelected.text = ""
                    return@showSubjectDialog
                }
                val subjects = mutableListOf<CommonData>()
                val buffer = StringBuilder()
                select.forEach { idx ->
                    subjects.add(viewModel.subjectData.value!![idx])
                    buffer.append(",")
                    buffer.append(viewModel.subjectData.value!![idx].name)
                }
                // Drops the leading comma: picks 0 and 2 of Math, Art, Music build ",Math,Music",
                // shown as "Math,Music". The empty case returned above, so the buffer has at least
                // one character here.
                buffer.deleteCharAt(0)
                viewModel.subjectSelectedData.value = subjects
                mBinding.tvSelected.text = buffer.toString()
            }
        }
        viewModel.subjectSelectedData.observe(this) {
            val buffer = StringBuilder()
            it.forEach { kemu ->
                buffer.append(",")
                buffer.append(kemu.id)
            }
            // An empty selection leaves nothing to strip
            if (buffer.isNotEmpty()) {
                buffer.deleteCharAt(0)
            }
            // Items with ids 3 and 7 store "3,7"; an empty selection stores an empty string.
            viewModel.subject.value = buffer.toString()
        }
    }

    private fun handlePhotoTag(tag: String) {
        // From Android Q on, media location access is requested as well; earlier versions ask for
        // read storage only.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // If any permission is missing, the request is shown and the method returns without
        // opening the picker; nothing in this method reopens it after the grant.
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                requestCode,
                *perms
            )
            return
        }

        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageEngine.instance).setMaxSelectNum(1)
            .setSandboxFileEngine(UriToFileSandboxEngine()).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val media = result[0]
                    val path = media.path
                    // The tag captured before the gallery opened decides which slot gets the
                    // image; a tag matching none of the three names is ignored.
                    if (tag == viewModel.qualification) {
                        viewModel.qualificationUriData.value = Uri.parse(path)
                    } else if (tag == viewModel.positive) {
                        viewModel.positiveUriData.value = Uri.parse(path)
                    } else if (tag == viewModel.reverse_side) {
                        viewModel.reverseSideUriData.value = Uri.parse(path)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.submitButton.setOnClickListener {
            viewModel.applyQuestionTeacherCheck(this)
            mBinding.commonTitleBar.setRightImageShow(false)
        }
        // One shared listener instance opens the application tips screen from the title bar.
        mBinding.commonTitleBar.setOnRightClickListener(ApplyTipsOpener.instance)
        mBinding.subjectButton.setOnClickListener {
            viewModel.getQuestionSubject()
        }
    }

    class ApplyTipsOpener private constructor() : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityNavigator.startActivityFromCurrent(AnswerApplyTipsActivity::class.java)
        }

        companion object {
            val instance: ApplyTipsOpener = ApplyTipsOpener()
        }
    }
}
