/*
 * Shows one web page in a Tencent smtt WebView under a title bar, using the url and title extras.
 * initView reads the extras, configures the view and loads the url. The chrome client fills in the
 * page's own title when no title was passed, and the back key steps back through page history
 * before closing the activity.
 */
package com.draletec.school.ui.common

import android.os.Bundle
import android.view.KeyEvent
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.databinding.ActivityCommonWebBinding
import com.draletec.school.viewmodel.CommonWebViewModel
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * 启动参数:
 *      - title: 标题
 *      - url: 链接
 */
class CommonWebActivity : BaseBindingActivity<CommonWebViewModel, ActivityCommonWebBinding>() {

    /**
     * Both fields stay empty when the matching extra is absent, since getString falls back to the
     * empty default.
     */
    private var url = ""
    private var title = ""

    override fun layoutId(): Int = R.layout.activity_common_web

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel

        intent.extras?.apply {
            url = getString("url", "")
            title = getString("title", "")
        }

        // Must follow reading the extras, because configureWebView loads url straight away.
        configureWebView()
        if (title.isNotBlank()) {
            mBinding.commonTitle.setTitle(title)
        }
    }

    private fun configureWebView() {
        mBinding.commonWv.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            databaseEnabled = true
            setSupportZoom(false)
            useWideViewPort = true
            loadsImagesAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        mBinding.commonWv.webViewClient = webViewClient
        mBinding.commonWv.webChromeClient = chromeClient
        mBinding.commonWv.loadUrl(url)
    }

    /**
     * Property initialisers run at construction, so this client and webViewClient already exist
     * when initView calls configureWebView.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, s: String?) {
            super.onReceivedTitle(view, s)
            // Only a blank or empty title extra lets the page's own title replace the bar text; a
            // null page title sets an empty one.
            if (title.isNullOrBlank()) {
                mBinding.commonTitle.setTitle(s.orEmpty())
            }
        }
    }
    private val webViewClient = UrlWebViewClient()

    override fun onDestroy() {
        super.onDestroy()
        mBinding.commonWv?.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the activity stays open while the WebView still has
        // pages to go back to.
        return if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.commonWv.canGoBack()) {
            mBinding.commonWv.goBack()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
