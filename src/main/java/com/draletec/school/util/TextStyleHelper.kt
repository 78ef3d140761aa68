/*
 * Switches a TextView between the default bold and the default regular typeface; any custom
 * typeface it had is replaced.
 */
package com.draletec.school.util

import android.graphics.Typeface
import android.widget.TextView

/**
 * 文字样式工具
 */
object TextStyleHelper {

    /**
     * 功能：设置或取消粗体（底部导航选中项加粗）
     */
    fun setBold(textView: TextView, bold: Boolean) {
        textView.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
