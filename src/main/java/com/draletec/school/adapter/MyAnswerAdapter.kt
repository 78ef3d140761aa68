/*
 * Binds each QuestionItem to an item_myanswer row showing class, subject, a number label from
 * question_number and a question label from id, with paging through LoadMoreModule.
 */
package com.draletec.school.adapter

import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.QuestionItem

class MyAnswerAdapter : BaseAdapter<QuestionItem, BaseViewHolder>(R.layout.item_myanswer),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: QuestionItem) {
        holder.getView<TextView>(R.id.class_name).text = item.class_name
        holder.getView<TextView>(R.id.subject_name).text = item.subject_name
        holder.getView<TextView>(R.id.number).text = "编号：${item.question_number}"
        holder.getView<TextView>(R.id.question_number).text = "题号：${item.id}"
        // tvStatus shows only while status is below 2, e.g. 0 or 1; 2 and higher hide it.
        if (item.status >= 2) {
            holder.setVisible(R.id.tvStatus, false)
        } else {
            holder.setVisible(R.id.tvStatus, true)
        }
    }
}
