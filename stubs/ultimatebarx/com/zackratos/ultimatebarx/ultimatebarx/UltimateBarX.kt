// Stand-in for UltimateBarX (com.zackratos.ultimatebarx.ultimatebarx): statusBar { } on an activity
// or a fragment, and View.addStatusBarTopPadding(). It applies the status bar colour, the light/dark
// icon flag and whether content fits below the bar.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Status bar settings: whether content fits below the bar, its colour and light icons.
 */
class BarConfig {
    var fitWindow = true
    var color = Color.TRANSPARENT
    var light = false

    fun transparent() {
        color = Color.TRANSPARENT
    }
}

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) {
    applyStatusBar(window, BarConfig().apply(block))
}

fun Fragment.statusBar(block: BarConfig.() -> Unit) {
    applyStatusBar(requireActivity().window, BarConfig().apply(block))
}

/**
 * Pads the view's top by the status bar height, growing a fixed height by as much.
 */
fun View.addStatusBarTopPadding() {
    val height = statusBarHeight(this)
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    layoutParams?.let { if (it.height > 0) it.height += height }
}

private fun applyStatusBar(window: Window, config: BarConfig) {
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
    window.statusBarColor = config.color
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = config.light
}

private fun statusBarHeight(view: View): Int {
    val res = view.resources
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}
