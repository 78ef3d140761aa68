/*
 * Opens SquareTopicActivity for the tapped topic, passing its id in a Bundle under "id". The cast
 * expects the adapter's data to be SquareTagBean; any other item type fails at the cast before the
 * activity starts.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.util.ActivityNavigator

object TopicClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        val squareTagBean = adapter.data[position] as SquareTagBean
        bundle.putInt("id", squareTagBean.id)
        ActivityNavigator.instance.startActivityWithBundle(
            SquareTopicActivity::class.java,
            bundle
        )
    }
}
