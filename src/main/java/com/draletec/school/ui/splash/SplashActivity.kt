/*
 * Runs startup in three gated steps: privacy consent, third-party SDK setup, then runtime
 * permissions, before fetching the shell config that picks the next screen. If
 * isShowPrivacyLiveData is true, initView shows the protocol dialog and waits for a false value;
 * otherwise it goes straight to initThirdPartySdks. That method either calls checkShellConfig or
 * requests PERMISSIONS with code 124. A grant, or a return from the settings page with everything
 * granted, leads to checkShellConfig; an ordinary denial or a settings return without the
 * permissions exits the process.
 */
package com.draletec.school.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivitySplashBinding
import com.draletec.school.ui.shell.ShellMainActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.viewmodel.SplashViewModel
import com.mob.MobSDK
import com.tencent.smtt.sdk.QbSdk
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import kotlin.system.exitProcess

class SplashActivity : BaseBindingActivity<SplashViewModel, ActivitySplashBinding>(),
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Read and written through PreferenceDelegate under AppConfig.tokenKey, defaulting to an empty
     * string; getToken3 only reads it.
     */
    private var token: String by PreferenceDelegate(AppConfig.tokenKey, "")
    /**
     * Only onPermissionsGranted reads or sets this; the other callers of checkShellConfig ignore
     * it.
     */
    private var initialized = false

    private fun getToken3() : String{
        return token
    }

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        // Comparing with true treats a null value like false, so the dialog is skipped and the
        // SDKs start at once.
        if (viewModel.isShowPrivacyLiveData.value == true) {
            viewModel.showProtocolDialog(this)
            // Each false emission runs initThirdPartySdks, so the dialog must set false only after
            // consent.
            viewModel.isShowPrivacyLiveData.observe(this, Observer {
                if (!it) {
                    initThirdPartySdks()
                }
            })
        } else {
            initThirdPartySdks()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //从应用设置页返回
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Returning from the settings page with any of PERMISSIONS still missing ends the
            // process with status 0.
            if (!hasPermissions()) {
                exitProcess(0)
            } else {
                checkShellConfig()
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        LogUtils.e("onRequestPermissionsResult:$requestCode")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity, and calls the @AfterPermissionGranted(124) method once all are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onRationaleAccepted(requestCode: Int) {
        LogUtils.e("onRationaleAccepted:$requestCode")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        LogUtils.e("onPermissionsDenied")

        // A permanent denial can only be undone in system settings, so the dialog sends the user
        // there and the outcome returns through onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            exitProcess(0)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtils.e("onPermissionsGranted:$requestCode")
        // 124 is the same request code used by getDraletecPermission; the initialized flag keeps
        // checkShellConfig to one run even if the grant callback fires again.
        if (requestCode == 124 && hasPermissions()) {
            if(!initialized) {
                checkShellConfig()
                initialized = true
            }
        }
    }

    override fun onRationaleDenied(requestCode: Int) {
        LogUtils.e("onRationaleDenied:$requestCode")
    }


    private fun checkShellConfig() {
        viewModel.getShellConfig()
        // A new observer is added on every call, and each shellData emission reruns the routing
        // below.
        viewModel.shellData.observe(this, Observer {
            // When is_majia is 1, ShellMainActivity opens. Otherwise the qiniu token is fetched,
            // and user data is loaded only when a stored token is non-empty; with none, the main
            // screen opens and this activity finishes.
            if (it.is_majia == 1) {
                ActivityNavigator.startActivityFromCurrent(ShellMainActivity::class.java)
            } else {
                viewModel.getQiniuToken()
                if (!TextUtils.isEmpty(getToken3()))
                    viewModel.getUserData()
                else
                    ActivityNavigator.startMainAndFinish(this)
            }
        })
    }


    private fun initThirdPartySdks() {
        // The privacy flags are set before any SDK starts, and the permission check on the last
        // line runs only after all of them are set up.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        MobSDK.submitPolicyGrantResult(true)
        // Both X5 callbacks are left empty, so startup does not wait for the core to finish
        // loading.
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {}
            override fun onViewInitFinished(b: Boolean) {}
        })

        if (hasPermissions()) checkShellConfig() else getDraletecPermission()
    }

    /**
     * After all code 124 permissions are granted, EasyPermissions calls this again; hasPermissions
     * is then true, so the call does nothing.
     */
    @AfterPermissionGranted(124)
    private fun getDraletecPermission() {
        LogUtils.e("getDraletecPermission")
        if (!hasPermissions()) {
            EasyPermissions.requestPermissions(
                    this,
                    "\u83b7\u53d6\u6743\u9650",
                    124,
                    *PERMISSIONS
            )
        }
    }

    private fun hasPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, *PERMISSIONS)
    }

    companion object {
        /**
         * hasPermissions is true only when all six of these are granted, and a missing one
         * triggers a request for the whole set.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

}
