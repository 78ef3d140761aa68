/*
 * Signs a user into the IM SDK and opens one-to-one chats. login turns the user's uid into the IM
 * user id, builds its UserSig locally with genUserSig and passes both to TUILogin, logging success
 * or the error code. openC2cChat puts the peer's id, name and avatar with the C2C chat type into a
 * Bundle and asks TUICore to start the chat activity.
 */
package com.draletec.school.util

import android.os.Bundle
import android.util.Base64
import android.util.Log
import com.draletec.school.app.MyApplication
import com.draletec.school.bean.UserBean
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuicore.TUIConstants
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * 即时通讯（TUIKit）登录与单聊
 */
object ImLoginHelper {
    /**
     * Returns the object itself, for callers written against an instance getter.
     */
    val instance get() = this

    private const val TAG = "ImLoginHelper"

    /** IM 应用的 SDKAppID 与密钥（在即时通讯控制台获取） */
    private const val SDK_APP_ID = 0
    private const val SECRET_KEY = "YOUR_IM_SECRET_KEY"

    /** UserSig 有效期：7 天 */
    private const val EXPIRE_TIME = 604800L

    /**
     * 功能：以用户 uid 登录 IM
     */
    fun login(user: UserBean) {
        val userId = user.uid.toString()
        TUILogin.login(MyApplication.getContext(), SDK_APP_ID, userId, genUserSig(userId), object : TUICallback() {
            override fun onSuccess() {
                Log.e(TAG, "im login success: $userId")
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                Log.e(TAG, "im login failed: $errorCode $errorMessage")
            }
        })
    }

    /**
     * 功能：打开与某个用户的单聊页面
     */
    fun openC2cChat(userId: String, nickname: String, avatar: String) {
        val bundle = Bundle()
        bundle.putString(TUIConstants.TUIChat.CHAT_ID, userId)
        bundle.putString(TUIConstants.TUIChat.CHAT_NAME, nickname)
        bundle.putString(TUIConstants.TUIChat.FACE_URL, avatar)
        bundle.putInt(TUIConstants.TUIChat.CHAT_TYPE, V2TIMConversation.V2TIM_C2C)
        TUICore.startActivity(TUIConstants.TUIChat.C2C_CHAT_ACTIVITY_NAME, bundle)
    }

    /**
     * 按 TLS 2.0 规则在本地生成 UserSig：HMAC-SHA256 签名后的 JSON，经 zlib 压缩、URL 安全的 Base64 编码
     */
    private fun genUserSig(userId: String): String {
        // Seconds since the epoch; the same value goes into both the signed text and the JSON,
        // since the signature covers it.
        val time = System.currentTimeMillis() / 1000
        // Field order, the newline separators and the trailing newline are all part of the signed
        // bytes; changing any of them changes the signature.
        val content = "TLS.identifier:$userId\nTLS.sdkappid:$SDK_APP_ID\nTLS.time:$time\nTLS.expire:$EXPIRE_TIME\n"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRET_KEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sig = Base64.encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        val json = JSONObject()
            .put("TLS.ver", "2.0")
            .put("TLS.identifier", userId)
            .put("TLS.sdkappid", SDK_APP_ID)
            .put("TLS.expire", EXPIRE_TIME)
            .put("TLS.time", time)
            .put("TLS.sig", sig)
            .toString()
        val deflater = Deflater()
        deflater.setInput(json.toByteArray(Charsets.UTF_8))
        deflater.finish()
        val buffer = ByteArray(2048)
        val length = deflater.deflate(buffer)
        // end releases the native zlib memory the Deflater holds.
        deflater.end()
        // copyOf keeps only the bytes deflate reported writing. After Base64, every '+', '/' and
        // '=' becomes '*', '-' and '_', the URL-safe alphabet the UserSig format expects.
        return Base64.encodeToString(buffer.copyOf(length), Base64.NO_WRAP)
            .replace('+', '*').replace('/', '-').replace('=', '_')
    }
}
