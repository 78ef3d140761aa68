package com.draletec.school.callback

/**
 * 上传的回调接口
 */
interface UploadCallback {
    /**
     * 上传完毕的回调
     *
     * @param results 上传结果
     */
    fun complete(results: Array<String>)

    /**
     * 上传失败的回调
     */
    fun onFail()
}
