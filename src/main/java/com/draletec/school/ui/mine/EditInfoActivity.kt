/*
 * Edits the user's nickname and avatar. initView binds the view model and fills nickNameData and
 * avatarData from AppConfig.userLiveData whenever it emits. It also makes the title bar's right
 * button call uploadUserInfo. Tapping the avatar checks storage permissions and opens a one-photo
 * picker. Its result comes back through onActivityResult, where the chosen file is uploaded with
 * QiniuUploader while a dialog is shown, and the returned URL is written to avatarData. The two
 * sex icons only swap their images.
 */
package com.draletec.school.ui.mine

import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.UserBean
import com.draletec.school.callback.UploadCallback
import com.draletec.school.databinding.ActivityEditinfoBinding
import com.draletec.school.util.QiniuUploader
import com.draletec.school.viewmodel.MineViewModel
import pub.devrel.easypermissions.EasyPermissions
import top.limuyang2.photolibrary.LPhotoHelper
import top.limuyang2.photolibrary.util.LPPImageType

class EditInfoActivity : BaseBindingActivity<MineViewModel, ActivityEditinfoBinding>() {

    /**
     * Matched in onActivityResult to pick out the photo picker's result; permissionRequestCode is
     * passed to EasyPermissions when asking for access.
     */
    private val photoRequestCode = 10002
    private val permissionRequestCode = 101

    override fun layoutId(): Int = R.layout.activity_editinfo

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.titleBar.setRightText("保存")
        mBinding.titleBar.setOnRightClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                viewModel.uploadUserInfo()
            }
        })

        // Runs on every emission while the activity is active, so a later change to the user
        // overwrites whatever the two fields hold.
        AppConfig.userLiveData.observe(this, object :Observer<UserBean>{
            override fun onChanged(user: UserBean) {
                // fall back to the phone number when no nickname is set
                if (user.nickname.isNullOrBlank()) {
                    viewModel.nickNameData.value = user.phone
                } else {
                    viewModel.nickNameData.value = user.nickname
                }
                viewModel.avatarData.value = user.avatar
            }
        })


        // Each icon sets itself to the selected image and the other to the normal one, so only one
        // looks selected.
        mBinding.sexMan.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mBinding.sexMan.setImageResource(R.mipmap.ei_sex_sel)
                mBinding.sexWoman.setImageResource(R.mipmap.ei_sex_nor)
            }
        })

        mBinding.sexWoman.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mBinding.sexMan.setImageResource(R.mipmap.ei_sex_nor)
                mBinding.sexWoman.setImageResource(R.mipmap.ei_sex_sel)
            }
        })
    }

    override fun initData() {
        mBinding.userAvatar.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                openPhotoPicker()
            }
        })
    }

    private fun openPhotoPicker(){
        // ACCESS_MEDIA_LOCATION exists from Android 10 (Q), so it is requested only there; older
        // versions ask for read access alone.
        val photoPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
            READ_EXTERNAL_STORAGE
            , ACCESS_MEDIA_LOCATION)
        }else arrayOf(READ_EXTERNAL_STORAGE)

        // The picker opens only when every permission is already granted; otherwise the system
        // request is shown with the rationale text, and the picker does not open on this tap.
        if (EasyPermissions.hasPermissions(this, *photoPermissions)) {
            // Limits selection to one photo of any image type, shown in three columns.
            val builder = LPhotoHelper.Builder().maxChooseCount(1).columnsNumber(3).imageType(LPPImageType.ofAll())
                .pauseOnScroll(false).isSingleChoose(false).isOpenLastAlbum(false)
                .theme(R.style.LPhotoTheme)

            builder.build().start(this, photoRequestCode)
        } else {
            EasyPermissions.requestPermissions(
                this,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n",
                permissionRequestCode,
                *photoPermissions
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for photoRequestCode is handled; cancelled or other results are
        // ignored.
        when(resultCode) {
            Activity.RESULT_OK -> {
                when(requestCode) {
                    photoRequestCode -> {
                        val photoList = LPhotoHelper.getSelectedPhotos(data)
                        if (photoList.count() > 0) {
                            // The dialog is dismissed in both callbacks, so it closes whether the
                            // upload succeeds or fails.
                            viewModel.defUI.showDialog.call()
                            QiniuUploader.getInstance().uploadFile(this, photoList[0], object :UploadCallback{
                                override fun complete(urls: Array<String>) {
                                    viewModel.defUI.dismissDialog.call()
                                    // Only the first returned URL is used, and avatarData keeps
                                    // its old value when none comes back.
                                    if (urls.isNotEmpty()) {
                                        viewModel.avatarData.value = urls[0]
                                    }
                                }

                                override fun onFail() {
                                    viewModel.defUI.dismissDialog.call()
                                }

                            })
                        }
                    }
                }
            }
        }
    }
}
