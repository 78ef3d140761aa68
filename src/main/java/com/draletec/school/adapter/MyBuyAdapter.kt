/*
 * Lists purchased items in item_my_buy rows: title, a type label that picks the first text for
 * type 1 and the second for any other value, subject name, and pay date.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.BuyItem
import com.draletec.school.util.DateFormatter

class MyBuyAdapter : BaseAdapter<BuyItem, BaseViewHolder>(R.layout.item_my_buy), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BuyItem) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvType, if (item.type == 1) "试题" else "答案")
        holder.setText(R.id.tvClassName, item.subject_name)
        // pay_time is treated as seconds and scaled to milliseconds before date-only formatting.
        holder.setText(
            R.id.tvDate,
            DateFormatter.instance.formatTimestampWithPattern(item.pay_time * 1000, "yyyy-MM-dd")
        )
    }
}
