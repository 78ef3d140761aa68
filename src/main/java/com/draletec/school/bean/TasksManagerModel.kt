package com.draletec.school.bean

/**
 * One downloaded file as kept by TasksManager: where it came from, where it was saved, its name
 * and when the download was started (milliseconds).
 */
data class TasksManagerModel(
    val id: Long,
    val url: String?,
    val path: String,
    val fileName: String?,
    val time: Long
)
