package com.dravevel.mvvm.b.d

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * 网络日志拦截器: 打印请求, 响应码, 耗时和响应体的开头
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method()} ${request.url()}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        // peekBody copies at most MAX_BODY bytes, the body itself stays unread for the caller.
        Log.d(TAG, "<-- ${response.code()} ${request.url()} (${tookMs}ms) ${response.peekBody(MAX_BODY).string()}")
        return response
    }

    companion object {
        private const val TAG = "OkHttp"
        private const val MAX_BODY = 4096L
    }
}
