/*
 * Collects an answer application: subjects chosen in a dialog and single gallery photos, all held
 * as LiveData in ApplyViewModel. The view model drives the photo flow by emitting a tag on
 * switchPhotoTagData, which opens the picker. The picked path comes back as a URI in the LiveData
 * that matches the tag, and observers show it in the image views. Subject positions chosen in the
 * dialog become subjectSelectedData, and its observer folds their ids into the comma-joined
 * subject value.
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
import com.draletec.school.databinding.ActivityAnswerApplyBinding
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
import java.util.ArrayList

class AnswerApplyActivity : BaseBindingActivity<ApplyViewModel, ActivityAnswerApplyBinding>() {

    override fun layoutId(): Int = R.layout.activity_answer_apply

    /**
     * Binds the view model into the layout. Submitting hands the check to applyQuestionCheck with
     * this activity and reveals the title bar's right image, whose click opens the tips screen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.submitText.setOnClickListener {
            viewModel.applyQuestionCheck(this)
            mBinding.titleBar.setRightImageShow(true)
        }
        mBinding.titleBar.setOnRightClickListener(AnswerApplyTipsOpener)

        mBinding.subjectLayout.setOnClickListener { viewModel.getQuestionSubject() }
    }

    override fun initData() {
        viewModel.switchPhotoTagData.observe(this) { openGalleryForTag(it) }
        viewModel.positiveUriData.observe(this) { mBinding.positiveImage.setImageURI(it) }
        viewModel.reverseSideUriData.observe(this) { mBinding.reverseImage.setImageURI(it) }
        // The dialog returns the positions the user picked, and each position indexes the current
        // subjectData list to get its item.
        viewModel.subjectData.observe(this) { data ->
            DialogHelper.instance.showSubjectDialog(this, data) {
                // Clearing the selection also clears the label and returns early, so the separator
                // trim below never runs on an empty builder.
                if (it.isEmpty()) {
                    viewModel.subjectSelectedData.value = mutableListOf()
                    mBinding.selectedText.text = ""
                    return@showSubjectDialog
                }
                val temp = mutableListOf<CommonData>()
                val stringBuilder = StringBuilder()
                it.forEach { i ->
                    temp.add(viewModel.subjectData.value!![i])
                    // Each name gets a leading comma, so picks named Math and Art build
                    // ",Math,Art", and dropping the first character shows "Math,Art".
                    stringBuilder.append(",").append(viewModel.subjectData.value!![i].name)
                }
                stringBuilder.deleteCharAt(0)
                viewModel.subjectSelectedData.value = temp
                mBinding.selectedText.text = stringBuilder.toString()
            }
        }
        // Keeps subject in step with the selection as comma-joined ids: ids 3 and 7 give "3,7",
        // and an empty list gives an empty string.
        viewModel.subjectSelectedData.observe(this) {
            val stringBuilder = StringBuilder()
            it.forEach { c -> stringBuilder.append(",").append(c.id) }
            // An empty selection leaves nothing to trim
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.deleteCharAt(0)
            }
            viewModel.subject.value = stringBuilder.toString()
        }
    }

    private val requestCode = 100

    private fun openGalleryForTag(tag: String) {
        // Android 10 and above also needs ACCESS_MEDIA_LOCATION before the gallery opens, while
        // older versions ask only for reading external storage.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Have permission, open the gallery
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.instance)
                .setMaxSelectNum(1)
                .setSandboxFileEngine(UriToFileSandboxEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // With at most one pick allowed, the first entry is the chosen image. Its path
                    // is stored as a URI in whichever LiveData matches the tag, and a tag matching
                    // none of the three is ignored.
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val path = result[0].path
                        when (tag) {
                            viewModel.qualification -> {
                                viewModel.qualificationUriData.value = Uri.parse(path)
                            }
                            viewModel.positive -> {
                                viewModel.positiveUriData.value = Uri.parse(path)
                            }
                            viewModel.reverse_side -> {
                                viewModel.reverseSideUriData.value = Uri.parse(path)
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        } else {
            // Ask for the missing permissions
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                requestCode,
                *perms
            )
        }
    }

    /**
     * Keeps no reference to the activity, so the tips screen is started from whatever
     * ActivityNavigator treats as current.
     */
    private object AnswerApplyTipsOpener : View.OnClickListener {

        override fun onClick(v: View) {
            ActivityNavigator.instance.startActivityFromCurrent(AnswerApplyTipsActivity::class.java)
        }

    }
}
