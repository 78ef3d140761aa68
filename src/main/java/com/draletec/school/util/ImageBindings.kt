/*
 * Provides data-binding adapters and ImageView extensions that load images through Coil's shared
 * ImageLoader, using the launcher icon as both placeholder and error image. The imageNormalUrl,
 * imageCircleUrl and imageRoundUrl adapters ignore null or empty URLs, so the view keeps whatever
 * it already shows. Otherwise they call loadNormal, loadCircle or loadRound. dpToPx converts using
 * the system display metrics.
 */
package com.draletec.school.util

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.draletec.school.R

/**
 * 图片加载相关的BindingAdapter
 */

/**
 * 加载普通URL图片
 */
@BindingAdapter("imageNormalUrl")
fun loadNormalUrl(imageView: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        imageView.loadNormal(imageUrl)
    }
}

/**
 * 加载圆形URL图片
 */
@BindingAdapter("imageCircleUrl")
fun loadCircleUrl(imageView: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        imageView.loadCircle(imageUrl)
    }
}

/**
 * 加载圆角URL图片
 */
@BindingAdapter("imageRoundUrl")
fun loadRoundUrl(imageView: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        // The radius 5f is passed to Coil's transformation as is, without going through dpToPx.
        imageView.loadRound(5f, imageUrl)
    }
}

/**
 * 功能：加载普通图片
 * @param model 可以是图片地址 String、Uri 或本地资源 resId，其它类型不处理
 *
 * 占位 / 错误图统一使用应用图标
 */
fun ImageView.loadNormal(model: Any?) {
    // A String or Uri is enqueued as a Coil request, and an Int is set directly as a drawable
    // resource id. Any other type, including null, leaves the view untouched.
    when (model) {
        is String -> {
            //网络地址
            val imageLoader = coil.Coil.imageLoader(context)
            val request =
                coil.request.ImageRequest.Builder(context).data(model).target(this)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).build()
            imageLoader.enqueue(request)
        }
        is Uri->{
            //uri 图片地址
            val imageLoader = coil.Coil.imageLoader(context)
            val request =
                coil.request.ImageRequest.Builder(context).data(model).target(this)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).build()
            imageLoader.enqueue(request)
        }
        is Int -> {
            //本地资源
            setImageResource(model)
        }
    }
}


/**
 * 加载圆形图片（直接设置到ImageView）
 */
fun ImageView.loadCircle(url: String?):ImageView {
    val imageLoader = coil.Coil.imageLoader(context)
    val request = coil.request.ImageRequest.Builder(context).data(url).target(this).transformations(coil.transform.CircleCropTransformation()).placeholder(R.mipmap.ic_launcher)
        .error(R.mipmap.ic_launcher).build()
    imageLoader.enqueue(request)
    // Returns the receiver so calls can chain; the image itself arrives later, because enqueue
    // completes asynchronously.
    return this
}

/**
 * 加载圆角图片
 */
fun ImageView.loadRound(radius: Float, url: String?): ImageView {
    val imageLoader = coil.Coil.imageLoader(context)
    // The same radius is applied to all four corners.
    val request = coil.request.ImageRequest.Builder(context).data(url).target(this).transformations(coil.transform.RoundedCornersTransformation(radius, radius, radius, radius)).placeholder(R.mipmap.ic_launcher)
        .error(R.mipmap.ic_launcher).build()
    imageLoader.enqueue(request)
    return this
}

/**
 * 将dp转换为像素值
 * @param dp 密度无关像素
 * @return 像素值
 */
fun dpToPx(dp: Float): Float {
    // Resources.getSystem() metrics reflect the device display rather than app resources; at
    // density 3.0, 10dp gives 30f.
    val metrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        metrics
    )
}
