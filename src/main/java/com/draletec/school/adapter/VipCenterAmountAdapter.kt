/*
 * Lists VIP levels as price cards with single selection. selectedPosition starts at 0, so the
 * first card is selected until the user taps another. A tap records that row and redraws every
 * row, so only one card shows as selected.
 */
package com.draletec.school.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SystemUserLevelBean

class VipCenterAmountAdapter : BaseAdapter<SystemUserLevelBean, BaseViewHolder>(R.layout.item_vipcenter_amount) {

    /**
     * Position of the selected card within the adapter's list.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: SystemUserLevelBean) {
        val mLlItemContent = holder.getView<LinearLayout>(R.id.item_content_ll)
        val mTvTitle = holder.getView<TextView>(R.id.item_title_tv)
        val mTvPrice = holder.getView<TextView>(R.id.item_price_tv)
        var money = item.money
        try {
            // Prices are shown in whole units: "12.50" becomes "12", and a value that does not
            // parse keeps the raw string.
            money = item.money.toDouble().toInt().toString()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        mTvPrice.text = "￥$money"
        mTvTitle.text = item.name.toString() + ""
        mLlItemContent.setOnClickListener {
            setSelectedPosition(holder.layoutPosition)
            // A full redraw is needed because the previously selected row must also lose its
            // selected state.
            notifyDataSetChanged()
        }
        if (selectedPosition == holder.layoutPosition) {
            mLlItemContent.isSelected = true
            mTvTitle.isSelected = true
        } else {
            mLlItemContent.isSelected = false
            mTvTitle.isSelected = false
        }
    }

    /**
     * Changes the selection without redrawing; callers must refresh the list themselves for the
     * change to show.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
