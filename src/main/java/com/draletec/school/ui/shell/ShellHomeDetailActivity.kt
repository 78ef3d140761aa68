/*
 * Shows the detail of one home feed item. It puts the "introduceId" intent extra into the view
 * model and asks the view model to fetch the detail. It also observes homeDetailData, and each
 * emitted HomeDetail sets up the WebView, renders its HTML content and sets the page title.
 */
package com.draletec.school.ui.shell

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.draletec.school.R
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.HomeDetail
import com.draletec.school.databinding.ActivityShellHomedetailBinding
import com.draletec.school.viewmodel.ShellViewModel

class ShellHomeDetailActivity : BaseBindingActivity<ShellViewModel, ActivityShellHomedetailBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_shell_homedetail
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
    }

    override fun initData() {
        // A missing extra gives 0, which is the same id the home list sends when a tapped item has
        // no typed entry.
        viewModel.introduceIdData.value = intent.getIntExtra("introduceId", 0)
        viewModel.getHomeDetail()
        // The observer is tied to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel.homeDetailData.observe(this, Observer {
            showHomeDetail(it)
        })
    }

    /**
     * This runs on every emission, so each time it re-applies the settings, swaps in a new client
     * and reloads the content.
     */
    private fun showHomeDetail(homeDetail: HomeDetail) {
        mBinding.shdWv.settings.apply {
            javaScriptEnabled = true//支持js
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This lets http resources load inside the page, and the setter only exists from
                // API 21.
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            setAppCacheEnabled(true)
            allowFileAccess = false
            databaseEnabled = true
            domStorageEnabled = true
            blockNetworkImage = false
        }
        mBinding.shdWv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Both specs are UNSPECIFIED with size 0, so the WebView is measured with no limit
                // in either direction after each page finishes loading.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                mBinding.shdWv.measure(widthSpec, heightSpec)
                super.onPageFinished(view, url)
            }
        }
        // With a null base URL, relative links in the HTML have no base to resolve against.
        mBinding.shdWv.loadDataWithBaseURL(null, homeDetail.content, "text/html", "utf-8", null)//显示网页内容
        mBinding.commonTitle.setTitle(homeDetail.title)
    }
}
