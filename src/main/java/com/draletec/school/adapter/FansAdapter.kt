/*
 * Binds each FansItem to an item_fans row: the HeadVipView loads the avatar and shows the VIP mark
 * from is_vip, and the nickname fills item_username; LoadMoreModule enables paged loading.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.FansItem
import com.draletec.school.view.HeadVipView

class FansAdapter : BaseAdapter<FansItem, BaseViewHolder>(R.layout.item_fans), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FansItem) {
        holder.getView<HeadVipView>(R.id.avatar_iv).apply {
            loadAvatar(item.avatar)
            setVip(item.is_vip)
        }
        holder.setText(R.id.item_username, item.nickname)
    }
}
