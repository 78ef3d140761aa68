/*
 * Shows tags as a single-choice list, giving the row at selectedPosition one background and every
 * other row the other. A click stores that row's position and redraws the whole list so the old
 * highlight clears; the first row starts selected.
 */
package com.draletec.school.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SquareTagBean

class PublishTagAdapter : BaseAdapter<SquareTagBean, BaseViewHolder>(R.layout.item_publish_tag) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: SquareTagBean) {
        val view = holder.getView<RelativeLayout>(R.id.item_content_rl)
        val textView = holder.getView<TextView>(R.id.item_tag_tv)
        textView.text = item.label
        view.setOnClickListener {
            // holder.position is read when the click happens, not when the row is bound, so the
            // stored index follows the row's current place.
            setSelectedPosition(holder.position)
            notifyDataSetChanged()
        }
        // Both branches set a background, so a recycled holder never keeps a stale highlight.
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
