package com.draletec.school.base

import com.dravevel.mvvm.b.ResponseThrowable
import com.dravevel.mvvm.base.BaseViewModel
import com.dravevel.mvvm.base.BaseResponse
import com.dravevel.mvvm.event.SingleLiveEvent
import com.draletec.school.util.ActivityNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * ViewModel基类
 *
 * @property showProgressDialog SingleLiveEvent<String> 显示进度条
 * @property progress SingleLiveEvent<Int> 进度
 * @property dismissProgressDialog SingleLiveEvent<String> 隐藏进度条
 */
open class BaseBindViewModel : BaseViewModel() {

    /**
     * UI事件
     */
    val showProgressDialog by lazy { SingleLiveEvent<String?>() }

    /**
     * These events are lazy, so each is created only on first access by an observer or poster.
     */
    val progress by lazy { SingleLiveEvent<Int>() }

    val dismissProgressDialog by lazy { SingleLiveEvent<String?>() }

    /**
     * Finishes whichever activity ActivityNavigator reports as top, not necessarily the one bound
     * to this ViewModel; with no top activity nothing happens.
     */
    fun back() {
        ActivityNavigator.instance.getCurrentActivity()?.finish()
    }

    /**
     * launchGoByBind { ... }: a trailing lambda binds to the last parameter, so this form needs its own overload.
     */
    fun launchGoByBind(block: suspend CoroutineScope.() -> Unit) = launchGoByBind(block, isShowDialog = true)

    /**
     * 在这个作用域内不阻塞当前线程
     *
     * @param block SuspendLambda 正常执行的操作
     * @param error SuspendLambda 错误后执行的操作
     * @param complete SuspendLambda 完成后执行的操作
     * @param isShowDialog Boolean 是否显示LoadingDialog
     */
    fun launchGoByBind(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(com.dravevel.mvvm.b.ResponseThrowable) -> Unit = {
            when (it.code()) {
                // Codes 2006–2008 and 2016–2017 are handled identically: post the login prompt to
                // defUI.toastEvent and open the login screen.
                2006, 2007, 2008 -> {
                    defUI.toastEvent.postValue("请先登录")
                    ActivityNavigator.instance
                        .startLoginActivity()
                }

                2016, 2017 -> {
                    defUI.toastEvent.postValue("请先登录")
                    ActivityNavigator.instance
                        .startLoginActivity()
                }

                else -> defUI.toastEvent.postValue(it.msg().toString())
            }
        },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        // Only supplies the login-aware error default; dialog display and error dispatch stay with
        // BaseViewModel.launchGo.
        launchGo(block, error, complete, isShowDialog)
    }

    /**
     * 在这个作用域中执行操作并返回结果
     *
     * @param T
     * @param block SuspendLambda 正常执行完成后执行
     * @param success Function1<T, Unit> 成功后执行
     * @param error Function1<ResponseThrowable, Unit> 失败后执行
     * @param complete Function0<Unit> 完成后执行
     * @param isShowDialog Boolean 是否显示LoadingDialog
     */
    fun <T> launchOnlyresultByBind(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = {
            when (it.code()) {
                2006, 2007, 2008 -> {
                    defUI.toastEvent.postValue("请先登录")
                    ActivityNavigator.instance
                        .startLoginActivity()
                }

                2016, 2017 -> {
                    defUI.toastEvent.postValue("请先登录")
                    ActivityNavigator.instance
                        .startLoginActivity()
                }

                else -> defUI.toastEvent.postValue(it.msg().toString())
            }
        },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        // Unlike launchGoByBind, block returns BaseResponse<T> and success receives its data().
        launchOnlyresult(block, success, error, complete, isShowDialog)
    }
}
