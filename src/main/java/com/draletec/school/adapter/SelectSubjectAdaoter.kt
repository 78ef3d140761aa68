/*
 * Binds each CommonData into an item_select_subject row by writing its name into tv_title; no
 * other view in the row is set here.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.CommonData

/**
 * 选择科目列表，与科目选择弹窗共用 item_select_subject
 */
class SelectSubjectAdaoter : BaseAdapter<CommonData, BaseViewHolder>(R.layout.item_select_subject) {

    override fun convert(holder: BaseViewHolder, item: CommonData) {
        holder.setText(R.id.tv_title, item.name)
    }
}
