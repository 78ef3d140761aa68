/*
 * Binds each bill entry to a ledger row. The direction flag pm sets the type label, icon and money
 * sign, and a withdrawal entry then overrides them with a status label and the outgoing look. The
 * category picks the money-kind label, and add_time is scaled by 1000 before it is formatted as
 * the date.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.BillItem
import com.draletec.school.util.DateFormatter

class AmountDetailAdapter : BaseAdapter<BillItem, BaseViewHolder>(R.layout.item_amountdetail),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BillItem) {
        // Only pm == 1 counts as income with a "+" prefix; 0 or any other value falls to the
        // outgoing branch with "-".
        if (item.pm == 1) {
            holder.setText(R.id.tvType, "收入")
            holder.setImageResource(R.id.ivType, R.mipmap.ad_in_icon)
            holder.setText(R.id.tvMoney, "+${item.number}")
        } else {
            holder.setText(R.id.tvType, "转出")
            holder.setText(R.id.tvMoney, "-${item.number}")
            holder.setImageResource(R.id.ivType, R.mipmap.ad_out_icon)
        }
        // This runs after the pm branch, so a withdrawal always shows "-" and the out icon
        // whatever pm holds; a status outside -1, 0 and 1 keeps the label the pm branch set.
        if (item.type == "balance_withdrawal") {
            when (item.status) {
                -1 -> {
                    holder.setText(R.id.tvType, "提现失败")
                }

                0 -> {
                    holder.setText(R.id.tvType, "提现申请中")
                }

                1 -> {
                    holder.setText(R.id.tvType, "提现成功")
                }
            }
            holder.setText(R.id.tvMoney, "-${item.number}")
            holder.setImageResource(R.id.ivType, R.mipmap.ad_out_icon)
        }
        // Any category other than these two leaves tvMoneyType unchanged by this call.
        if (item.category == "now_money") {
            holder.setText(R.id.tvMoneyType, "资金")
        } else if (item.category == "xuebi") {
            holder.setText(R.id.tvMoneyType, "学币")
        }
        holder.setText(R.id.tvContent, item.title)
        // add_time is widened to Long before scaling, so for example 60 becomes 60000 with no Int
        // overflow.
        holder.setText(
            R.id.tvDate,
            DateFormatter.formatTimestampWithPattern(item.add_time * 1000L, "yyyy-MM-dd HH:mm")
        )
    }
}
