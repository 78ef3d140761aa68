/*
 * OkHttp interceptor that rewrites successful responses. It reads the body as a BaseResult,
 * replaces its data string with the output of UserPrefs.decodeData, and returns a response whose
 * body is the re-serialized JSON. Unsuccessful responses, missing bodies and any failure while
 * reading, parsing or decoding leave the original response untouched, so callers can receive
 * either form.
 */
package com.draletec.school.interceptor

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.bean.BaseResult
import com.draletec.school.util.UserPrefs
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseDecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val proceed = chain.proceed(request)
        //判断请求是否成功
        if (proceed.isSuccessful()) {
            //从response中返回ResponseBody
            val responseBodyCopy = proceed.body() ?: run {
                // A successful response without a body is returned unchanged after a warning.
                LogUtils.w("响应体为空")
                return proceed
            }

            try {
                val source = responseBodyCopy.source()
                // Every byte is pulled into memory, so a streaming or very large response is held
                // in full.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                // Reading from a clone below leaves this buffer unconsumed, so if decoding fails
                // the original body can still be read downstream.
                val buffer = source.buffer
                var charset: Charset = Charset.forName("UTF-8")
                val contentType = responseBodyCopy.contentType()
                if (contentType != null) {
                    // UTF-8 is used unless Content-Type names a charset; for example,
                    // "application/json; charset=GBK" is read as GBK.
                    charset = contentType.charset(charset) ?: charset
                }
                // 读取原始数据
                val readString: String =
                    buffer.clone().readString(charset)
                //通过获取到的字符串转化为我们的业务类
                val baseResult =
                    GsonUtils.fromJson(readString, BaseResult::class.java) as BaseResult<*>?
                baseResult?.let {
                    // data must already be a String; a null or non-string data throws here, and
                    // the catch below turns that into a log line and returns the original
                    // response.
                    val decodeData = UserPrefs.decodeData(it.data as String)
                    //创建新的BaseResult
                    val newBaseResult = BaseResult(it.message, it.code, decodeData)
                    // message and code are kept, so callers see the same envelope with only data
                    // replaced.
                    val newResult: String? = GsonUtils.toJson(newBaseResult)
                    //创建新的ResponseBody
                    var mediaType: MediaType? = null
                    contentType?.let { type ->
                        mediaType = type
                    }
                    // The new body keeps the original media type, which may be null, and its text
                    // is trimmed.
                    val newResponseBody: ResponseBody = ResponseBody.create(
                        mediaType, newResult!!.trim()
                    )
                    //创建新的response
                    return proceed.newBuilder()
                        .body(newResponseBody)
                        .build()
                }
            } catch (e: Exception) {
                // Failures are only logged, and execution falls through to return the unmodified
                // response.
                LogUtils.e("解密异常====》$e")
            }
        }

        // Reached for unsuccessful responses, a null parse result, or after an exception.
        return proceed
    }

}
