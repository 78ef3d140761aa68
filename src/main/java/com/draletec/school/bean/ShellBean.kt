/*
 * Wraps the single integer field is_majia in a data class, giving generated equals and copy.
 */
package com.draletec.school.bean

data class ShellBean(
    val is_majia:Int
)
