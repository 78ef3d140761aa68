package com.draletec.school.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Uri 转文件路径（上传前取得本地文件）
 */
object UriPathResolver {

    /**
     * 功能：由 Uri 取得文件的绝对路径
     * file:// 与不带 scheme 的绝对路径直接取路径；content:// 先查 MediaStore 的 _data 列，查不到时把内容复制到缓存目录再返回该文件路径
     * @return 无法读取时返回 null
     */
    fun getPath(context: Context, uri: Uri): String? {
        // A scheme-less Uri such as one parsed from "/sdcard/a.jpg" returns its path as is, with
        // no check that the file exists.
        if (uri.scheme == null || "file".equals(uri.scheme, true)) {
            return uri.path
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> if ("primary".equals(split[0], true) && split.size > 1) {
                    // Document id "primary:DCIM/a.jpg" becomes the external storage directory plus
                    // "/DCIM/a.jpg". Non-primary volumes fall through to the cache copy.
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
                "com.android.providers.downloads.documents" -> {
                    // An id like "raw:/storage/emulated/0/Download/a.pdf" already holds the path,
                    // so only the four-character prefix is removed.
                    if (docId.startsWith("raw:")) return docId.substring(4)
                    // Only numeric ids are looked up in public downloads; non-numeric ids, or a
                    // query that finds nothing, fall through to the cache copy.
                    docId.toLongOrNull()?.let {
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it)
                        queryDataColumn(context, contentUri, null, null)?.let { path -> return path }
                    }
                }
                "com.android.providers.media.documents" -> if (split.size > 1) {
                    // Document id "image:42" queries the Images table with _id=42; an unknown type
                    // prefix queries the generic external Files table.
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))?.let { return it }
                }
            }
        } else if ("content".equals(uri.scheme, true)) {
            queryDataColumn(context, uri, null, null)?.let { return it }
        }
        return copyToCache(context, uri)
    }

    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        return try {
            // use closes the cursor even when reading it throws.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                // The existence check rejects paths that the provider reports but that can't be
                // read as files, so these cases go to the copy instead.
                if (index >= 0 && it.moveToFirst()) it.getString(index)?.takeIf { path -> File(path).exists() } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 无真实路径（如 Android 10 以上的分区存储）时复制到 cacheDir/uri_files 下
     */
    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            var name: String? = null
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && it.moveToFirst()) name = it.getString(index)
            }
            // File(...).name drops any directory part, so a display name like "x/b.jpg" is written
            // as "b.jpg". The name comes from the display name, then the last path segment, then
            // the current time in milliseconds. A later copy with the same name overwrites the
            // earlier one.
            val fileName = File(name ?: uri.lastPathSegment ?: System.currentTimeMillis().toString()).name
            val dir = File(context.cacheDir, "uri_files").apply { mkdirs() }
            val file = File(dir, fileName)
            // When no stream can be opened, null is returned before any cache file is created.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // Both streams are closed by use, even if the copy throws midway.
            input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
