/*
 * Fills each topic row of a load-more list with its label as the title, its comment as the
 * description, and its icon loaded through ImageBindings.loadRound with 8F.
 */
package com.draletec.school.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.util.ImageBindings

/**
 * 描    述：选择话题适配器
 */
class SelectTopicAdapter : BaseAdapter<SquareTagBean, BaseViewHolder>(R.layout.item_select_topic), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SquareTagBean) {
        holder.setText(R.id.tvTitle, item.label)
        holder.setText(R.id.tvContent, item.comment)
        holder.getView<ImageView>(R.id.ivAvatar).apply {
            ImageBindings.loadRound(this, 8F, item.icon)
        }
    }

}
