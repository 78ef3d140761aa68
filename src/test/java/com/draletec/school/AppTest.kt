package com.draletec.school

import android.app.Activity
import android.content.pm.ProviderInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UtilsFileProvider
import com.draletec.school.app2.AppConfig
import com.luck.picture.lib.utils.DoubleUtils
import com.draletec.school.server.StubServer
import com.draletec.school.network.RetrofitClient
import com.draletec.school.tasks.TasksManager
import com.draletec.school.ui.home.HomeFragment
import com.draletec.school.ui.mine.MineFragment
import com.draletec.school.ui.shell.ShellHomeFragment
import com.draletec.school.ui.shell.ShellSquareFragment
import com.draletec.school.ui.square.SquareFragment
import com.draletec.school.ui.subject.SubjectFragment
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.lang.reflect.Modifier

/**
 * Base of the job tests: the stand-in server on loopback (one per JVM, its store seeded anew for
 * each test), the app pointed at it, and the steps a user's session needs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: StubServer by lazy {
            StubServer().start(0).also {
                System.setProperty("school.api.url", it.url())
                System.setProperty("school.upload.url", it.uploadUrl())
            }
        }
    }

    @Before
    fun freshServer() {
        server.reset()
        // the host's part that Robolectric leaves out: the manifest's providers (utilcode's sets up its Utils)
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(ProviderInfo().apply {
            authority = "com.draletec.school.utilcode.fileprovider"
            grantUriPermissions = true
        })
        // the app keeps its preferences object for the process: start each test signed out
        keepSession("", false, "")
        // and each test a fresh process: the screens keep their tab fragments (loaded once), the
        // download records their database (in an earlier test's files), in statics
        listOf(HomeFragment::class.java, SubjectFragment::class.java, SquareFragment::class.java, MineFragment::class.java,
            ShellHomeFragment::class.java, ShellSquareFragment::class.java, TasksManager::class.java).forEach { cls ->
            cls.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == cls }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }

    private fun keepSession(newToken: String, login: Boolean, user: String) {
        var token: String by PreferenceDelegate(AppConfig.tokenKey, "")
        token = newToken
        UserPrefs.isLogin = login
        UserPrefs.userInfo = user
        UserPrefs.restoreSession()
    }

    /** Runs the main looper until [done] holds (the app's calls go out on OkHttp's threads). */
    fun waitFor(what: String = "condition", seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what (last toast: ${lastToast()})", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * Waits until the app's calls are answered and handled: its OkHttp client has none out and the
     * main looper has run what they handed back (a user's next step meets no answer still on the way).
     */
    fun settle() {
        RetrofitClient.getInstance()
        val client = (RetrofitClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
            .get(null) as Retrofit).callFactory() as OkHttpClient
        val out = { client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() }
        // an answer handled on the main looper may send the next call
        waitFor("the app's calls answered", 30) { out() == 0 && run { shadowOf(Looper.getMainLooper()).idle(); out() == 0 } }
    }

    /** A copy of [table] of the stand-in server, taken under its lock (its threads change the tables meanwhile). */
    fun rows(table: String): List<JsonObject> = synchronized(server.store) { server.store.tables[table].orEmpty().toList() }

    /** Adds [row] to [table] of the stand-in server, under its lock. */
    fun insert(table: String, row: JsonObject) = synchronized(server.store) { server.store.tables.getOrPut(table) { mutableListOf() }.add(row) }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { firstText(it) }

    private fun firstText(v: View): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstText(v.getChildAt(it)) }
        else -> null
    }

    /** Logs in through the app's own repository and keeps the session as LoginViewModel does. */
    fun signIn(phone: String, password: String) {
        val result = runBlocking { RepositoryProvider.getUserRepository().loginByCode(phone, password) }
        val bean = result.data!!
        keepSession(bean.token!!, true, GsonUtils.toJson(bean.user_data))
    }

    /** The first view under [root] showing [text] (as a user finds a button or field). */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && (root.text?.toString() == text || root.hint?.toString() == text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    fun Activity.view(text: String): View =
        viewWithText(window.decorView, text) ?: throw AssertionError("no view showing '$text'")

    fun Activity.type(field: String, text: String) = (view(field) as TextView).setText(text)

    fun Activity.click(text: String) {
        assertTrue("'$text' not clickable", view(text).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown dialog offering [text] (as the user sees it open). */
    fun dialogWith(text: String): android.app.Dialog {
        var found: android.app.Dialog? = null
        waitFor("dialog with '$text'") {
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && viewWithText(it.window!!.decorView, text) != null }
            found != null
        }
        return found!!
    }

    /** A picked picture in the app's cache: the sample image marked with its own name, so no two have the same bytes. */
    fun picture(name: String): java.io.File = java.io.File(RuntimeEnvironment.getApplication().cacheDir, name)
        .apply { writeBytes(server.store.files["sample.png"]!! + "#$name".toByteArray()) }

    /** The name of the picture ([picture]) that the upload host keeps under [url]. */
    fun pictureAt(url: String): String? =
        server.store.files[url.substringAfterLast('/')]?.let { String(it, Charsets.ISO_8859_1).substringAfterLast('#') }

    /** The picture picker ignores a tap closer than 600 ms to its last one (on the test clock): tap as after a pause. */
    fun resetDoubleTap() = DoubleUtils::class.java.getDeclaredField("lastClickTime")
        .apply { isAccessible = true }.setLong(null, -1_000_000L)

    fun <T : Activity> launch(cls: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(cls).setup().also { shadowOf(Looper.getMainLooper()).idle() }
}
