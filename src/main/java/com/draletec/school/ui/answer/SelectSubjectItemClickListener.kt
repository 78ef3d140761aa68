/*
 * Handles taps on subject rows by reading the tapped row's data item as a ConcernedItem, which
 * gives null if the item is another type.
 */
package com.draletec.school.ui.answer

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.bean.ConcernedItem

internal object SelectSubjectItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as? ConcernedItem
    }
}
