/*
 * Gives ViewModels a shared set of UI events and coroutine helpers for network calls. launchGo and
 * launchOnlyresult both start through launchUI on viewModelScope. Each fires defUI.showDialog
 * first if asked, and passes anything thrown through GlobalConfig.instance.handleException into
 * the error callback. It then runs complete and fires defUI.dismissDialog in a finally block.
 * launchOnlyresult also turns a BaseResponse whose isSuccess() is false into a ResponseThrowable,
 * so that result takes the same error path.
 */
package com.dravevel.mvvm.base

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.b.ResponseThrowable
import com.dravevel.mvvm.event.SingleLiveEvent
import com.dravevel.mvvm.event.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * ViewModel基类: 默认的 UI 事件 defUI 和协程请求
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Built on first access; getDefUI returns this same instance, so Kotlin and Java callers
     * observe the same events.
     */
    val defUI: UIChange by lazy { UIChange() }

    /**
     * Java 写法的 defUI, 部分调用处这样用
     */
    @JvmName("defUIChange")
    fun getDefUI(): UIChange = defUI

    /**
     * Casts whatever Utils.getApp() returns to the caller's T without a check; a wrong T fails
     * with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = Utils.getApp() as T

    /**
     * 所有网络请求都在 viewModelScope 域中启动，当页面销毁时会自动取消
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * 用流的方式进行网络请求
     */
    fun <T> launchFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

    /**
     * 不过滤请求结果
     *
     * @param block 请求体
     * @param error 失败回调
     * @param complete 完成回调（无论成功失败都会调用）
     * @param isShowDialog 是否显示加载框
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        isShowDialog: Boolean
    ) {
        launchUI {
            // The dismiss in finally fires even when isShowDialog is false, so observers can get a
            // dismiss with no show before it.
            if (isShowDialog) defUI.showDialog.call()
            try {
                block()
            } catch (e: Throwable) {
                // Every Throwable from block is converted by handleException before error sees it.
                error(GlobalConfig.instance.handleException(e))
            } finally {
                complete()
                defUI.dismissDialog.call()
            }
        }
    }

    /**
     * 过滤请求结果，其他全抛异常
     *
     * @param block 请求体
     * @param success 成功回调, 收到 data()
     * @param error 失败回调, isSuccess() 为 false 的结果也在这里, 带它的 code() 和 msg()
     * @param complete 完成回调（无论成功失败都会调用）
     * @param isShowDialog 是否显示加载框
     */
    fun <T> launchOnlyresult(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit,
        complete: () -> Unit,
        isShowDialog: Boolean
    ) {
        launchUI {
            if (isShowDialog) defUI.showDialog.call()
            try {
                val response = block()
                // Turns a failed response into a ResponseThrowable with its code() and msg(). That
                // throw lands in the catch below, so success never sees it and error does, after
                // handleException.
                if (!response.isSuccess()) throw ResponseThrowable(response.code(), response.msg())
                // success runs inside the try, so an exception thrown by success itself also goes
                // to error.
                success(response.data())
            } catch (e: Throwable) {
                error(GlobalConfig.instance.handleException(e))
            } finally {
                // complete runs after success or error and before the dismiss event.
                complete()
                defUI.dismissDialog.call()
            }
        }
    }

    /**
     * UI事件
     */
    class UIChange {
        /**
         * Each event is created on first access. The public getters and aliases below all return
         * one of these four instances.
         */
        private val dismissLoading by lazy { SingleLiveEvent<Void?>() }
        private val message by lazy { SingleLiveEvent<Message>() }
        private val showLoading by lazy { SingleLiveEvent<String?>() }
        private val toastMessage by lazy { SingleLiveEvent<String>() }

        /** 关闭加载框 */
        val dismissDialog get() = dismissLoading

        /** 消息事件 */
        val msgEvent get() = message

        /** 显示加载框 */
        val showDialog get() = showLoading

        /** Toast */
        val toastEvent get() = toastMessage

        // 调用处用到的其他名字, 指向同一个事件
        val loading get() = showDialog
        /**
         * dialog and dismissDialogEvent() return the dismiss event, not the show event; toast,
         * showToastEvent and toastEvent() all return the toast event.
         */
        val dialog get() = dismissDialog
        fun dismissDialogEvent() = dismissDialog
        val toast get() = toastEvent
        val showToastEvent get() = toastEvent
        fun toastEvent() = toastEvent
    }
}
