/*
 * Binds one subject row: area name, title, last update date, subscriber count and a text status,
 * with load-more support from LoadMoreModule.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SubjectItem
import com.draletec.school.util.DateFormatter

class SubjectAdapter : BaseAdapter<SubjectItem, BaseViewHolder>(R.layout.item_subject), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SubjectItem) {
        // A null area name is shown as an empty string.
        holder.setText(R.id.item_area_name, item.area_name ?: "")
        holder.setText(R.id.item_title, item.title)
        holder.setText(
            R.id.item_date,
            DateFormatter.instance.formatDateOnly(item.update_time)
        )
        // A dingyue_count of 12 reads "12人".
        holder.setText(R.id.item_count, item.dingyue_count.toString() + "人")

        val status = item.status
        var statusValue = ""
        // Status 0, 1 and 2 select one of three labels; any other value leaves the status text
        // empty.
        when (status) {
            0 -> {
                statusValue = "更新中"
            }

            1 -> {
                statusValue = "即将公布"
            }

            2 -> {
                statusValue = "已公布"
            }
        }
        holder.setText(R.id.item_status, statusValue)
    }
}
