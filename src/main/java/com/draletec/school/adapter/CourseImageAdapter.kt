/*
 * Shows courseware images. A URL on the image host gets the style suffix appended, and any other
 * URL is replaced by an empty path before it goes to loadImageOrPlaceholder.
 */
package com.draletec.school.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdapter
import com.draletec.school.util.ImageLoader

/**
 * 课件图片列表
 */
class CourseImageAdapter : BaseAdapter<String, BaseViewHolder>(R.layout.item_course_image) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val itemPic = holder.getView<ImageView>(R.id.item_course_pic)
        // This is a substring match anywhere in the URL; a URL containing the host gets
        // "-appstyle" appended at its end.
        val path = if (item.contains("img.school-site.example")) {
            item + AppConfig.imageStyleSuffix
        } else {
            ""
        }
        ImageLoader.loadImageOrPlaceholder(path, itemPic)
    }
}
