/*
 * Holds only an id, so equality and hashCode depend on that Int.
 */
package com.draletec.school.bean

data class CollectPosts(
    val id: Int
)
