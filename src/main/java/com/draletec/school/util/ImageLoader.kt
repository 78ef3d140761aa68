/*
 * Loads network images with Glide, showing the launcher icon while loading, on error, and when the
 * URL is empty.
 */
package com.draletec.school.util

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.draletec.school.R
import com.draletec.school.app.MyApplication

/**
 *  网络图片加载工具
 */
object ImageLoader {



    /**
     * 加载NetWork 图片
     */
    fun loadImage(context: Context?, url: String?, view: ImageView?) {
        val requestListener = ImageLoadListener(view, 1)
        val options = com.bumptech.glide.request.RequestOptions()
        options.placeholder(R.mipmap.ic_launcher)
        options.error(R.mipmap.ic_launcher)
        // context and view must both be non-null; they are asserted with !! before the request is
        // built.
        com.bumptech.glide.Glide.with(context!!).load(url).apply(options).listener(requestListener).into(view!!)
    }


    /**
     * 加载图片OR 默认加载图片
     */
    fun loadImageOrPlaceholder(url: String?, view: ImageView?) {
        // TextUtils.isEmpty treats null and "" alike, so both set the icon directly without a
        // Glide request.
        if (TextUtils.isEmpty(url)) {
            view?.setImageResource(R.mipmap.ic_launcher)
        } else {
            // Loads through MyApplication.getContext() rather than the view's own context.
            loadImage(MyApplication.getContext(), url, view)
        }
    }


}
