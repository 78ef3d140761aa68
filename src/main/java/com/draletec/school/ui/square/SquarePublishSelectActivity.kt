/*
 * Lets the user pick one of three publish kinds and opens the matching publish page only when all
 * six permissions in the companion array are held. Each click stores the kind in
 * viewModel.clickType, then either jumps at once or asks EasyPermissions for request 130. The
 * system result is handed back to EasyPermissions, which calls the granted or denied callbacks. A
 * grant opens the page and sets publishHandled, and a permanent denial shows the app settings
 * screen, whose return through onActivityResult rechecks the permissions.
 */
package com.draletec.school.ui.square

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySquarePublishSelectBinding
import com.draletec.school.viewmodel.SquareViewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SquarePublishSelectActivity :
    BaseBindingActivity<SquareViewModel, ActivitySquarePublishSelectBinding>(),
    EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    override fun layoutId() = R.layout.activity_square_publish_select

    /**
     * Nothing is loaded up front; all work starts from the click listeners set in initView.
     */
    override fun initData() {

    }

    companion object {
        /**
         * The same array is both requested and checked, so a publish page opens only when every
         * entry is granted.
         */
        private val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * 标记是否已处理权限回调中的“跳转发布”操作，避免跳转两次。
     */
    private var publishHandled = false

    // 申请权限，已获得权限跳转
    @AfterPermissionGranted(130)
    private fun getDraletecPermission() {
        // The else branch is the path taken on the library's rerun after a grant; with
        // publishHandled already set it does nothing.
        if (!hasAllPermissions()) {
            //第二个参数是被拒绝后再次申请该权限的解释
            //第三个参数是请求码
            //第四个参数是要申请的权限
            EasyPermissions.requestPermissions(
                this, "获取权限", 130,
                *permissions
            )
        } else if (!publishHandled) {
            //已經打開权限
            jumpToPublish()
        }
    }

    /**
     * 检查所有权限是否已授予
     */
    private fun hasAllPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, *permissions)
    }

    /**
     * 根据点击类型跳转到对应的发布页面
     */
    private fun jumpToPublish() {
        // A clickType matching none of the three strings opens no page, but the activity still
        // finishes below.
        when (viewModel.clickType) {
            "PublishArticle" -> viewModel.jumpPublishArticle(this)
            "PublishQuestion" -> viewModel.jumpPublishQuestion(this)
            "PublishMood" -> viewModel.jumpPublishMood(this)
        }
        // Finishing removes the selector, so leaving the publish page returns to the screen that
        // opened this one.
        finish()
    }

    /**
     * 当接受权限说明的时候走这个回调
     *
     * @param requestCode
     */
    override fun onRationaleAccepted(requestCode: Int) {
        LogUtils.e("onRationaleAccepted:$requestCode")
    }

    /**
     * 当权限被拒绝
     *
     * @param requestCode
     * @param perms
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        LogUtils.e("onPermissionsDenied")
        // Only permanently refused permissions lead to the settings dialog; an ordinary denial
        // just logs, and a later click asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//是否有不再提示并拒绝的权限
            //用默认的提示语
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * 当拒绝权限说明的时候走这个回调
     *
     * @param requestCode
     */
    override fun onRationaleDenied(requestCode: Int) {
        LogUtils.e("onRationaleDenied:$requestCode")
    }

    /**
     * 当权限被同意
     *
     * @param requestCode
     * @param perms
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtils.e("onPermissionsGranted:$requestCode")
        // Only request 130 with every permission held opens a publish page, and publishHandled
        // stops the @AfterPermissionGranted rerun that follows from opening it a second time.
        if (requestCode == 130 && !publishHandled && hasAllPermissions()) {
            jumpToPublish()
            publishHandled = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        // Each listener records its kind before the permission check, because jumpToPublish reads
        // clickType and may run later from a callback after the permission dialog closes.
        mBinding.articleLayout.setOnClickListener {
            viewModel.clickType = "PublishArticle"
            if (hasAllPermissions()) {
                jumpToPublish()
            } else {
                getDraletecPermission()
            }
        }
        mBinding.questionLayout.setOnClickListener {
            viewModel.clickType = "PublishQuestion"
            if (hasAllPermissions()) {
                jumpToPublish()
            } else {
                getDraletecPermission()
            }
        }
        mBinding.moodLayout.setOnClickListener {
            viewModel.clickType = "PublishMood"
            if (hasAllPermissions()) {
                jumpToPublish()
            } else {
                getDraletecPermission()
            }
        }
    }

    @Override
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This code comes back when the settings screen opened by AppSettingsDialog closes, and
        // the user may not have granted everything there, hence the recheck.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasAllPermissions()) {
                jumpToPublish()
            }
        }
    }

    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        LogUtils.e("onRequestPermissionsResult:$requestCode")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the rerun of the @AfterPermissionGranted(130) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
