/*
 * Binds a followed-user row with an avatar and VIP mark, the nickname, and a follow button whose
 * text and selected state both come from islink.
 */
package com.draletec.school.adapter

import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.view.HeadVipView

class ConcernedAdapter : BaseAdapter<ConcernedItem, BaseViewHolder>(R.layout.item_concerned),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ConcernedItem) {
        val attenionView = holder.getView<TextView>(R.id.item_attention)
        val avator = holder.getView<HeadVipView>(R.id.avatar_iv)
        avator.loadAvatar(item.avatar)
        avator.setVip(item.is_vip)
        holder.setText(R.id.item_username, item.nickname)
        // When islink is true the button reads "已关注"; when false it reads "关注".
        if (item.islink) {
            attenionView.setText("已关注")
        } else {
            attenionView.setText("关注")
        }
        // The selected state is taken from the same islink flag as the text, so the button's look
        // and label always agree.
        attenionView.setSelected(item.islink)
    }
}
