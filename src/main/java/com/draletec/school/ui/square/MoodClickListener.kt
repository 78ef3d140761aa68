/*
 * Opens SquareMoodDetailActivity for the tapped list item, passing its seeding_id in a Bundle
 * under "seedingId". As a singleton object it holds no state, so one instance can serve any
 * adapter whose data is SquareBean.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.bean.SquareBean
import com.draletec.school.util.ActivityNavigator

object MoodClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        val item = adapter.data[position] as SquareBean
        bundle.putInt("seedingId", item.seeding_id)
        ActivityNavigator.instance.startActivityWithBundle(
            SquareMoodDetailActivity::class.java,
            bundle
        )
    }
}
