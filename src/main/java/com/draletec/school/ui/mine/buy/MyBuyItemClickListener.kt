/*
 * Opens the user screen for the tapped row using the uid of a ConcernedItem. A row of any other
 * type casts to null, so 0 is passed instead.
 */
package com.draletec.school.ui.mine.buy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.util.ActivityNavigator

internal object MyBuyItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item: ConcernedItem? = adapter.data[i] as? ConcernedItem
        ActivityNavigator.instance.startUserActivity(item?.uid ?: 0)
    }
}
