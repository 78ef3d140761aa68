/*
 * Receives JPush SDK callbacks for this app. Registration and custom messages are sent on as app
 * broadcasts, and a custom message's body rides along as an extra. Alias, tag, tag-check and
 * mobile-number results go to the PushCallbacks instance when one exists, and then to the base
 * receiver. Connection, command, notification and settings events are only logged, and
 * notification button taps are logged according to the extra they carry.
 */
package com.draletec.school.jpush

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class PushMessageReceiver : JPushMessageReceiver() {

    companion object {
    }

    override fun onRegister(context: Context, registrationId: String) {
        Log.e("PushMessageReceiver", "[onRegister] $registrationId")
        // The broadcast carries only its action and not the registration id, so listeners learn
        // only that registration happened.
        val intent = Intent("com.jiguang.demo.register")
        context.sendBroadcast(intent)
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        Log.e("PushMessageReceiver", "[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        Log.e("PushMessageReceiver", "[onCommandResult] $cmdMessage")
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] $message")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageOpened] $message")
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The elvis return ends the method when the intent's extras lack this key, so nothing
        // after the log above runs; a present value picks one of the three known buttons or the
        // undefined branch.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
            ?: return

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        when (nActionExtra) {
            "my_extra1" -> Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一")
            "my_extra2" -> Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二")
            "my_extra3" -> Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三")
            else -> Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        // getInstance may return null; the safe call then skips the app handler, but the base
        // receiver is still called below, as in the other result callbacks.
        val onHandleMobileNumber = PushCallbacks.getInstance()
        onHandleMobileNumber?.handleCheckTagResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val onHandleMobileNumber = PushCallbacks.getInstance()
        onHandleMobileNumber?.handleMobileNumberResult(context, jPushMessage)
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e("PushMessageReceiver", "[onMessage] $customMessage")
        val intent = Intent("com.jiguang.demo.message")
        // Only the message body is forwarded, under the key msg; other CustomMessage fields stay
        // here.
        intent.putExtra("msg", customMessage.message)
        context.sendBroadcast(intent)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val onHandleInterface = PushCallbacks.getInstance()
        onHandleInterface?.handleAliasResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
        // The base handler runs before the log line here, while the result callbacks call it last.
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val onHandleMobileNumber = PushCallbacks.getInstance()
        onHandleMobileNumber?.handleTagResult(context, jPushMessage)
        super.onTagOperatorResult(context, jPushMessage)
    }
}
