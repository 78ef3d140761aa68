/*
 * Binds each TopicTop into an item_square_topic_top row, writing only its title into item_title.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.TopicTop

/**
 * 话题页展开后的置顶帖子列表（第一条显示在卡片上，其余在此列表）
 */
class SquareTopicTopAdapter : BaseAdapter<TopicTop, BaseViewHolder>(R.layout.item_square_topic_top) {

    /**
     * Nothing else from TopicTop reaches the row.
     */
    override fun convert(holder: BaseViewHolder, item: TopicTop) {
        holder.setText(R.id.item_title, item.title)
    }
}
