/*
 * Uploads local files, given as Uris, to Qiniu storage and reports their public URLs through
 * UploadCallback. Each Uri is resolved to a path by UriPathResolver, then putFile sends it under a
 * random key, and the completion handler turns that key into baseUrl + key. The shared instance
 * comes from getInstance; building it creates the UploadManager that putFile uses. uploadFiles
 * gathers several asynchronous completions into one callback.
 */
package com.draletec.school.util

import android.content.Context
import android.net.Uri
import com.dravevel.mvvm.event.SingleLiveEvent
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.callback.UploadCallback
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import org.json.JSONObject
import java.io.File
import java.util.UUID

class QiniuUploader {

    /**
     * A single-shot event fired at the start of each uploadFile call. Observers reach it through
     * getLiveEvent.
     */
    @get:JvmName("liveEventLazy") private val liveEvent by lazy {
        SingleLiveEvent<String>()
    }

    init {
        val configuration = Configuration.Builder()
            .connectTimeout(90) // 链接超时
            .useHttps(true) // 是否使用https上传域名
            .useConcurrentResumeUpload(true) // 使用并发上传
            .concurrentTaskCount(3) // 并发上传线程数量
            .responseTimeout(90) // 服务器响应超时
            .zone(FixedZone.zone2) // 设置区域
            .build()
        // Stored in the companion, so it is set only once an instance exists, and it is replaced
        // each time one is built.
        uploadManager = UploadManager(configuration)
    }

    companion object {

        private lateinit var uploadManager: UploadManager

        fun getInstance(): QiniuUploader {
            return SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance: QiniuUploader by lazy(LazyThreadSafetyMode.NONE) { QiniuUploader() }
    }

    fun getLiveEvent(): SingleLiveEvent<String> = liveEvent

    fun uploadFile(context: Context, filePath: Uri, qiniuUploadListener: UploadCallback) {
        liveEvent.call()
        val file = UriPathResolver.getPath(context, filePath)
        // A path that cannot be resolved is reported to the listener as a failure.
        if (file.isNullOrEmpty()) {
            qiniuUploadListener.onFail()
            return
        }
        putFile(file, upCompletionHandler = object : UpCompletionHandler {
            override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                LogUtils.e(response)
                val list = mutableListOf<String>()
                // On success, the single URL is AppConfig.qiniuBaseUrl followed by the key that
                // putFile chose.
                if (info!!.isOK) {
                    list.add("${AppConfig.qiniuBaseUrl}$key")
                    qiniuUploadListener.complete(list.toTypedArray())
                } else {
                    qiniuUploadListener.onFail()
                }
            }
        })
    }

    fun putFile(
        filePath: String,
        token: String? = AppConfig.cachedQiniuToken2,
        upCompletionHandler: UpCompletionHandler
    ) {
        // An empty path uploads nothing, and the handler is never called.
        if (filePath.isNotEmpty()) {
            uploadManager.put(
                File(filePath),
                "upload_${UUID.randomUUID()}.${FileExtensions.getFileExtension(filePath)}",
                token,
                upCompletionHandler,
                null
            )
        }
    }

    fun uploadFiles(
        context: Context,
        filePaths: MutableList<Uri>,
        qiniuUploadListener: UploadCallback,
        baseUrl: String? = AppConfig.qiniuBaseUrl,
        token: String? = AppConfig.cachedQiniuToken2,
        process: (progress: Int) -> Unit = {}
    ) {
        // Drops one Uri.EMPTY entry from the caller's own list before any sizes are taken.
        if (filePaths.contains(Uri.EMPTY)) {
            filePaths.remove(Uri.EMPTY)
        }
        // successCount starts at the number of files and drops on each failure, while count rises
        // on each success. Once the two are equal, every file has finished.
        var successCount = filePaths.size
        val pathList = ArrayList<String>(successCount)
        val result = hashMapOf<Int, String>()
        var count = 0
        // Once every file has finished (count equals successCount), complete is sent, with "" at
        // the index of a failed file; onFail only when none succeeded.
        fun finishIfDone() {
            if (successCount == 0) {
                qiniuUploadListener.onFail()
            } else if (count == successCount) {
                for (j in pathList.indices) {
                    // For example, three Uris with the second failing give complete([url0, "",
                    // url2]).
                    pathList[j] = result[j] ?: ""
                }
                qiniuUploadListener.complete(pathList.toTypedArray())
            }
        }
        // An empty list skips this loop, so neither complete nor onFail is ever sent.
        for (i in filePaths.indices) {
            // Each index is seeded with "", so a failed file keeps an empty slot in the output.
            val content = ""
            result[i] = content
            pathList.add(content)
            val file = UriPathResolver.getPath(context, filePaths[i])
            if (file.isNullOrEmpty()) {
                // A path that cannot be resolved counts as a failed file.
                successCount--
                finishIfDone()
                continue
            }
            putFile(file, token, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                    LogUtils.e(response)
                    LogUtils.e("error:${info!!.error}")
                    if (info!!.isOK) {
                        result[i] = "$baseUrl$key"
                        count++
                    } else {
                        successCount--
                    }
                    LogUtils.e("pathList.size:${pathList.size}")
                    LogUtils.e("successCount:$successCount")
                    LogUtils.e("count:$count")
                    LogUtils.e("progress:${(count.toFloat() / pathList.size.toFloat()) * 100}%")
                    // Progress is successes over all files: 2 of 4 gives 50. Failures never raise
                    // it.
                    process((count.toFloat() / pathList.size.toFloat() * 100).toInt())
                    // Runs once per finished file.
                    finishIfDone()
                }
            })
        }
    }


}
