/*
 * Builds a title bar in code from styled attributes: a centred title, a back area at the left that
 * finishes the current activity, and an optional image or text at the right. Two boolean
 * attributes fix at construction which right-side views exist, and the setters for those views
 * assume the matching view was created.
 */
package com.draletec.school.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.draletec.school.R
import com.draletec.school.util.ActivityNavigator

/**
 * des：通用标题栏
 */
class CommonTitleBar(context: Context, val attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var rightImage: ImageView
    private lateinit var rightText: TextView
    private lateinit var titleText: TextView
    private var titleStr = ""
    private var rightImageDrawable: Drawable? = null
    private var showRightImage = false
    private var showRightText = false
    private var rightClickListener: OnClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Attributes are read by position in the CommonTitleBar styleable: 3 is the title, 0 and 1
        // the image and text flags, 2 the drawable.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        titleStr = typedArray.getString(3) ?: ""
        showRightImage = typedArray.getBoolean(0, false)
        showRightText = typedArray.getBoolean(1, false)
        rightImageDrawable = typedArray.getDrawable(2)
        typedArray.recycle()
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_btn_color))
        //添加标题文本
        titleText = TextView(context)
        // The title has a fixed 200dp width centred in the bar, with one line and an end ellipsis,
        // so long titles are cut short.
        val textParams = LayoutParams(SizeUtils.dp2px(200f), LayoutParams.MATCH_PARENT)
        textParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE)
        titleText.layoutParams = textParams
        titleText.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        titleText.textSize = 17f
        titleText.gravity = Gravity.CENTER
        titleText.setLines(1)
        titleText.ellipsize = TextUtils.TruncateAt.END
        titleText.text = titleStr

        //添加返回键的对应功能
        val layoutParams = LayoutParams(SizeUtils.dp2px(100f), LayoutParams.MATCH_PARENT)
        val layout = LinearLayout(context)
        layout.layoutParams = layoutParams
        val imageView = ImageView(context)
        val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearParams.setMargins(SizeUtils.dp2px(10f), 0, 0, 0)
        imageView.layoutParams = linearParams
        imageView.setImageResource(R.mipmap.common_left_arrow)
        layout.addView(imageView)
        // Finishes the activity ActivityNavigator reports as current, not one looked up from this
        // view's context; a null result is ignored.
        layout.setOnClickListener { ActivityNavigator.instance.getCurrentActivity()?.finish() }

        //添加右侧图片
        if (showRightImage) {
            rightImage = ImageView(context)
            val rightParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            rightParams.setMargins(0, 0, SizeUtils.dp2px(10f), 0)
            // Image and text both align to the right edge with the same margin, so when both flags
            // are set they overlap.
            rightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            rightImage.layoutParams = rightParams
            rightImage.setImageDrawable(rightImageDrawable)
            addView(rightImage)
            rightImage.setOnClickListener {
                rightClickListener?.onClick(it)
            }
        }

        //添加右侧文字
        if (showRightText) {
            rightText = TextView(context)
            val rightParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            rightParams.setMargins(0, 0, SizeUtils.dp2px(10f), 0)
            rightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            rightText.layoutParams = rightParams
            rightText.gravity = Gravity.CENTER_VERTICAL
            rightText.textSize = 12f
            rightText.setTextColor(ContextCompat.getColor(context, R.color.setting_text))
            addView(rightText)
            rightText.setOnClickListener {
                rightClickListener?.onClick(it)
            }
        }
        // The back area is added last, so it is drawn and touched above the title where the two
        // overlap.
        addView(titleText)
        addView(layout)
    }

    /**
     * Replaces the forwarding listener set in initView; when both right views exist only the image
     * gets it, and with neither it does nothing.
     */
    fun setOnRightClickListener(onClickListener: OnClickListener) {
        if (showRightImage) {
            rightImage.setOnClickListener(onClickListener)
        } else {
            if (showRightText) {
                rightText.setOnClickListener(onClickListener)
            }
        }
    }

    /**
     * INVISIBLE keeps the image's space in the layout. Without the image flag this throws, since
     * the lateinit rightImage was never set.
     */
    fun setRightImageShow(show: Boolean) {
        if (show) {
            rightImage.visibility = View.VISIBLE
        } else {
            rightImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Like setRightTextColor, this needs the text flag, or the unset lateinit rightText throws.
     */
    fun setRightText(rightTextStr: String?) {
        rightText.text = rightTextStr ?: ""
    }

    fun setRightTextColor(color: Int) {
        rightText.setTextColor(color)
    }

    fun setTitle(title: String?) {
        titleText.text = title ?: ""
    }
}
