/*
 * Binds comment records into a paginated list: avatar, reply count, date and place, and text. A
 * comment's comma-separated image string drives two areas that never show together: a paid unlock
 * overlay when is_fee is 1, or an inline three-column image grid when is_fee is 0. The grid gets a
 * fresh nested adapter on every bind, and tapping one of its images opens a photo preview starting
 * at that image's index over the full list.
 */
package com.draletec.school.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.CommentItem
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.view.FullyGridLayoutManager
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.view.HeadVipView

class SdCommentAdapter : BaseAdapter<CommentItem, BaseViewHolder>(R.layout.item_sd_comment), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        holder.getView<HeadVipView>(R.id.item_avatar).apply {
            setUrl(item.avatar)
            setVip(item.is_vip)
        }
        holder.getView<TextView>(R.id.item_reply_count).apply {
            val replyCount = item.son_count
            // e.g. son_count 3 shows 3回复.
            text = "${replyCount}回复"
        }
        holder.getView<TextView>(R.id.item_date_address).apply {
            // add_time is treated as seconds and scaled to milliseconds; the address follows a
            // middle dot, giving date·address.
            text = DateFormatter.instance.formatTimestamp(item.add_time * 1000L) + "·" + item.address
        }
        holder.getView<TextView>(R.id.item_content).apply {
            text = item.comment
        }
        holder.getView<TextView>(R.id.item_username).apply {
            text = item.nickname
        }
        holder.getView<ImageView>(R.id.ivMore).apply {

        }
        holder.getView<FrameLayout>(R.id.buy_view).apply {
            val imgList = item.img
            // Shown only for paid comments that have images; a paid comment without images shows
            // neither area.
            visibility = if (item.is_fee == 1 && !imgList.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The text is set even while the overlay is hidden, e.g. fee_price 5 gives 5金币解锁此评论.
            holder.setText(R.id.tv_buy, "${item.fee_price}金币解锁此评论")
        }
        holder.getView<RecyclerView>(R.id.iv_list).apply {
            val imgList = item.img
            // Mirrors the overlay rule: images show inline only for free comments, and any is_fee
            // other than 0 or 1 hides both areas.
            visibility = if (item.is_fee == 0 && !imgList.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val mAdapter = CommentImageViewAdapter()
            val mLayoutManager = FullyGridLayoutManager(this@SdCommentAdapter.context, 3, RecyclerView.VERTICAL, false)
            layoutManager = mLayoutManager
            // The holder's RecyclerView is reused across binds, so the spacing decoration is added
            // only once; adding it on each bind would stack the spacing.
            if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(3, 30, false))
            adapter = mAdapter
            // With no images the new adapter stays empty, so a recycled grid shows nothing from
            // the previous comment.
            if (!imgList.isNullOrEmpty()) {
                // e.g. "a.jpg,b.jpg" gives two entries; the same list feeds both the grid and the
                // preview, so a tapped index points at the same image.
                val images = imgList.split(",") as MutableList<String>
                mAdapter.setNewData(images)
                mAdapter.setOnItemClickListener(CommentImageClickListener(images))
            }
        }
    }

    /**
     * Keeps the split URL list so the tapped grid index can be passed to the preview together with
     * every image.
     */
    private class CommentImageClickListener(private val images: List<String>) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            ActivityNavigator.instance.previewPhotos(position, images, true)
        }
    }

    /**
     * Loads each URL string into one grid cell with Glide.
     */
    class CommentImageViewAdapter : BaseAdapter<String, BaseViewHolder>(R.layout.item_common_pic), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: String) {
            val iv = holder.getView<ImageView>(R.id.iv_img)
            Glide.with(context).load(item).into(iv)
        }

    }

}
