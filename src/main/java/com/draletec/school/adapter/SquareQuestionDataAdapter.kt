/*
 * Lists grade entries as numbered rows and prefixes each name with a grade label.
 */
package com.draletec.school.adapter

import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.CommonData

class SquareQuestionDataAdapter : BaseAdapter<CommonData, BaseViewHolder>(R.layout.item_square_question_data) {

    override fun convert(holder: BaseViewHolder, item: CommonData) {
        val index = holder.getView<TextView>(R.id.item_index)
        val name = holder.getView<TextView>(R.id.item_name)
        // Numbering comes from the row's layout position, so position 0 reads "1." and the numbers
        // follow the current order.
        index.text = (holder.layoutPosition + 1).toString() + "."
        name.text = "年级:" + item.name
    }

}
