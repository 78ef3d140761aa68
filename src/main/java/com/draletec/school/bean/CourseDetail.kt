/*
 * Course record whose fields are all read-only except the two purchase flags.
 */
package com.draletec.school.bean

data class CourseDetail(
        val add_time:Int,
        val answer:String,
        val area_name:String,
        val answer_price:String,
        val icon:String,
        val id:Int,
        var isBuyAnswer:Boolean,
        var isBuyQuestion:Boolean,
        val liulan_count:String,
        val pascal_id:Int,
        val question:String,
        val question_price:String,
        val subject_id:Int,
        val title:String,
        val content:String,
        val update_time:String
)
