package com.draletec.school.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.load.q.d.i_2
import com.bumptech.glide.load.q.d.y
import com.draletec.school.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 *  图片加载引擎
 */
class GlideImageEngine private constructor() : ImageEngine {
    /**
     * Instances come only from instance, because the constructor is private.
     */
    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // When assertValidRequest rejects the context, the method returns before any request is
        // started. The other load methods do the same.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.t(context).o(url).X(200, 200).c()
            .Y(R.drawable.ps_image_placeholder)
            .C0(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.t(context).o(url).C0(imageView)
    }

    /**
     * Pause and resume run without the validity check the load methods apply.
     */
    override fun pauseRequests(context: Context) {
        b_2.t(context).r()
    }

    override fun resumeRequests(context: Context) {
        b_2.t(context).s()
    }

    override fun loadAlbumCover(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.t(context).b()
            .J0(url)
            .X(180, 180)
            .g0(0.5f)
            .m0(i_2(), y(8))
            .Y(R.drawable.ps_image_placeholder)
            .C0(imageView)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        width: Int,
        height: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.t(context).o(url).X(width, height).C0(imageView)
    }

    companion object {
        /**
         * Created on first read of instance. The second null check inside synchronized stops two
         * threads from each creating an engine. After that, instance never returns null.
         */
        private var engine: GlideImageEngine? = null

        /**
         * 获取图片加载引擎单例
         */
        val instance: GlideImageEngine?
            get() {
                if (null == engine) {
                    synchronized(GlideImageEngine::class.java) {
                        if (null == engine) {
                            engine = GlideImageEngine()
                        }
                    }
                }
                return engine
            }
    }
}
