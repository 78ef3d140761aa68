/*
 * Pages through an array of image URLs, inflating one image view per page and loading its URL into
 * it. The page view itself is returned as the key object, which the pager later matches and
 * removes.
 */
package com.draletec.school.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.draletec.school.R
import com.draletec.school.util.ImageBindings

class PhotoAdapter(private val context: Context) : PagerAdapter() {

    private var images: Array<String>? = null

    fun setData(dataList: Array<String>) {
        images = dataList;
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // Before setData is called the count is 0, so instantiateItem never reaches images!! on an
        // empty pager.
        return images?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = View.inflate(context, R.layout.item_photo, null)
        // The cast requires the root of item_photo to be an ImageView.
        val imageView = itemView as ImageView
        ImageBindings.loadNormal(imageView, images!![position])
        container.addView(imageView)
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Holds because instantiateItem returns the very view it added.
        return view == obj
    }

}
