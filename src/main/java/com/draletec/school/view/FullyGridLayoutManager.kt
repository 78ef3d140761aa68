/*
 * GridLayoutManager that reports auto-measure as enabled, so RecyclerView lays out its children to
 * measure it under wrap_content.
 */
package com.draletec.school.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 完整显示所有行的GridLayoutManager：wrap_content 时按全部子项测量高度，
 * 用于嵌在滚动布局或列表项中的图片网格
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun isAutoMeasureEnabled(): Boolean = true
}
