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
     * 设置一个item的子控件的点击事件
     *
     * @param listener OnItemChildClickListener? 点击事件
     */
    override fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        // The listener reaches BaseQuickAdapter before ClickThrottle is consulted, so passing null
        // replaces the listener just as the base class does.
        super.setOnItemChildClickListener(listener)
        if (ClickThrottle.instance.isFastClick()) {
            return
        }
    }

    /**
     * 设置一个item的子控件的长按事件
     *
     * @param listener OnItemChildLongClickListener? 长按事件
     */
    override fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener?) {
        // Same order as the other overrides: super runs first, then
        // ClickThrottle.instance.isFastClick() is called.
        super.setOnItemChildLongClickListener(listener)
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

    /**
     * 设置点击事件
     *
     * @param listener OnItemClickListener? 点击事件
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        // All six overrides share this shape, so any change to the throttle handling should be
        // made in each of them.
        super.setOnItemClickListener(listener)
        if (ClickThrottle.instance.isFastClick()) {
            return
        }
    }

    /**
     * 设置长按事件
     *
     * @param listener OnItemLongClickListener? 长按事件
     */
    override fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        super.setOnItemLongClickListener(listener)
        if (ClickThrottle.instance.isFastClick()) {
            return
        }
    }
}
