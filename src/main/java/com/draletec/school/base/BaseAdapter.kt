package com.draletec.school.base

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.util.ClickThrottle

/**
 * 适配器
 *
 * @param T 模型
 * @param VH ViewHolder
 * @property layoutResId Int 布局
 * @param data MutableList<T>? 数据
 */
abstract class BaseAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {
    /**
     * 设置一个item的子控件的点击事件
     *
     * @param v View 被点击的控件
     * @param position Int 位置
     */
    override fun setOnItemChildClick(v: View, position: Int) {
        // Calling super first leaves BaseQuickAdapter's own dispatch to the registered listener as
        // in the base class.
        super.setOnItemChildClick(v, position)
        if (ClickThrottle.instance.isFastClick()) {
            return
        }
    }



    /**
     * 设置Item被点击了
     *
     * @param v View 点击的控件
     * @param position Int 位置
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        if (ClickThrottle.instance.isFastClick()) {
            return
        }
    }


}
