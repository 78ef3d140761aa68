/*
 * Binds a coupon row: a status label from the status code, the amount, the minimum spend, the
 * title, and the expiry formatted from end_time.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.CouponItem
import com.draletec.school.util.DateFormatter

class CouponAdapter : BaseAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CouponItem) {
        // Code 0 shows unused, 1 used and 2 expired; any other code leaves tvStatus unchanged by
        // this call.
        when (item.status) {
            0 -> {
                holder.setText(R.id.tvStatus, "未使用")
            }
            1 -> {
                holder.setText(R.id.tvStatus, "已使用")
            }
            2 -> {
                holder.setText(R.id.tvStatus, "已过期")
            }
        }
        holder.setText(R.id.tvMoney, item.coupon_price)
        holder.setText(R.id.use_min_price, "满${item.use_min_price}元可用")
        holder.setText(R.id.tvName, item.coupon_title)
        // end_time goes to formatIntWithPattern without the × 1000 scaling other adapters apply to
        // add_time, so the unit conversion is left to that formatter.
        holder.setText(R.id.tvDate, "有效期至" + DateFormatter.formatIntWithPattern(item.end_time, "yyyy-MM-dd"))
    }
}
