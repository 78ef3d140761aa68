/*
 * Opens HomeDetailActivity for a tapped news row, passing its introduce_id under the key
 * introduceId.
 */
package com.draletec.school.ui.mine.collection

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.util.ActivityNavigator

internal class HomeItemClickListener(private val homeAdapter: HomeAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val bundle = Bundle()
        // Rows are read from homeAdapter, the adapter this listener was built with in
        // NewsFragment, not from the callback's adapter parameter.
        val entry = homeAdapter.data[i]
        // Takes the first non-null of typeOne, typeMutil and typeNone, in that order. An entry
        // with only typeNone set uses typeNone, and an entry with none set sends introduceId 0.
        val item = when {
            entry.typeOne != null -> entry.typeOne
            entry.typeMutil != null -> entry.typeMutil
            entry.typeNone != null -> entry.typeNone
            else -> null
        }
        val images = if (entry.typeOne != null) entry.typeOne else entry.typeMutil
        bundle.putInt("introduceId", item?.introduce_id ?: 0)
        ActivityNavigator.instance.startActivityWithBundle(HomeDetailActivity::class.java, bundle)
    }
}
