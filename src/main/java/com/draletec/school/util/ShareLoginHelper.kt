/*
 * Starts a WeChat login through ShareSDK. The outcome reaches the caller only through the
 * PlatformActionListener it passes in.
 */
package com.draletec.school.util

import android.util.Log
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

object ShareLoginHelper {
    val instance get() = this

    private const val TAG = "LoginUtils"

    fun loginWithWechat(callBack: PlatformActionListener) {
        val name = Wechat.NAME
        loginPlatform(name, callBack)
    }

    private fun loginPlatform(
        platformName: String,
        listener: PlatformActionListener
    ) {
        val platform = ShareSDK.getPlatform(platformName)
        Log.e(TAG, "platform:${platform}")
        // The listener is attached before showUser, so its callbacks receive this request's
        // result.
        platform.platformActionListener = listener
        platform.showUser(null)
    }

}
