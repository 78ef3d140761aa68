/*
 * Shows a PopupWindow below an anchor view. On Android N and later, it first sizes the popup to
 * fill the space under the anchor.
 */
package com.draletec.school.util

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.PopupWindow

object PopupHelper {

    fun showDropDown(window: PopupWindow?, view: View?, xOff: Int, yOff: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rect = Rect()
            view?.getGlobalVisibleRect(rect)
            // This is the screen height minus the anchor's visible bottom: 2000 − 300 gives 1700
            // px. It is 0 when view is null.
            val height = view?.resources?.displayMetrics?.let { it.heightPixels - rect.bottom } ?: 0
            window?.height = height
            window?.showAsDropDown(view, xOff, yOff)
        } else {
            window?.showAsDropDown(view, xOff, yOff)
        }
    }

}
