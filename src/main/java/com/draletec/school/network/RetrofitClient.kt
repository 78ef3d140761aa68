/*
 * Builds the single Retrofit instance for the app's API calls and creates service interfaces from
 * it. getInstance lazily constructs one RetrofitClient, whose init block builds the OkHttp client
 * and stores the Retrofit object in a companion field that create then reads. Each request passes
 * through a header-adding interceptor that also shows the message of any 400 response as a toast
 * before passing that response on.
 */
package com.draletec.school.network

import com.dravevel.mvvm.b.d.LoggingInterceptor
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseResult
import com.draletec.school.converter.GsonConverterFactory
import com.draletec.school.interceptor.ResponseDecryptInterceptor
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.util.UserPrefs
import retrofit2.Retrofit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetrofitClient {

    /**
     * Read through the delegate on each access, so every request sends the token current at send
     * time rather than one captured at construction.
     */
    private var token: String by PreferenceDelegate(AppConfig.tokenKey, "")

    init {
        // Writes the shared companion field, so create only works once getInstance has built an
        // instance.
        createOkHttpClient().let { okHttpClient ->
            retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .baseUrl(System.getProperty("school.api.url", "https://app.campus.example/apis/"))
                .build()
        }
    }

    private fun createOkHttpClient(): OkHttpClient {
        // Connect timeout is 60 s and write timeout 20 s; the read timeout keeps OkHttp's default.
        val builder = OkHttpClient.Builder()
        // 连接超时
        builder.connectTimeout((60).toLong(), TimeUnit.SECONDS)
            // 应用拦截器
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalRequest = chain.request()
                    val builder = originalRequest.newBuilder().apply {
                        addHeader("Accept-Encoding", "")
                        addHeader("sys", "android")
                        addHeader("TOKEN", token)
                        addHeader("version", AppUtils.getAppVersionName())
                    }
                    val response = chain.proceed(builder.build())
                    val responseCode = response.code()
                    // Only 400 gets special handling; every other status code passes through
                    // unchanged.
                    when (responseCode) {
                        400 -> {
                            // 解码响应体并提示其中的消息
                            val body = response.body()?.string() ?: ""
                            val responseString = UserPrefs.instance.decodeData(body)
                            val baseResult = GsonUtils.fromJson(responseString, BaseResult::class.java)
                            ToastUtils.showShort(baseResult.message)
                            // The body was read above, so the response goes on with a fresh copy.
                            return response.newBuilder().body(ResponseBody.create(response.body()?.contentType(), body)).build()
                        }
                        else -> {
                        }
                    }
                    // 重新构建响应
                    return response.newBuilder().build()
                }
            })
            .addNetworkInterceptor(LoggingInterceptor())
            .addInterceptor(ResponseDecryptInterceptor())
            // 写超时
            .writeTimeout(20, TimeUnit.SECONDS)
            // 连接池
            .connectionPool(ConnectionPool(8, 15L, TimeUnit.SECONDS))
        return builder.build()
    }

    private object SingletonHolder {
        val instance by lazy(LazyThreadSafetyMode.NONE) { RetrofitClient() }
    }

    companion object {
        private lateinit var retrofit: Retrofit

        fun getInstance(): RetrofitClient = SingletonHolder.instance
    }

    fun <T : Any> create(cls: Class<T>): T {
        return retrofit.create(cls) ?: throw RuntimeException("Api service is null!")
    }
}
