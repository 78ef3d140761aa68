/*
 * Pairs each subject status with an integer code from 0 to 2 and a text label in lab.
 */
package com.draletec.school.bean

enum class SUBJECT_STATUS(val type: Int, val lab: String) {
    UPDATING(0, "更新中"),
    AT_ONCE(1, "即将公布"),
    PUBLISHED(2, "已公布")
}
