// Stand-in for UltimateBarX (com.zackratos.ultimatebarx.ultimatebarx), under the names the app
// calls: s = FragmentActivity.statusBar { }, q = Fragment.statusBar { }, a = View.addStatusBarTopPadding().
// It applies the status bar colour, the light/dark icon flag and whether content fits below the bar.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Status bar settings; f = fitWindow, h = transparent(), g = light, e = color.
 */
class BarConfig {
    var fitWindow = true
    var color = Color.TRANSPARENT
    var light = false

    fun f(fitWindow: Boolean) {
        this.fitWindow = fitWindow
    }

    fun h() {
        color = Color.TRANSPARENT
    }

    fun g(light: Boolean) {
        this.light = light
    }

    fun e(color: Int) {
        this.color = color
    }
}

object c_2 {

    fun s(activity: FragmentActivity, block: BarConfig.() -> Unit) {
        apply(activity.window, BarConfig().apply(block))
    }

    fun q(fragment: Fragment, block: BarConfig.() -> Unit) {
        apply(fragment.requireActivity().window, BarConfig().apply(block))
    }

    /**
     * Pads the view's top by the status bar height, growing a fixed height by as much.
     */
    fun a(view: View) {
        val height = statusBarHeight(view)
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        view.layoutParams?.let { if (it.height > 0) it.height += height }
    }

    private fun apply(window: Window, config: BarConfig) {
        WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
        window.statusBarColor = config.color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = config.light
    }

    private fun statusBarHeight(view: View): Int {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
