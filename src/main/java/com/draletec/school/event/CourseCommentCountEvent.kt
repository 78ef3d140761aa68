package com.draletec.school.event

/**
 * 课程评论数量事件
 *
 * @property commentCount Int 评论数量
 */
data class CourseCommentCountEvent(private val commentCount: Int)
