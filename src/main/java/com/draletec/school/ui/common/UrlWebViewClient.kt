/*
 * Returns false for every URL, so each link loads inside the same WebView.
 */
package com.draletec.school.ui.common

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

internal class UrlWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
        return false
    }
}
