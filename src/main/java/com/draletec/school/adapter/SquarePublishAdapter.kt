/*
 * Shows the images picked for a new square post as a grid, one Uri per cell; a Uri with an empty
 * path stands for the add-image tile rather than a picture.
 */
package com.draletec.school.adapter

import android.net.Uri
import android.widget.ImageView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.util.ImageBindings

class SquarePublishAdapter: BaseAdapter<Uri, BaseViewHolder>(R.layout.item_image) {

    override fun convert(holder: BaseViewHolder, item: Uri) {
        // When StringUtils.isEmpty(item.path) holds, the cell shows the add-image drawable instead of loading the
        // Uri.
        if (StringUtils.isEmpty(item.path)) {
            ImageBindings.loadNormal(holder.getView<ImageView>(R.id.item_pic), R.mipmap.sp_image_add)
        } else {
            // Any other Uri is loaded as the picture itself through ImageBindings.
            ImageBindings.loadNormal(holder.getView<ImageView>(R.id.item_pic), item)
        }
    }

}
