/*
 * A single instance, created lazily on first use, receives the push SDK's results for tag,
 * tag-check, mobile-number and alias operations. Every handler logs the result. handleAliasResult
 * also schedules a setAlias on a main-looper Handler, reusing the failed call's sequence and
 * alias. retriedSequences is the only mutable state.
 */
package com.draletec.school.jpush

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

/**
 * 处理推送 SDK 对标签、别名、手机号操作的结果：成功与失败都记日志；
 * 设置别名时遇到超时(6002)或操作过于频繁(6014)时 60 秒后重试一次
 */
class PushCallbacks private constructor() {

    companion object {
        private const val TAG = "PushCallbacks"
        private const val RETRY_DELAY = 60 * 1000L
        private val callbacks by lazy { PushCallbacks() }

        /**
         * Never returns null despite the nullable type, because the lazy delegate always yields an
         * instance.
         */
        @JvmStatic
        fun getInstance(): PushCallbacks? = callbacks
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 已经重试过的操作序号，每个操作只重试一次
     */
    private val retriedSequences = HashSet<Int>()

    fun handleTagResult(context: Context, jPushMessage: JPushMessage) {
        log("tag", jPushMessage)
    }

    fun handleCheckTagResult(context: Context, jPushMessage: JPushMessage) {
        log("check tag", jPushMessage)
    }

    fun handleMobileNumberResult(context: Context, jPushMessage: JPushMessage) {
        log("mobile number", jPushMessage)
    }

    fun handleAliasResult(context: Context, jPushMessage: JPushMessage) {
        log("alias", jPushMessage)
        val errorCode = jPushMessage.errorCode
        val sequence = jPushMessage.sequence
        val alias = jPushMessage.alias
        // The add runs last, so a sequence is recorded only when a retry is actually scheduled.
        // Because add returns false for a sequence already present, a retried call that fails
        // again with the same sequence is only logged. A null or empty alias is never retried.
        if ((errorCode == 6002 || errorCode == 6014) && !alias.isNullOrEmpty() && retriedSequences.add(sequence)) {
            val appContext = context.applicationContext
            handler.postDelayed({ JPushInterface.setAlias(appContext, sequence, alias) }, RETRY_DELAY)
        }
    }

    private fun log(action: String, jPushMessage: JPushMessage) {
        if (jPushMessage.errorCode == 0) {
            Log.e(TAG, "$action success, sequence:${jPushMessage.sequence} $jPushMessage")
        } else {
            Log.e(TAG, "$action failed, sequence:${jPushMessage.sequence}, errorCode:${jPushMessage.errorCode} $jPushMessage")
        }
    }
}
