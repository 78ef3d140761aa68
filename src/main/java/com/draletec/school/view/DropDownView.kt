/*
 * A horizontal bar of three equal-width title TextViews, built in init. Tapping a title either
 * closes the open popup or reports the column index to OnDropDownClickListener; the bar never
 * opens a popup by itself. The host responds by calling showOptions with that column's items.
 * showOptions replaces any earlier popup with a full-screen list above a dimmed area. Picking an
 * item closes the popup and reports the item and its column to OnDropDownItemClickListener. Column
 * 0 labels come from area_name, the other columns from title.
 */
package com.draletec.school.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.util.PopupHelper

/**
 * des：题库筛选栏，三列（地区 / 年级 / 类型），点击一列在下方弹出该列的选项
 */
class DropDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleViews = ArrayList<TextView>()
    /**
     * Holds the most recently shown popup, so that a tap on any title can tell whether it is open.
     */
    private var popupWindow: PopupWindow? = null
    private var onDropDownItemClickListener: OnDropDownItemClickListener? = null
    private var onDropDownClickListener: OnDropDownClickListener? = null

    init {
        orientation = HORIZONTAL
        // position is captured separately by each click listener, so every title reports its own
        // index from 0 to 2.
        for (position in 0 until COLUMN_COUNT) {
            val titleView = TextView(context)
            // A width of 0 with weight 1 splits the bar's width equally among the three titles.
            titleView.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            titleView.gravity = Gravity.CENTER
            titleView.textSize = 14f
            titleView.setTextColor(Color.parseColor("#333333"))
            titleView.setLines(1)
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.setPadding(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
            titleView.setOnClickListener {
                // 再次点击已展开的筛选栏时只收起
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                } else {
                    // Opening is left to the listener, which must call showOptions; with no
                    // listener set, tapping a closed title does nothing.
                    onDropDownClickListener?.onDropDownClick(position)
                }
            }
            titleViews.add(titleView)
            addView(titleView)
        }
    }

    /**
     * 功能：设置各列当前选中的选项（显示为标题），第一列显示地区名，其余显示 title
     */
    fun setLastList(list: MutableList<SubjectOptionsItem>) {
        // A list's index is treated as its column; entries past the third are ignored by
        // updateTitle, and a shorter list leaves the remaining titles unchanged.
        list.forEachIndexed { position, item -> updateTitle(optionText(item, position), position) }
    }

    /**
     * 功能：更新某一列的标题
     */
    fun updateTitle(title: String?, position: Int) {
        // A null title shows only the arrow; an out-of-range position is silently ignored.
        titleViews.getOrNull(position)?.text = "${title ?: ""} ▾"
    }

    /**
     * 功能：在筛选栏下方弹出某一列的选项，点击选项后回调 OnDropDownItemClickListener
     */
    fun showOptions(list: List<SubjectOptionsItem>, position: Int) {
        // Dismissing first keeps at most one popup open, since popupWindow is overwritten below.
        popupWindow?.dismiss()
        val content = LinearLayout(context)
        content.orientation = VERTICAL
        val listView = ListView(context)
        listView.setBackgroundColor(Color.WHITE)
        listView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Labels are mapped in list order, so the clicked index also indexes list in the item
        // listener.
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, list.map { optionText(it, position) })
        content.addView(listView)
        // 列表下方的半透明区域，点击收起
        val shadow = View(context)
        // A height of 0 with weight 1 lets the dimmed area fill all the space under the list, so
        // tapping anywhere below the options closes the popup.
        shadow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        shadow.setBackgroundColor(Color.parseColor("#66000000"))
        content.addView(shadow)

        // The popup is full-screen and focusable, so it takes touches and key input in place of
        // the screen beneath it.
        val window = PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        shadow.setOnClickListener { window.dismiss() }
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, index, _ ->
            window.dismiss()
            // getOrNull turns an index outside list into a null item; position reports the column,
            // not the row.
            onDropDownItemClickListener?.onDropDownItemClick(list.getOrNull(index), position)
        }
        popupWindow = window
        PopupHelper.showDropDown(window, this, 0, 0)
    }

    fun setOnDropDownItemClickListener(listener: OnDropDownItemClickListener) {
        onDropDownItemClickListener = listener
    }

    fun setOnDropDownClickListener(listener: OnDropDownClickListener) {
        onDropDownClickListener = listener
    }

    private fun optionText(item: SubjectOptionsItem, position: Int): String {
        // 接口数据里不属于该列的字段为 null
        val text: String? = if (position == 0) item.area_name else item.title
        // A null field gives an empty label, not the text "null".
        return text ?: ""
    }

    interface OnDropDownItemClickListener {
        fun onDropDownItemClick(item: SubjectOptionsItem?, position: Int)
    }

    interface OnDropDownClickListener {
        fun onDropDownClick(position: Int)
    }

    companion object {
        private const val COLUMN_COUNT = 3
    }
}
