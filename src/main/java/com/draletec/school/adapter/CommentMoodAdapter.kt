/*
 * Binds a comment row: avatar with a VIP mark, name, text, date with address, and reply count. The
 * comma-separated img string drives two mutually exclusive views: is_fee 1 shows a paid-unlock
 * overlay, and is_fee 0 shows a three-column grid of images. Each bind builds a fresh
 * CommentImageViewAdapter for that grid. Tapping an image opens a preview over the full URL list,
 * and the shared showCount flag hides the reply count on every row.
 */
package com.draletec.school.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.CommentItem
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.view.HeadVipView

class CommentMoodAdapter : BaseAdapter<CommentItem, BaseViewHolder>(R.layout.item_common_mood),
    LoadMoreModule {

    /**
     * Read on every bind, so rows already on screen reflect a change only after they are bound
     * again.
     */
    var showCount = true

    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        val itemAvatar = holder.getView<HeadVipView>(R.id.item_avatar)
        itemAvatar.loadAvatar(item.avatar)
        itemAvatar.setVip(item.is_vip)

        val item_count = holder.getView<TextView>(R.id.item_reply_count)
        val item_date = holder.getView<TextView>(R.id.item_date_address)
        val item_content = holder.getView<TextView>(R.id.item_content)
        val item_username = holder.getView<TextView>(R.id.item_username)
        item_username.setText(item.nickname)
        item_content.setText(item.comment)
        // add_time is scaled by 1000 before formatting, and the date and address are joined by a
        // middle dot.
        item_date.setText(
            DateFormatter.formatTimestamp(item.add_time * 1000) + "·" + item.address
        )
        item_count.setText(item.son_count.toString() + "回复")
        if (showCount) {
            item_count.visibility = View.VISIBLE
        } else {
            item_count.visibility = View.GONE
        }
        //购买view
        val buy = holder.getView<FrameLayout>(R.id.buy_view)
        // The overlay shows only when the comment is paid and actually has images; with is_fee 1
        // and an empty img, it stays hidden.
        buy.visibility =
            if (item.is_fee == 1 && item.img is String && item.img.isNotEmpty()) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_buy, "${item.fee_price}金币解锁此评论")
        val rcv = holder.getView<RecyclerView>(R.id.iv_list)
        // Only is_fee 0 with images shows the grid, so an is_fee value other than 0 or 1 hides
        // both the grid and the overlay.
        rcv.visibility =
            if (item.is_fee == 0 && item.img is String && item.img.isNotEmpty()) View.VISIBLE else View.GONE
        //显示图片
        val commentImageAdapter = CommentImageViewAdapter()
        val layoutManager = FullyGridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        rcv?.layoutManager = layoutManager
        // 复用的列表项只添加一次间距装饰
        if (rcv?.itemDecorationCount == 0) {
            rcv.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        }
        rcv?.adapter = commentImageAdapter
        if (item.img is String && item.img.isNotEmpty()) {
            // Splitting on commas turns, for example, "a.jpg,b.jpg" into two grid cells in the
            // same order.
            val url = item.img.split(",") as MutableList<String>
            commentImageAdapter.setNewData(url)
            // The tapped position and the whole URL list let the preview open at the chosen image.
            commentImageAdapter.setOnItemClickListener { adapter, view, position ->
                ActivityNavigator.previewPhotos(position, url, true)
            }
        }
    }
}
