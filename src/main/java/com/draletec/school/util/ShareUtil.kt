/*
 * Each public method picks a ShareSDK platform name and hands its arguments to share. share builds
 * web-page ShareParams and attaches one shared listener, which shows a toast when sharing
 * completes, fails or is cancelled.
 */
package com.draletec.school.util

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.ToastUtils

/**
 * 分享工具：以网页链接的形式分享到各平台
 */
object ShareUtil {
    val instance get() = this

    fun shareToWechat(title: String?, content: String?, image: String?, url: String?) {
        share(Wechat.NAME, title, content, image, url)
    }

    fun shareToWechatMoments(title: String?, content: String?, image: String?, url: String?) {
        share(WechatMoments.NAME, title, content, image, url)
    }

    fun shareToQq(title: String?, content: String?, image: String?, url: String?) {
        share(QQ.NAME, title, content, image, url)
    }

    fun shareToQzone(title: String?, content: String?, image: String?, url: String?) {
        share(QZone.NAME, title, content, image, url)
    }

    fun shareToSinaWeibo(title: String?, content: String?, image: String?, url: String?) {
        // 微博没有网页卡片，链接拼在正文后面
        share(SinaWeibo.NAME, title, "${content ?: ""} ${url ?: ""}", image, url)
    }

    private fun share(platformName: String, title: String?, content: String?, image: String?, url: String?) {
        val params = Platform.ShareParams()
        params.title = title
        params.text = content
        params.imageUrl = image
        params.url = url
        // The same link is used both as the card link and as the title link.
        params.titleUrl = url
        params.shareType = Platform.SHARE_WEBPAGE
        val platform = ShareSDK.getPlatform(platformName)
        // A single listener object is reused for every platform, so the toasts don't say which
        // platform the result came from.
        platform.platformActionListener = ShareResultListener
        platform.share(params)
    }

    private object ShareResultListener : PlatformActionListener {
        override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            ToastUtils.showShort("分享成功")
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            ToastUtils.showShort("分享失败")
        }

        override fun onCancel(p0: Platform?, p1: Int) {
            ToastUtils.showShort("取消分享")
        }
    }
}
