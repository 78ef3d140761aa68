/*
 * Binds one question record per row of a paginated list, filling every text field straight from
 * the item and choosing the action label from its status, so a recycled row keeps nothing from its
 * previous item.
 */
package com.draletec.school.adapter

import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.QuestionItem
import com.draletec.school.util.DateFormatter
import com.draletec.school.view.HeadVipView

/**
 * 我的解答题目列表
 */
class MyTaskAdapter : BaseAdapter<QuestionItem, BaseViewHolder>(R.layout.item_mytask), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: QuestionItem) {
        holder.getView<HeadVipView>(R.id.item_avatar).apply {
            setUrl(item.avatar)
            setVip(item.is_vip)
        }
        holder.setText(R.id.class_name, item.class_name)
        holder.setText(R.id.subject_name, item.subject_name)
        // add_time is treated as seconds and scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000; the Long literal makes the product a Long, so it cannot overflow Int.
        holder.setText(R.id.tvDate, DateFormatter.instance.formatTimestampWithPattern(item.add_time * 1000L,"yyyy-MM-dd"))
        holder.setText(R.id.tvNumber, "编号：${item.question_number}")
        holder.setText(R.id.tvMask, item.mask)
        holder.setText(R.id.tvReward, item.jiangli)
        holder.getView<TextView>(R.id.item_answer_tv).apply {
            // Any status other than 1 opens the answer's detail, so it reads 查看, also on a
            // recycled row.
            if (item.status == 1) {
                text = "答题"
            } else {
                text = "查看"
            }
        }
    }

}
