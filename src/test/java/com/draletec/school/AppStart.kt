package com.draletec.school

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start"): `mvn test -Dtest=AppStart`, with `-Dshell=1` the server's config
 * says shell mode. The host's part and no more: the stand-in server on loopback with the app pointed at
 * it (AppTest), SplashActivity launched, the privacy dialog accepted and the permissions granted as a
 * user does, then the screen Splash opens, printed with its visible texts and drawn to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        if (System.getProperty("shell") != null) server.store.config.addProperty("is_majia", 1)
        val splash = launch(SplashActivity::class.java).get()
        splash.click("同意")
        val asked = shadowOf(splash).lastRequestedPermission
        shadowOf(splash.application).grantPermissions(*asked.requestedPermissions)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        var next: Intent? = null
        // the permission request itself is an intent with no component
        waitFor("the next screen") { shadowOf(splash).nextStartedActivity?.also { next = it }?.component != null }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        waitFor("the server's list") { lists(screen.window.decorView).any { it.childCount > 0 } }

        println("Showing: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
        val root = screen.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File(System.getProperty("build.dir") ?: "target", "start.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun lists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
