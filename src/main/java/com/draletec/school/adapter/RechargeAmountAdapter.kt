/*
 * Lists recharge prices as a single-choice set of rows showing amount and coins, highlighting the
 * selected one. A click stores the row's position, redraws every row, then forwards the click to
 * the item-click listener the host registered, if any.
 */
package com.draletec.school.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.PriceItem

class RechargeAmountAdapter : BaseAdapter<PriceItem, BaseViewHolder>(R.layout.item_recharge_amount) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: PriceItem) {
        val view = holder.getView<LinearLayout>(R.id.item_content_ll)
        // e.g. money 6 and exchange 60 render as ￥6 and 60学币.
        holder.getView<TextView>(R.id.item_amount_tv).text = "￥${item.money}"
        holder.getView<TextView>(R.id.item_coin_tv).text = "${item.exchange}学币"
        view.setOnClickListener {
            setSelectedPosition(holder.position)
            notifyDataSetChanged()
            // The listener gets the same click-time position that was just stored as the
            // selection.
            getOnItemClickListener()?.onItemClick(this, view, holder.position)
        }
        if (selectedPosition == holder.position) {
            view.background = ContextCompat.getDrawable(context, R.drawable.withdraw_amount_shape2)
        } else {
            view.background = ContextCompat.getDrawable(context, R.drawable.withdraw_amount_shape)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
