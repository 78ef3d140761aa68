/*
 * Binds square posts into rows with avatar, name, content, a city-and-time line and an optional
 * three-column image grid. The image field is a bracketed, comma-separated string that is stripped
 * and split into URLs. Each bind builds a new grid adapter and layout manager, and tapping an
 * image opens a preview starting at its index over the full list.
 */
package com.draletec.school.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.SquareBean
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.view.HeadVipView

class ShellSquareAdapter : BaseAdapter<SquareBean, BaseViewHolder>(R.layout.item_shell_square) {
    override fun convert(holder: BaseViewHolder, item: SquareBean) {
        holder.getView<HeadVipView>(R.id.item_avatar).apply {
            setUrl(item.avatar)
            setVip(item.is_vip)
        }
        holder.getView<RecyclerView>(R.id.item_rv).apply {
            val image = item.image
            // A null or empty image string hides the grid, so images from a recycled row's
            // previous post stay out of sight.
            if (image.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                val mAdapter = CommonImageAdapter()
                // e.g. "[a.jpg,b.jpg]" becomes a.jpg and b.jpg; any spaces after commas stay in
                // the entries.
                val tempList = image.replace("[", "").replace("]", "").split(",")
                mAdapter.addData(tempList)
                // The reused RecyclerView would stack spacing if the decoration were added on
                // every bind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(GridSpacingItemDecoration(3, 30, false))
                }
                layoutManager = GridLayoutManager(this@ShellSquareAdapter.context, 3)
                adapter = mAdapter
                mAdapter.setOnItemClickListener(SquareImageClickListener(tempList))
            }
        }
        holder.setText(R.id.item_username, item.nickname)
        holder.setText(R.id.item_content, item.content)
        // Joins city and formatted time with a dot, with add_time scaled from seconds to
        // milliseconds, giving city.time.
        holder.setText(R.id.item_location, "${item.city}.${DateFormatter.instance.formatTimestamp(item.add_time * 1000L)}")
    }

    private class SquareImageClickListener(private val images: List<String>) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // toList hands the preview its own copy of the URL list.
            ActivityNavigator.instance.previewPhotos(position, images.toList(), true)
        }
    }

}
