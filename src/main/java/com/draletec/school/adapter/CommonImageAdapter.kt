/*
 * Shows each image URL string in a list cell with rounded corners of radius 10f, handing the
 * loading to ImageBindings.
 */
package com.draletec.school.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.util.ImageBindings

class CommonImageAdapter : BaseAdapter<String, BaseViewHolder>(R.layout.item_image) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val itemPic = holder.getView<ImageView>(R.id.item_pic)
        ImageBindings.loadRound(itemPic, 10f, item)
    }
}
