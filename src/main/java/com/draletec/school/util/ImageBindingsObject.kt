/*
 * Exposes the package's image-loading helpers as @JvmStatic members of a singleton, so Java and
 * generated binding code can call them as static methods; every member only forwards its arguments
 * and adds no logic.
 */
package com.draletec.school.util

import android.widget.ImageView

/**
 * ImageBindings 的调用入口：Kotlin 的 ImageBindings.xxx(...) 与绑定类的静态调用都转到
 * ImageBindings.kt 里的顶层函数（其 JVM 类名为 ImageBindingsKt）
 */
object ImageBindings {

    @JvmStatic
    fun loadNormal(imageView: ImageView, model: Any?) {
        imageView.loadNormal(model)
    }

    @JvmStatic
    fun loadRound(imageView: ImageView, radius: Float, url: String?): ImageView = imageView.loadRound(radius, url)

    @JvmStatic
    fun loadNormalUrl(imageView: ImageView, imageUrl: String?) {
        // The package-qualified name is needed here, since an unqualified call with the same
        // signature would resolve to this member and recurse forever.
        com.draletec.school.util.loadNormalUrl(imageView, imageUrl)
    }

    @JvmStatic
    fun loadCircleUrl(imageView: ImageView, imageUrl: String?) {
        com.draletec.school.util.loadCircleUrl(imageView, imageUrl)
    }

    @JvmStatic
    fun loadRoundUrl(imageView: ImageView, imageUrl: String?) {
        com.draletec.school.util.loadRoundUrl(imageView, imageUrl)
    }
}
