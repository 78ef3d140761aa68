/*
 * Shows the user's real-name check state and collects the positive and reverse side photos for an
 * application through ApplyViewModel. initData asks the view model for the current check result
 * and renders it as passed, or as not passed with a reason. Photo requests arrive on
 * switchPhotoTagData, and picked images flow back through tag-matched URI LiveData to the two
 * image views. Submitting runs applyRealNameCheck, and the close text only finishes the screen.
 */
package com.draletec.school.ui.mine.apply

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityRealNameApplyBinding
import com.draletec.school.sandbox.UriToFileSandboxEngine
import com.draletec.school.ui.answer.AnswerApplyTipsActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.GlideImageEngine
import com.draletec.school.viewmodel.mine.ApplyViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

class RealNameApplyActivity : BaseBindingActivity<ApplyViewModel, ActivityRealNameApplyBinding>() {

    override fun layoutId(): Int = R.layout.activity_real_name_apply

    /**
     * Submitting passes this activity to applyRealNameCheck and hides the title bar's right image.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.submitText.setOnClickListener {
            viewModel.applyRealNameCheck(this)
            mBinding.titleBar.setRightImageShow(false)
        }
        mBinding.closeText.setOnClickListener {
            finish()
        }
        mBinding.titleBar.setOnRightClickListener(RealNameTipsOpener)
    }

    override fun initData() {
        // The check is requested before the observer attaches. LiveData still hands an already set
        // value to the observer once it becomes active, so the result is not lost.
        viewModel.getIdCardCheck()
        viewModel.realNameApplyData.observe(this) { item ->
            if (item.status == 1) {
                mBinding.viewNoApply.visibility = View.GONE
                mBinding.viewApply.visibility = View.VISIBLE
                mBinding.tvReason.visibility = View.GONE
                mBinding.tvStatus.text = "您已经通过实名认证"
            } else {
                mBinding.tvStatus.text = "您未通过实名认证"
                mBinding.tvReason.text = item.reason ?: ""
                mBinding.tvReason.visibility = View.VISIBLE
            }
        }
        viewModel.switchPhotoTagData.observe(this) { openGalleryForTag(it) }
        viewModel.positiveUriData.observe(this) { mBinding.ivPositive.setImageURI(it) }
        viewModel.reverseSideUriData.observe(this) { mBinding.ivReverse.setImageURI(it) }
    }

    private val requestCode = 100

    private fun openGalleryForTag(tag: String) {
        // On Android 10 and above, the media-location permission is required together with storage
        // reading.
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
                    // Only one image can be picked, so the first result is used. Its path becomes
                    // a URI in the LiveData matching the tag, and unknown tags are dropped.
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
     * Opens the same tips screen as the answer application, going through ActivityNavigator's
     * current activity because this object keeps no activity reference.
     */
    private object RealNameTipsOpener : View.OnClickListener {

        override fun onClick(v: View) {
            ActivityNavigator.instance.startActivityFromCurrent(AnswerApplyTipsActivity::class.java)
        }

    }

}
