/*
 * Overrides display density so layouts treat the screen as 360 dp wide, in both application and
 * activity resources.
 */
package com.draletec.school.util

import android.app.Activity
import android.app.Application

object ScreenAdapter {

    fun adaptScreen(activity: Activity, application: Application) {
        val windowW = 360

        val displayMetrics = application.resources.displayMetrics
        // 按 360dp 的设计宽度计算密度
        val targetDensity = displayMetrics.widthPixels / windowW.toFloat()
        val targetScaleDensity = targetDensity.toFloat()
        // A 1080 px wide screen gives density 3.0 and densityDpi 480. scaledDensity is set equal
        // to density, so the user's font scale is not applied.
        val targetDensityDpi = (160 * targetScaleDensity).toInt()

        displayMetrics.density = targetScaleDensity
        displayMetrics.scaledDensity = targetScaleDensity
        displayMetrics.densityDpi = targetDensityDpi

        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = targetScaleDensity
        activityDisplayMetrics.scaledDensity = targetScaleDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi

    }

}
