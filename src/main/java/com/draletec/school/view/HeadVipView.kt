/*
 * A FrameLayout that stacks an avatar ImageView filling the whole view with a small orange
 * circular "V" badge pinned to the bottom-end corner. loadAvatar and its two alias setters load
 * the image through loadCircle, and setVip shows or hides the badge.
 */
package com.draletec.school.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.draletec.school.util.loadCircle

/**
 * des：圆形头像，会员在右下角显示 V 标识
 */
class HeadVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val avatarView: ImageView = ImageView(context)
    private val vipView: TextView = TextView(context)

    init {
        avatarView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(avatarView)

        val size = SizeUtils.dp2px(14f)
        // The badge is a fixed 14dp square whatever the avatar's size; END|BOTTOM gravity keeps it
        // in the lower corner on the trailing side, which follows layout direction.
        vipView.layoutParams = LayoutParams(size, size, Gravity.END or Gravity.BOTTOM)
        vipView.gravity = Gravity.CENTER
        vipView.text = "V"
        vipView.textSize = 9f
        vipView.setTextColor(Color.WHITE)
        vipView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#FFB400"))
            setStroke(SizeUtils.dp2px(1f), Color.WHITE)
        }
        // The badge starts hidden, so the view shows no badge until setVip(true) is called.
        vipView.visibility = GONE
        addView(vipView)
    }

    /**
     * 功能：加载圆形头像
     */
    fun loadAvatar(url: String?) {
        avatarView.loadCircle(url)
    }

    /**
     * setAvatar and setUrl behave exactly like loadAvatar under setter-style names.
     */
    fun setAvatar(url: String?) = loadAvatar(url)

    fun setUrl(url: String?) = loadAvatar(url)

    /**
     * 功能：是否显示会员标识（null 视为非会员）
     */
    fun setVip(isVip: Boolean?) {
        // Only true shows the badge; false and null both hide it without keeping its space.
        vipView.visibility = if (isVip == true) VISIBLE else GONE
    }
}
