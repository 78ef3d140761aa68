/*
 * A lazily created singleton that holds an optional ViewModel factory, read by the base Activity
 * and Fragment, and converts any Throwable into a ResponseThrowable with a code and a message. An
 * existing ResponseThrowable is returned unchanged, so converting twice doesn't wrap it again. An
 * HttpException keeps its HTTP status code; every other kind gets one of the codes below.
 */
package com.dravevel.mvvm.a

import android.net.ParseException
import android.util.MalformedJsonException
import androidx.lifecycle.ViewModelProvider
import com.dravevel.mvvm.b.ResponseThrowable
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * 全局配置: 异常转换 handleException(), 可选的 ViewModel 工厂 viewModelFactory
 */
class GlobalConfig private constructor() {

    /**
     * 为 null 时使用 Activity/Fragment 默认的工厂
     */
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * 把任意异常转成带错误码和提示的 ResponseThrowable
     */
    fun handleException(e: Throwable): ResponseThrowable = when (e) {
        is ResponseThrowable -> e
        is HttpException -> ResponseThrowable(e.code(), "网络错误")
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException,
        is com.google.gson.stream.MalformedJsonException -> ResponseThrowable(PARSE_ERROR, "解析错误")
        is SocketTimeoutException -> ResponseThrowable(TIMEOUT_ERROR, "连接超时")
        is ConnectException, is UnknownHostException -> ResponseThrowable(NETWORK_ERROR, "连接失败")
        is SSLException -> ResponseThrowable(SSL_ERROR, "证书验证失败")
        else -> ResponseThrowable(UNKNOWN, "未知错误")
    }

    companion object {
        /**
         * These codes start at 1000, above the HTTP status range, so they can't be confused with
         * the status code carried over from an HttpException, such as 404.
         */
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORK_ERROR = 1002
        const val SSL_ERROR = 1005
        const val TIMEOUT_ERROR = 1006

        /**
         * lazy is synchronized by default, so threads racing on first access still share one
         * instance.
         */
        val instance by lazy { GlobalConfig() }
    }
}
