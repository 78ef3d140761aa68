/*
 * Backs a grid of picked LocalMedia with a trailing add tile while fewer than maxSize items are
 * held. getItemCount adds one slot below the limit, getItemViewType marks the slot at index
 * mediaList.size as type 1, and onBindViewHolder draws either the add tile, which calls
 * onAddClick, or a media tile with delete button, duration badge and thumbnail. Deleting removes
 * from mediaList in place and sends the matching notifications. Listeners and maxSize should be
 * set before binding, since handlers are attached only when a listener exists at bind time.
 */
package com.draletec.school.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.draletec.school.R
import com.draletec.school.callback.ItemLongClickListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils

class GridImageAdapter(context: Context, result: List<LocalMedia>?) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    /**
     * Backing list; data returns this same instance rather than a copy.
     */
    private val mediaList: ArrayList<LocalMedia> = ArrayList()
    private var imageListener: OnImageActionListener? = null
    private var deleteListener: OnItemDeleteListener? = null
    private val inflater: LayoutInflater
    /**
     * Upper limit on media; at or above it the add tile is left out of the count.
     */
    private var maxSize = 9
    private var longClickListener: ItemLongClickListener? = null

    init {
        inflater = LayoutInflater.from(context)
        // result must be non-null, as !! throws on null; its items are added to mediaList, so
        // later changes to result's list do not reach the adapter.
        mediaList.addAll(result!!)
    }

    /**
     * 获取所有数据
     */
    val data: ArrayList<LocalMedia>
        get() = mediaList

    fun setDeleteListener(listener: OnItemDeleteListener) {
        deleteListener = listener
    }

    fun setImageListener(listener: OnImageActionListener?) {
        imageListener = listener
    }

    fun setMaxSize(size: Int) {
        maxSize = size
    }

    /**
     * 是否是添加图标的选项
     */
    private fun isAddItem(position: Int): Boolean {
        // The add tile sits just past the last media item, e.g. with 3 items it is position 3.
        return position == mediaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.gv_filter_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        if (getItemViewType(pos) == 1) {
            holder.imageView.setImageResource(R.mipmap.sp_image_add)
            holder.imageView.setOnClickListener {
                imageListener?.onAddClick()
            }
            holder.deleteView.visibility = View.INVISIBLE
        } else {
            holder.deleteView.visibility = View.VISIBLE
            holder.deleteView.setOnClickListener {
                // The live position is read at click time because earlier deletions can shift this
                // row after it was bound.
                val adapterPosition: Int = holder.absoluteAdapterPosition
                deleteListener?.onItemDeleted(mediaList[pos],pos)
                // Removal is skipped when the holder is detached (NO_POSITION) or the index is
                // past the end of the list.
                if (adapterPosition != RecyclerView.NO_POSITION && mediaList.size > adapterPosition) {
                    mediaList.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)
                    // A full grid had no add tile. It comes back at the end.
                    if (mediaList.size == maxSize - 1) notifyItemInserted(mediaList.size)
                    // Rebinds the shifted tail so each tile's captured pos matches its new place.
                    notifyItemRangeChanged(adapterPosition, mediaList.size)
                }
            }
            val media: LocalMedia = mediaList[pos]
            val chooseModel: Int = media.chooseModel
            val path: String? = media.availablePath
            val duration = media.duration
            // The badge shows for video MIME types and, below, for audio picks; otherwise it stays
            // hidden.
            holder.durationView.visibility =
                if (PictureMimeType.isHasVideo(media.mimeType)) View.VISIBLE else View.GONE
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.durationView.visibility = View.VISIBLE
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ps_ic_audio,
                    0,
                    0,
                    0
                )
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ps_ic_video,
                    0,
                    0,
                    0
                )
            }
            holder.durationView.text = DateUtils.formatDurationTime(duration)
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.ps_audio_placeholder)
            } else {
                // Content URIs are parsed into a Uri for Glide unless the media was cropped or
                // compressed, in which case availablePath is loaded as given.
                Glide.with(holder.itemView.context).load(
                    if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed) Uri.parse(
                        path
                    ) else path
                ).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView)
            }
            // A listener set after this row was bound does not reach it until the row is bound
            // again.
            if (imageListener != null) {
                holder.itemView.setOnClickListener { v ->
                    val adapterPosition: Int = holder.absoluteAdapterPosition
                    imageListener!!.onItemClick(v, adapterPosition)
                }
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener { view ->
                    val viewHolderPos: Int = holder.absoluteAdapterPosition
                    longClickListener?.onItemLongClick(holder, viewHolderPos, view)
                    true
                }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView
        val deleteView: ImageView
        val durationView: TextView

        init {
            imageView = view.findViewById(R.id.fiv)
            deleteView = view.findViewById(R.id.iv_del)
            durationView = view.findViewById(R.id.tv_duration)
        }
    }

    override fun getItemCount(): Int {
        // With maxSize 9, 4 items give 5 slots (4 plus the add tile), while 9 items give 9 and no
        // add tile.
        return if (mediaList.size < maxSize) {
            mediaList.size + 1
        } else {
            mediaList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddItem(position)) {
            1
        } else {
            2
        }
    }

    interface OnImageActionListener {
        fun onAddClick()
        fun onItemClick(v: View?, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemDeleted(item: Any,position: Int)
    }

    companion object
}
