/*
 * Shows each comment image URL in a grid cell by passing the string unchanged to Glide, which
 * loads it into the cell's ImageView using the adapter's context.
 */
package com.draletec.school.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter

/**
 * 评论页面的图片Adapter
 *
 */
class CommentImageViewAdapter : BaseAdapter<String, BaseViewHolder>(R.layout.item_common_pic), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.iv_img)
        Glide.with(context).load(item).into(imageView)
    }

}
