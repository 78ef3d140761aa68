/*
 * Renders a home feed that mixes three row layouts, chosen by the item type that HomeEntity
 * reports. Type 1 shows a single rounded image, type 2 up to three images, and type 3 text only.
 * convert reads typeOne, typeMutil or typeNone according to holder.itemViewType, and every branch
 * fills title, creator, view count and a time built from seconds. The constructor copies the given
 * list into a mutable list, or passes null when none is given.
 */
package com.draletec.school.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.entity.HomeEntity
import com.draletec.school.util.DateFormatter
import com.draletec.school.util.ImageBindings

class HomeAdapter(list: List<HomeEntity>?) : BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder>(list?.toMutableList()), LoadMoreModule {
    /**
     * These type keys must match the values HomeEntity reports for its rows.
     */
    init {
        addItemType(1, R.layout.item_home_one)
        addItemType(2, R.layout.item_home_mutil)
        addItemType(3, R.layout.item_home_none)
    }

    override fun convert(holder: BaseViewHolder, homeEntity: HomeEntity) {
        when (holder.itemViewType) {
            1 -> {
                val bean = homeEntity.typeOne
                ImageBindings.loadRound(holder.getView(R.id.item_pic), 10f, bean?.image)
                holder.setText(R.id.item_content, bean?.title)
                holder.setText(R.id.item_creatername, bean?.create_name)
                holder.setText(R.id.item_scan, "${bean?.liulan_count}人浏览")
                // A missing bean or add_time falls back to 0 before the seconds-to-milliseconds
                // multiply, while a missing bean makes the view count read "null".
                holder.setText(R.id.item_date, DateFormatter.instance.formatTimestamp((bean?.add_time?:0) * 1000).toString())
            }

            2 -> {
                val bean = homeEntity.typeMutil
                holder.setText(R.id.item_content, bean?.title)
                holder.setText(R.id.item_creatername, bean?.create_name)
                holder.setText(R.id.item_scan, "${bean?.liulan_count}人浏览")
                holder.setText(R.id.item_date, DateFormatter.instance.formatTimestamp((bean?.add_time?:0) * 1000).toString())
                // The image field is a comma-separated URL list, e.g. "a,b" yields two entries; an
                // empty string still yields one empty entry.
                val imgs = homeEntity.typeMutil?.image?.split(",")
                imgs?.let {
                    // Only as many slots as there are URLs get loaded. The remaining image views
                    // are cleared.
                    when (it.size) {
                        1 -> {
                            ImageBindings.loadRound(holder.getView(R.id.item_pic_1), 10f, it[0])
                            ImageBindings.loadRound(holder.getView(R.id.item_pic_2), 10f, null)
                            ImageBindings.loadRound(holder.getView(R.id.item_pic_3), 10f, null)
                        }

                        2 -> {
                            ImageBindings.loadRound(holder.getView(R.id.item_pic_1), 10f, it[0])
                            ImageBindings.loadRound(holder.getView(R.id.item_pic_2), 10f, it[1])
                            ImageBindings.loadRound(holder.getView(R.id.item_pic_3), 10f, null)
                        }

                        else -> {
                            // With three or more URLs, the first three fill the slots and any
                            // further ones are ignored.
                            if (it.size >= 3) {
                                ImageBindings.loadRound(holder.getView(R.id.item_pic_1), 10f, it[0])
                                ImageBindings.loadRound(holder.getView(R.id.item_pic_2), 10f, it[1])
                                ImageBindings.loadRound(holder.getView(R.id.item_pic_3), 10f, it[2])
                            }
                        }
                    }
                }
            }

            3 -> {
                val bean = homeEntity.typeNone
                holder.setText(R.id.item_content, bean?.title)
                holder.setText(R.id.item_creatername, bean?.create_name)
                holder.setText(R.id.item_scan, "${bean?.liulan_count}人浏览")
                holder.setText(R.id.item_date, DateFormatter.instance.formatTimestamp((bean?.add_time?:0) * 1000).toString())
            }
        }
    }
}
