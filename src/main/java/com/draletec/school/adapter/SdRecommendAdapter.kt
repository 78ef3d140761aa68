/*
 * Fills an item_subject row from one SubjectItem, setting area, title, update date, subscriber
 * count and a status label.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SubjectItem
import com.draletec.school.util.DateFormatter

/**
 * 题库详情页的推荐题库列表，与题库列表共用 item_subject
 */
class SdRecommendAdapter : BaseAdapter<SubjectItem, BaseViewHolder>(R.layout.item_subject) {

    override fun convert(holder: BaseViewHolder, item: SubjectItem) {
        // A null area_name is shown as empty text.
        holder.setText(R.id.item_area_name, item.area_name ?: "")
        holder.setText(R.id.item_title, item.title)
        holder.setText(R.id.item_date, DateFormatter.instance.formatDateOnly(item.update_time))
        // The count is followed by 人, so a count of 35 shows "35人".
        holder.setText(R.id.item_count, item.dingyue_count.toString() + "人")
        // Status 0, 1 and 2 each pick a label; any other value, such as 3, clears the label.
        holder.setText(
            R.id.item_status, when (item.status) {
                0 -> "更新中"
                1 -> "即将公布"
                2 -> "已公布"
                else -> ""
            }
        )
    }
}
