/*
 * Implements the picture selector library's ImageEngine by forwarding each load to Glide. Every
 * load method first checks ActivityCompatHelper.assertValidRequest and returns without loading
 * when that check fails; pauseRequests and resumeRequests skip the check. Grid thumbnails and
 * album covers use fixed sizes and the ps_image_placeholder drawable, while plain loads use the
 * source size or the caller's dimensions. One lazily created instance is shared through the
 * companion.
 */
package com.draletec.school.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.draletec.school.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 *  图片加载引擎
 */
class GlideImageEngine private constructor() : ImageEngine {
    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Decodes at 200x200 px and center-crops to fill the grid cell.
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    override fun loadAlbumCover(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // An override of 180x180 scaled by sizeMultiplier 0.5 yields roughly a 90x90 bitmap, which
        // is then center-cropped and rounded with an 8 px radius.
        Glide.with(context).asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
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
        Glide.with(context).load(url).override(width, height).into(imageView)
    }

    companion object {
        private var engine: GlideImageEngine? = null

        /**
         * 获取图片加载引擎单例
         */
        val instance: GlideImageEngine?
            get() {
                if (null == engine) {
                    // Uses double-checked locking on the class object, so the lock is taken only
                    // while engine is still null.
                    synchronized(GlideImageEngine::class.java) {
                        if (null == engine) {
                            engine = GlideImageEngine()
                        }
                    }
                }
                return engine
            }

        /**
         * From Java this is obtainInstance(), because the instance property's getter already has
         * the JVM name getInstance.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }
}
