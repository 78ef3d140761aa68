/*
 * Binds one square-feed post into its row: author avatar and VIP mark, text, counts, a
 * three-column grid of attached images, follow and like state, and, for forwarded posts, a card
 * for the forwarded article or subject. The full convert sets every view on each bind and sets
 * both states of each visibility, so a recycled row never keeps the previous post's values. The
 * payload convert is the partial path. When a row is refreshed with "praise" or "attention", it
 * redraws only the like icon, the follow label and the praise count, and leaves the image grid
 * untouched. Load-more support comes from LoadMoreModule.
 */
package com.draletec.school.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.SquareBean
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.ui.subject.SubjectDetailActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.ImageBindings
import com.draletec.school.util.UserPrefs
import com.draletec.school.view.GridSpacingItemDecoration
import com.draletec.school.view.HeadVipView

class SquareAdapter : BaseAdapter<SquareBean, BaseViewHolder>(R.layout.item_square), LoadMoreModule {

    /**
     * One decoration instance, shared by the inner image grid of every row.
     */
    private val spacingDecoration: GridSpacingItemDecoration =
        GridSpacingItemDecoration(3, 30, false)

    override fun convert(holder: BaseViewHolder, item: SquareBean) {
        val headView = holder.getView<HeadVipView>(R.id.item_avatar)
        headView.loadAvatar(item.avatar)
        headView.setVip(item.is_vip)
        val mRvContent = holder.getView<RecyclerView>(R.id.item_rv)
        val onLy = holder.getView<TextView>(R.id.item_attention)
        val tvDeleted = holder.getView<TextView>(R.id.item_person_delete)
        val tvMore = holder.getView<ImageView>(R.id.ivMore)
        val ivLike = holder.getView<ImageView>(R.id.iv_like)
        val content = item.image
        // A null or empty image field hides the grid entirely.
        if (content.isNullOrEmpty()) {
            mRvContent.visibility = View.GONE
        } else {
            mRvContent.visibility = View.VISIBLE
            // A fresh inner adapter is made on each bind, so images from a recycled row never
            // carry over.
            val commonImageAdapter = CommonImageAdapter()
            // The field is a bracketed comma list: "[a.jpg,b.jpg]" becomes ["a.jpg", "b.jpg"], and
            // "x.jpg" without brackets becomes ["x.jpg"].
            val imgList = content.replace("[", "").replace("]", "")
                .split(",")
            commonImageAdapter.addData(imgList)
            // Removing before adding keeps a recycled RecyclerView from holding the shared
            // decoration twice, which would double the spacing.
            mRvContent.removeItemDecoration(spacingDecoration)
            mRvContent.addItemDecoration(spacingDecoration)
            mRvContent.layoutManager = GridLayoutManager(context, 3)
            mRvContent.adapter = commonImageAdapter
            // The tapped index and the same parsed list go to the photo preview, so the preview
            // opens at the tapped image.
            commonImageAdapter.setOnItemClickListener { _, _, position ->
                ActivityNavigator.instance
                    .previewPhotos(position, imgList.toList(), true)
            }
        }
        holder.setText(R.id.item_username, item.nickname)
        holder.setText(R.id.item_content, item.content)
        holder.setText(R.id.tv_praise, item.dianzan.toString())
        holder.setText(R.id.tv_comment, item.comment_count.toString())
        // add_time is in seconds and is scaled to milliseconds before formatting, so 60 becomes
        // 60000; the city and the formatted time are joined with a dot.
        holder.setText(
            R.id.item_location,
            item.city + "." + DateFormatter.instance.formatTimestamp(item.add_time * 1000L)
        )
        if (item.is_attention) {
            onLy.text = "已关注"
        } else {
            onLy.text = "关注"
        }
        // The selected state follows is_attention so the layout can style the followed and
        // unfollowed labels differently.
        onLy.isSelected = item.is_attention
        if (item.is_like) {
            ivLike.setImageResource(R.mipmap.icon_like)
        } else {
            ivLike.setImageResource(R.mipmap.icon_no_like)
        }
        // The more button is shown to admins and to the post's author; it is hidden for everyone
        // else.
        if (UserPrefs.instance.isAdmin() || UserPrefs.instance.isCurrentUser(item.uid)) {
            tvMore.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.GONE
        }
        // Users never see a follow button on their own posts.
        if (UserPrefs.instance.isCurrentUser(item.uid)) {
            onLy.visibility = View.GONE
        } else {
            onLy.visibility = View.VISIBLE
        }
        // This adapter always hides the delete label.
        tvDeleted.visibility = View.GONE
        if (item.type == 2) { //转发
            // Each branch sets both cards, showing the one that matches source_type and hiding the
            // other.
            if (item.source_type == "introduce") {
                //文章
                holder.setGone(R.id.viewPost, false)
                holder.setGone(R.id.viewSubject, true)
                // zhuanfa_content holds the forwarded item as JSON; its fields fill the card only
                // when parsing yields a bean.
                val dataBean = GsonUtils.fromJson(
                    item.zhuanfa_content,
                    HomeDetail::class.java
                )
                if (dataBean != null) {
                    holder.setText(R.id.tvPostTitle, dataBean.title)
                    ImageBindings.loadNormal(holder.getView<ImageView>(R.id.ivPost), dataBean.image)
                    // Tapping the card opens the article detail and passes introduce_id under
                    // "introduceId".
                    holder.getView<View>(R.id.viewPost).setOnClickListener {
                        val bundle = Bundle()
                        bundle.putInt("introduceId", dataBean.introduce_id)
                        ActivityNavigator.instance
                            .startActivityWithBundle(
                                HomeDetailActivity::class.java,
                                bundle
                            )
                    }
                }
            } else if (item.source_type == "pascal") {
                //题库
                holder.setGone(R.id.viewPost, true)
                holder.setGone(R.id.viewSubject, false)
                val dataBean = GsonUtils.fromJson(
                    item.zhuanfa_content,
                    SubjectDetailBean::class.java
                )
                if (dataBean != null) {
                    holder.setText(R.id.item_area_name, dataBean.area_name)
                    holder.setText(R.id.item_title, dataBean.title)
                    val status = dataBean.status
                    var statusValue = ""
                    // Status 0, 1 and 2 select one of three labels; any other value leaves the
                    // status text empty.
                    when (status) {
                        0 -> {
                            statusValue = "更新中"
                        }

                        1 -> {
                            statusValue = "即将公布"
                        }

                        2 -> {
                            statusValue = "已公布"
                        }
                    }
                    holder.setText(R.id.item_status, statusValue)
                    holder.setText(
                        R.id.item_date,
                        DateFormatter.instance.formatDateOnly(dataBean.update_time)
                    )
                    holder.setText(R.id.item_count, dataBean.dingyue_count.toString() + "人")
                    // Opens the subject detail and passes id under "id" and type_id under
                    // "typeId".
                    holder.getView<View>(R.id.viewSubject).setOnClickListener {
                        val bundle = Bundle()
                        bundle.putInt("id", dataBean.id)
                        bundle.putInt("typeId", dataBean.type_id)
                        ActivityNavigator.instance
                            .startActivityWithBundle(
                                SubjectDetailActivity::class.java,
                                bundle
                            )
                    }
                }
            } else {
                // Forwarded posts of any other source_type show neither card.
                holder.setGone(R.id.viewPost, true)
                holder.setGone(R.id.viewSubject, true)
            }
        } else {
            // Posts that are not forwards show neither card.
            holder.setGone(R.id.viewPost, true)
            holder.setGone(R.id.viewSubject, true)
        }
    }

    /**
     * Runs for partial refreshes such as notifyItemChanged(position, "praise"); only the first
     * payload is read.
     */
    override fun convert(holder: BaseViewHolder, item: SquareBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            val ivLike = holder.getView<ImageView>(R.id.iv_like)
            val attention =
                holder.getView<TextView>(R.id.item_attention)
            // "praise" swaps the like icon to match is_like.
            if (payloads[0] == "praise") {
                if (item.is_like) {
                    ivLike.setImageResource(R.mipmap.icon_like)
                } else {
                    ivLike.setImageResource(R.mipmap.icon_no_like)
                }
            } else if (payloads[0] == "attention") {
                if (item.is_attention) {
                    attention.text = "已关注"
                    attention.background =
                        ContextCompat.getDrawable(context, R.drawable.common_count_bg)
                } else {
                    attention.text = "关注"
                    attention.background =
                        ContextCompat.getDrawable(context, R.drawable.common_attention_shape)
                }
            }
            // The praise count is refreshed for every non-empty payload, whatever its kind.
            holder.setText(R.id.tv_praise, item.dianzan.toString())
        }
    }
}
