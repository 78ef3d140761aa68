package com.dravevel.mvvm.a

import android.net.ParseException
import android.util.MalformedJsonException
import androidx.lifecycle.ViewModelProvider
import com.dravevel.mvvm.b.c_2
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * 全局配置: 异常转换 a(), 可选的 ViewModel 工厂 b()
 */
class b_2 private constructor() {

    /**
     * 为 null 时使用 Activity/Fragment 默认的工厂
     */
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * 把任意异常转成带错误码和提示的 c_2
     */
    fun a(e: Throwable): c_2 = when (e) {
        is c_2 -> e
        is HttpException -> c_2(e.code(), "网络错误")
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException,
        is com.google.gson.stream.MalformedJsonException -> c_2(PARSE_ERROR, "解析错误")
        is SocketTimeoutException -> c_2(TIMEOUT_ERROR, "连接超时")
        is ConnectException, is UnknownHostException -> c_2(NETWORK_ERROR, "连接失败")
        is SSLException -> c_2(SSL_ERROR, "证书验证失败")
        else -> c_2(UNKNOWN, "未知错误")
    }

    fun b(): ViewModelProvider.Factory? = viewModelFactory

    companion object c {
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORK_ERROR = 1002
        const val SSL_ERROR = 1005
        const val TIMEOUT_ERROR = 1006

        private val instance by lazy { b_2() }

        fun a(): b_2 = instance
    }
}
