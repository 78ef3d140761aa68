/*
 * Callback for RecyclerView item long presses; holder and view are nullable, so implementations
 * must handle null.
 */
package com.draletec.school.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 长按
 */
interface ItemLongClickListener {
    fun onItemLongClick(holder: RecyclerView.ViewHolder?, position: Int, view: View?)
}
