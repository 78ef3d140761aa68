/*
 * Fills each item_more_manage row from a MORE_TYPE entry: labelName becomes the text of tvLabel
 * and iconId is set as the image of ivIcon, with no load-more module attached.
 */
package com.draletec.school.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.MORE_TYPE

class MoreManageAdapter : BaseAdapter<MORE_TYPE, BaseViewHolder>(R.layout.item_more_manage) {
    override fun convert(holder: BaseViewHolder, item: MORE_TYPE) {
        val tvLabel = holder.getView<TextView>(R.id.tvLabel)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        tvLabel.text = item.labelName
        ivIcon.setImageResource(item.iconId)
    }
}
