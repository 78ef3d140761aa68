/*
 * Fills each square topic cell with its icon, loaded through ImageBindings, and its label as text;
 * there is one SquareTagBean per cell and the adapter sets no click handling of its own.
 */
package com.draletec.school.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.util.ImageBindings

class SquareTopicAdapter : BaseAdapter<SquareTagBean, BaseViewHolder>(R.layout.item_square_topic) {

    override fun convert(holder: BaseViewHolder, item: SquareTagBean) {
        ImageBindings.loadNormal(holder.getView<ImageView>(R.id.item_photo), item.icon)
        holder.getView<TextView>(R.id.item_name).text = item.label
    }

}
