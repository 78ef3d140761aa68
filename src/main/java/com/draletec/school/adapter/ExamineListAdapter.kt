/*
 * Binds each upload-review record to an item_examine row: title, subject plus type label,
 * uploader, upload time, review state and a three-column grid of image previews parsed from the
 * record's content string. Pending records (status 0) show viewWaitCheck; all others show
 * viewCheck with a green or red status button. Tapping a preview opens the photo viewer at that
 * position over the filtered image list, and LoadMoreModule lets the base adapter page in more
 * records.
 */
package com.draletec.school.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdapter
import com.draletec.school.bean.PascalUserCheck
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DateFormatter
import com.draletec.school.view.GridSpacingItemDecoration

class ExamineListAdapter : BaseAdapter<PascalUserCheck, BaseViewHolder>(R.layout.item_examine),
    LoadMoreModule {

    /**
     * One decoration instance is shared by every row's image grid, so it can be removed by
     * identity before it is added again.
     */
    private val itemDecoration = GridSpacingItemDecoration(3, 30, false)

    override fun convert(holder: BaseViewHolder, item: PascalUserCheck) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvSubject, item.attrname + "·" + if (item.type == 1) "试题" else "答案")
        holder.setText(R.id.tvUser, "由" + item.nickname + "上传")
        // add_time is multiplied by 1000, treating it as seconds and passing milliseconds, e.g. 5
        // becomes 5000.
        holder.setText(
            R.id.tvDate,
            DateFormatter.instance.formatTimestampWithPattern(item.add_time * 1000, "yyyy-MM-dd HH:mm").toString()
        )
        // Status 1 gets the pass text and any other value the reject text; for status 0 the branch
        // below shows viewWaitCheck instead of viewCheck.
        holder.setText(R.id.btnStatus, if (item.status == 1) "审核通过" else "审核拒绝")
        if (item.status == 0) {
            holder.setVisible(R.id.viewWaitCheck, true)
            holder.setVisible(R.id.viewCheck, false)
        } else {
            holder.setVisible(R.id.viewWaitCheck, false)
            holder.setVisible(R.id.viewCheck, true)
            if (item.status ==1) {
                holder.setBackgroundResource(R.id.btnStatus, R.drawable.common_bg_green)
            } else {
                holder.setBackgroundResource(R.id.btnStatus, R.drawable.common_bg_red)
            }
        }
        val imgRv = holder.getView<RecyclerView>(R.id.item_rv)
        val content = item.content
        if (content == null || content.isEmpty()) {
            imgRv.visibility = View.GONE
        } else {
            imgRv.visibility = View.VISIBLE
            val imgAdapter = CommonImageAdapter()
            // The content is read as a bracketed comma list: "[a,b]" becomes "a,b" and then the
            // entries "a" and "b".
            val imgsStr = content.replace("[", "").replace("]", "")
            val imgs = imgsStr.split(",")
            val newImgs = ArrayList<String>()
            for (i in imgs) {
                // Only entries on the app's image host (AppConfig.imageBaseUrl) are shown, each with
                // AppConfig.imageStyleSuffix appended. Every other entry is dropped.
                if (i.contains(AppConfig.imageBaseUrl)) {
                    newImgs.add("$i${AppConfig.imageStyleSuffix}")
                }
            }
            imgAdapter.addData(newImgs)
            // Rows are recycled, so the shared decoration is removed first; adding it to a reused
            // RecyclerView without that would stack its spacing.
            imgRv.removeItemDecoration(itemDecoration)
            imgRv.addItemDecoration(itemDecoration)
            imgRv.layoutManager = GridLayoutManager(context, 3)
            imgRv.adapter = imgAdapter
            // position indexes newImgs, because the image adapter was filled with exactly that
            // filtered list.
            imgAdapter.setOnItemClickListener { _, _, position ->
                ActivityNavigator.instance.previewPhotos(position, newImgs.toList(),true)
            }
        }
    }
}
