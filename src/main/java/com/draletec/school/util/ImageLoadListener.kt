/*
 * Glide listener that prints load failures and, for type 1, resizes the ImageView's height to
 * match the loaded drawable's aspect ratio once the view has been laid out. Both callbacks return
 * false, so Glide still shows the result or error itself.
 */
package com.draletec.school.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片加载监听
 * @param view 显示图片的ImageView
 * @param type 1：加载完成后按图片宽高比设置ImageView的高度（宽度铺满，如课件图片）
 */
class ImageLoadListener(private val view: ImageView?, private val type: Int) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        e?.printStackTrace()
        // false lets Glide go on to its error handling
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        val imageView = view ?: return false
        // A drawable with no intrinsic size reports a width of -1 or 0; requiring a positive width
        // keeps the division below from dividing by zero.
        if (type == 1 && resource != null && resource.intrinsicWidth > 0) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            // Posting defers the calculation until the view has been laid out; before layout the
            // width may still be 0, and the size check below would then skip the resize.
            imageView.post {
                val width = imageView.width - imageView.paddingLeft - imageView.paddingRight
                if (width > 0) {
                    val params = imageView.layoutParams
                    // Integer math gives a content width of 1000 and an 800x600 image a height of
                    // 1000 * 600 / 800 = 750, plus the vertical padding.
                    params.height = width * resource.intrinsicHeight / resource.intrinsicWidth +
                            imageView.paddingTop + imageView.paddingBottom
                    imageView.layoutParams = params
                }
            }
        }
        // false lets Glide set the image on the target itself
        return false
    }
}
