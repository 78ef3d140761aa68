/*
 * Starts payments through two SDKs. Alipay orders run on a background thread, and their result is
 * only logged. WeChat payments are built from the server-supplied fields of a PayInfoBean and
 * handed to the WeChat app.
 */
package com.draletec.school.util

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.bean.PayInfoBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayHelper {
    val instance get() = this

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than on the
     * caller's.
     */
    fun payAlipay(activity: Activity, orderInfo: String) {
        val alipay = PayTask(activity)
        val payRunnable = AlipayRunnable(alipay, orderInfo)
        val thread = Thread(payRunnable)
        thread.start()
    }

    fun payWechat(context: Context, payInfoBean: PayInfoBean) {
        val api = WXAPIFactory.createWXAPI(context, null)
        // The API is created without an app id and then registered with the bean's appid, the same
        // id set on the request.
        api.registerApp(payInfoBean.appid)
        val req = PayReq()
        req.appId = payInfoBean.appid
        req.partnerId = payInfoBean.partnerid
        req.prepayId = payInfoBean.prepayid
        req.packageValue = payInfoBean.`package`
        req.nonceStr = payInfoBean.noncestr
        req.timeStamp = payInfoBean.timestamp
        req.sign = payInfoBean.sign
        api.sendReq(req)
    }

    private class AlipayRunnable(private val task: PayTask, private val orderInfo: String) : Runnable{
        override fun run() {
            LogUtils.e(task.payV2(orderInfo, true))
        }
    }

}
