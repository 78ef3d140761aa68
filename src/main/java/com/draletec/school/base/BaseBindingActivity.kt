/*
 * Base activity that connects a BaseBindViewModel's progress events to one reusable horizontal
 * upload-progress dialog and draws the layout under a transparent status bar. onCreate applies the
 * screen adapter and lets the base class start. It then observes the view model's show, dismiss
 * and progress streams, and does so only once the view model can be read. initView registers the
 * activity with ActivityStackUtil, and onDestroy removes it after closing the dialog.
 */
package com.draletec.school.base

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.base.BaseViewModel
import com.draletec.school.R
import com.draletec.school.util.ActivityStackUtil
import com.draletec.school.util.ScreenAdapter
import com.draletec.school.view.CommonTitleBar
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

/**
 * 使用ViewBinding的BaseActivity
 *
 */
abstract class BaseBindingActivity<VM : BaseViewModel, DB : ViewBinding> : BaseActivity<VM, DB>() {

    private var progressDialog: ProgressDialog? = null

    var page = 1

    /**
     * One dialog is kept for the activity's whole life, and every call resets it to 0 of 100, so
     * each upload starts from empty.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        with(progressDialog) {
            this?.apply {
                //设置风格为长进度条
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                //设置ProgressDialog 标题
                setTitle("图片上传")
                max = 100
                progress = 0
                //设置ProgressDialog 提示信息
                setMessage("正在努力上传图片中...")
            }

        }
        progressDialog?.show()
    }


    override fun initView(savedInstanceState: Bundle?) {
        ActivityStackUtil.getInstance().pushActivity(this)
        statusBar {
            fitWindow = false
            transparent()
        }
        // With fitWindow off, the content draws under the transparent status bar. A title bar with
        // id common_title, when the layout has one, is padded down below the status bar, and a
        // layout without one is skipped.
        findViewById<CommonTitleBar>(R.id.common_title)?.addStatusBarTopPadding()

        supportActionBar?.hide()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenAdapter.adaptScreen(this, application)
        super.onCreate(savedInstanceState)
        // The view model is read only after super.onCreate, and its progress streams are observed
        // only when it is a BaseBindViewModel.
        if (viewModel is BaseBindViewModel) {
            with(viewModel as BaseBindViewModel) {
                showProgressDialog.observe(this@BaseBindingActivity) {
                    showProgress()
                }
                dismissProgressDialog.observe(this@BaseBindingActivity) {
                    progressDialog?.dismiss()
                }
                progress.observe(this@BaseBindingActivity) {
                    // This adds to the current progress rather than setting it: values 30 and then
                    // 40 show 70 of 100.
                    progressDialog?.incrementProgressBy(it)
                    Log.e("progress", it.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to the
        // finishing activity.
        progressDialog?.dismiss()
        super.onDestroy()
        ActivityStackUtil.getInstance().finishActivity(this)
    }

}
