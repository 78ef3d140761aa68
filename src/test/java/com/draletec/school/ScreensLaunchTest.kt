package com.draletec.school

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Every screen of the app starts, with its layout and binding, once.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensLaunchTest {

    @Test
    fun launchAll() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
        val failed = mutableListOf<String>()
        var count = 0
        for (a in info.activities!!) {
            if (!a.name.startsWith("com.draletec.school.")) continue
            count++
            try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(a.name) as Class<Activity>).setup()
                ShadowLooper.idleMainLooper()
            } catch (e: Throwable) {
                failed += a.name.substringAfterLast('.') + ": " + generateSequence(e) { it.cause }.last().toString().take(300)
            }
        }
        assertEquals(failed.joinToString("\n"), 53, count)
        assertEquals(failed.joinToString("\n"), 0, failed.size)
    }
}
