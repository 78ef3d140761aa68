package com.draletec.school

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.amap.api.location.AMapLocationClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Every screen of the app starts once, with its layout, binding and art, with the
 * permissions it asks for granted, signed in.
 */
class ScreensLaunchTest : AppTest() {

    @Test
    fun launchAll() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName,
            PackageManager.GET_ACTIVITIES or PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
        // the consent the splash screen records before the location SDK may be used
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        signIn("13800000002", "user123")
        val failed = mutableListOf<String>()
        var count = 0
        for (a in info.activities.orEmpty()) {
            if (!a.name.startsWith("com.draletec.school.")) continue
            count++
            System.err.println("launch " + a.name)
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(a.name) as Class<Activity>
                if (a.name.endsWith(".PhotoActivity")) {
                    Robolectric.buildActivity(cls, Intent(app, cls).putExtra("photoUrls", arrayOf(server.url().replace("apis/", "files/avatar.png")))).setup()
                } else {
                    launch(cls)
                }.pause().stop().destroy()
            } catch (e: Throwable) {
                val root = generateSequence(e) { it.cause }.last()
                failed += a.name.substringAfterLast('.') + ": " + root.toString().take(200) + " at " + root.stackTrace.firstOrNull { it.className.startsWith("com.draletec") }
            }
        }
        assertEquals(53, count)
        assertEquals(failed.joinToString("\n"), 0, failed.size)
    }
}
