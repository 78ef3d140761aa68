/*
 * Shows each download task's file name and date in item_my_download rows, with paging through
 * LoadMoreModule.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.TasksManagerModel
import com.draletec.school.util.DateFormatter

class MyDownloadAdpater : BaseAdapter<TasksManagerModel, BaseViewHolder>(R.layout.item_my_download), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TasksManagerModel) {
        holder.setText(R.id.tvTitle, item.fileName)
        // time is passed unscaled, unlike pay_time and add_time in the other lists, which are
        // multiplied by 1000 first.
        holder.setText(R.id.tvDate, DateFormatter.instance.formatTimestampWithPattern(item.time, "yyyy-MM-dd"))
    }
}
