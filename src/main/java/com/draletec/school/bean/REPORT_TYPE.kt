/*
 * Pairs each report category with a distinct integer code, running from 1 to 7 in declaration
 * order.
 */
package com.draletec.school.bean

enum class REPORT_TYPE(val type: Int) {
    USER(1),
    POSTS(2),
    MOOD(3),
    QUESTIONS(4),
    SUBJECT(5),
    SEEDING(6),
    INTRODUCE(7)

}
