/*
 * Robolectric end-to-end checks of app start, the main and shell tab screens, web pages, picture
 * viewing, push handling and crash reporting, run against the fake server that AppTest provides.
 * Every screen goes through open, which records its controller so closeAll can tear screens down
 * after each test. Navigation is asserted on the intents the shadow application queues, which
 * nextScreen reads. Stored flags are set through PreferenceDelegate before the splash screen
 * starts, because the splash screen reads them to pick its path.
 */
package com.draletec.school.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.youth.banner.Banner
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.jpush.android.api.CustomMessage
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.jpush.PushMessageReceiver
import com.draletec.school.ui.common.CommonWebActivity
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.mine.MineFragment
import com.draletec.school.ui.mine.SettingActivity
import com.draletec.school.ui.shell.ShellHomeDetailActivity
import com.draletec.school.ui.shell.ShellMainActivity
import com.draletec.school.ui.splash.SplashActivity
import com.draletec.school.ui.square.SquareMoodDetailActivity
import com.draletec.school.ui.subject.SubjectFragment
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.util.PreferenceDelegate
import org.junit.After
import com.draletec.school.ui.shell.ShellHomeFragment
import com.draletec.school.ui.shell.ShellSquareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Launch, main tabs, shell mode, web pages, pictures, push. */
class LaunchJobsTest : AppTest() {

    /**
     * Getter, so each access reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every screen this test opened, in the order opened; closeAll needs them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Tears screens down newest first, so a screen started on top of another goes before the one
     * beneath it.
     */
    @After
    fun closeAll() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * setup() takes the activity to resumed. Idling the main looper then runs work the screen
     * posted, so the views and any started intents are in place when this returns.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it; shadowOf(Looper.getMainLooper()).idle() }.get()

    /** The next screen the app starts (the permission request is an intent with no component). */
    private fun nextScreen(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each poll consumes one. Intents
        // without a component, such as the permission request, are dropped, and polling goes on
        // until a real screen is queued.
        waitFor("a screen started") { shadowOf(app).nextStartedActivity?.also { next = it }?.component != null }
        return next!!
    }

    /** A user who accepted the privacy dialog and granted the permissions before. */
    private fun acceptedBefore() {
        // The local delegate writes to storage under the same key the splash screen and a1 read,
        // so this assignment is what the app later sees.
        var showPrivacy: Boolean by PreferenceDelegate("show_privacy", true)
        showPrivacy = false
        // Grants ahead of time the permissions the splash screen would ask for, so it goes
        // straight on to its next screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Sets the stored flag so the splash screen shows the privacy dialog again, undoing any
     * earlier acceptance.
     */
    private fun privacyDue() {
        var showPrivacy: Boolean by PreferenceDelegate("show_privacy", true)
        showPrivacy = true
    }

    /**
     * Clicks the label's parent, the view that carries the tab's click handler, and asserts that a
     * handler took the click.
     */
    private fun Activity.tab(label: String) = assertTrue((view(label).parent as View).performClick())
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * single() fails unless exactly one fragment is visible, which also checks that switching tabs
     * hid the previous one.
     */
    private fun AppCompatActivity.shownFragment() = supportFragmentManager.fragments.single { it.isVisible }

    /**
     * Climbs from the label to the direct child of the RecyclerView, the row view that holds the
     * item click listener.
     */
    private fun Activity.clickItem(text: String) {
        var v = view(text)
        while (v.parent !is RecyclerView) v = v.parent as View
        assertTrue(v.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Accepting must clear the flag, ask for permissions with request code 124 and then open the
     * main screen.
     */
    @Test
    fun a1_privacyDialogAcceptedThenSdksAndPermissions() {
        privacyDue()
        val splash = open(SplashActivity::class.java)
        splash.click("同意")
        // Read back through a fresh delegate, so the value comes from storage and not from this
        // test.
        var showPrivacy: Boolean by PreferenceDelegate("show_privacy", true)
        assertFalse(showPrivacy)
        val asked = shadowOf(splash).lastRequestedPermission
        assertEquals(124, asked.requestCode)
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The zero-filled array stands for PERMISSION_GRANTED, which is 0, for each permission
        // asked.
        splash.onRequestPermissionsResult(124, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        // accepted once: the next start asks nothing
        val again = open(SplashActivity::class.java)
        // The second start finds the flag cleared, so the dialog's button is never inflated.
        assertTrue(viewWithText(again.window.decorView, "同意") == null)
    }

    @Test
    fun a2_storedSessionRefreshedAndUploadTokensFetched() {
        signIn("13800000003", "user123")
        // Clearing the in-memory user and upload token makes the splash screen restore the session
        // from the stored token and fetch the tokens again.
        AppConfig.userLiveData.value = null
        AppConfig.cachedQiniuToken = ""
        acceptedBefore()
        open(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        // 3 is the uid of the account signed in above, so the refreshed user is the stored one.
        assertEquals(3, AppConfig.userLiveData.value!!.uid)
        assertEquals(true, AppConfig.loginStatusLiveData.value)
        waitFor("upload tokens") { AppConfig.cachedQiniuToken.isNotEmpty() && AppConfig.cachedQiniuToken2.isNotEmpty() }
    }

    @Test
    fun a2_unknownStoredTokenSignsOutButStillOpensMain() {
        // A stored token the fake server does not know.
        var token: String by PreferenceDelegate(AppConfig.tokenKey, "")
        token = "gone"
        acceptedBefore()
        open(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        // The token was rejected, so the app is signed out, yet the main screen still opens.
        assertEquals(false, AppConfig.loginStatusLiveData.value)
    }

    @Test
    fun a3_agreementAndPolicyPages() {
        privacyDue()
        val splash = open(SplashActivity::class.java)
        // The privacy dialog's title carries the agreement links as clickable spans.
        val title = splash.window.decorView.findViewById<TextView>(R.id.dialog_privacy_title)
        val links = (title.text as Spanned).getSpans(0, title.text.length, ClickableSpan::class.java)
        // The first span opens the help page URL in the common web screen.
        links[0].onClick(title)
        val page = nextScreen()
        assertEquals(AppConfig.helpPageUrl, page.getStringExtra("url"))
        val web = open(CommonWebActivity::class.java, page)
        web.view("用户服务协议")

        signIn("13800000004", "user123")
        // The same policy page is also reachable from settings once signed in.
        open(SettingActivity::class.java).click("隐私政策")
        val policy = nextScreen()
        assertEquals(AppConfig.privacyPolicyUrl, policy.getStringExtra("url"))
        assertEquals("隐私政策", policy.getStringExtra("title"))
    }

    @Test
    fun a4_bottomTabsAndBackPress() {
        // Nobody is signed in here, which is why the messages tab leads to login below.
        val main = open(MainActivity::class.java)
        main.tab("题库")
        assertTrue(main.shownFragment() is SubjectFragment)
        main.tab("我的")
        assertTrue(main.shownFragment() is MineFragment)
        // signed out, the messages tab opens login and the tab stays
        main.tab("消息")
        assertEquals(LoginActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(main.shownFragment() is MineFragment)
        // the first back press only warns (the second ends the process, which a test JVM cannot host)
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        // The warning is checked through the last toast.
        assertEquals("再按一次退出程序", lastToast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun a5_updateOfferedOnHomeAndInSettings() {
        // Newer than the installed 1.0.0, so the home screen offers the update by itself.
        server.store.config.addProperty("apk_version", "1.0.1")
        open(MainActivity::class.java)
        waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("有新的版本啦~", offer.title)
        assertEquals("修复已知问题", offer.message)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        signIn("13800000004", "user123")
        val settings = open(SettingActivity::class.java)
        settings.click("检查更新")
        waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // no version on the server: the manual check says it is current
        server.store.config.addProperty("apk_version", "")
        settings.click("检查更新")
        waitFor("the toast") { lastToast() == "已经是最新版本啦" }
        // an older version than the installed 1.0.0, compared part by part: current as well
        org.robolectric.shadows.ShadowToast.reset()
        // Compared part by part, the first parts 0 and 1 already decide it, so 0.9.10 counts as
        // older.
        server.store.config.addProperty("apk_version", "0.9.10")
        settings.click("检查更新")
        waitFor("the toast") { lastToast() == "已经是最新版本啦" }
    }

    @Test
    fun a6_pushReceiverAndServiceRegisteredAndHandleMessages() {
        val pm = app.packageManager
        // Resolved from the merged manifest, so this proves the receiver and service are declared
        // there.
        val receivers = pm.queryBroadcastReceivers(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName), 0)
        assertTrue(receivers.any { it.activityInfo.name == PushMessageReceiver::class.java.name })
        assertEquals("com.draletec.school.jpush.UserService",
            pm.resolveService(Intent("cn.jiguang.user.service.action").setPackage(app.packageName), 0)!!.serviceInfo.name)
        // A custom message is rebroadcast with its text in the msg extra.
        PushMessageReceiver().onMessage(app, CustomMessage().apply { message = "明天放假" })
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("com.jiguang.demo.message", sent.action)
        assertEquals("明天放假", sent.getStringExtra("msg"))
        // A registration id leads to a broadcast of its own.
        PushMessageReceiver().onRegister(app, "reg-1")
        assertEquals("com.jiguang.demo.register", shadowOf(app).broadcastIntents.last().action)
    }

    @Test
    fun j1_shellConfigOpensTwoTabShell() {
        // With this config flag the splash screen opens the two-tab shell in place of the main
        // screen.
        server.store.config.addProperty("is_majia", 1)
        acceptedBefore()
        open(SplashActivity::class.java)
        // Opens the screen the splash screen asked for, after checking it is the shell.
        val shell = open(ShellMainActivity::class.java, nextScreen().also {
            assertEquals(ShellMainActivity::class.java.name, it.component!!.className)
        })
        waitFor("the shell news") { viewWithText(shell.window.decorView, "新学期开学须知") != null }
        shell.tab("广场")
        waitFor("the shell square") { viewWithText(shell.window.decorView, "食堂新菜不错") != null }
        // The shell warns on the first back press as the main screen does.
        assertTrue(shell.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertEquals("再按一次退出程序", lastToast())
    }

    /** [n] newer copies of [table]'s first row, so that a list of 10 a page has a page 2. */
    private fun copies(table: String, idField: String, n: Int) = server.store.tables[table]!!.let { rows ->
        repeat(n) { rows += rows[0].deepCopy().apply { addProperty(idField, 100 + it); addProperty("title", "更多$it"); addProperty("content", "更多$it") } }
    }

    /** Scrolls [list] to its end (as a finger does, for the next page) until [done]. */
    private fun scrollUntil(list: RecyclerView, what: String, done: () -> Boolean) = waitFor(what) { list.scrollBy(0, 5000); done() }

    @Test
    fun j2_shellNewsOpensArticle() {
        // Ten copies plus the one original give 11 articles: page 1 holds ten, and page 2 holds
        // the original, which has the lowest id.
        copies("introduces", "introduce_id", 10)
        val shell = open(ShellMainActivity::class.java)
        // the shell's news are the first category's articles only; the oldest is on page 2, added below page 1
        val list = ShellHomeFragment.obtain().mBinding.recyclerView
        // Each poll scrolls by 5000 px, which sets off loading the next page once the list reaches
        // its end.
        scrollUntil(list, "the shell news' page 2") { viewWithText(shell.window.decorView, "新学期开学须知") != null }
        // Page 2 is appended, not swapped in: 10 + 1 rows.
        assertEquals(11, (list.adapter as BaseQuickAdapter<*, *>).data.size)
        shell.clickItem("新学期开学须知")
        val intent = nextScreen()
        // The original article has id 1 and is what the item click passes on.
        assertEquals(1, intent.getIntExtra("introduceId", 0))
        val detail = open(ShellHomeDetailActivity::class.java, intent)
        waitFor("the article") { viewWithText(detail.window.decorView, "新学期开学须知") != null }
        // The article body goes into the WebView as data with a base URL, so the shadow keeps its
        // last loaded content.
        val page = shadowOf(detail.findViewById<WebView>(R.id.shd_wv)).lastLoadDataWithBaseURL.data
        assertTrue(page.isNotEmpty())
    }

    @Test
    fun j3_shellSquareList() {
        // The eight copies plus the seeded rows make 11, so the list only reaches 11 after a
        // second page has loaded.
        copies("seedings", "seeding_id", 8)
        val shell = open(ShellMainActivity::class.java)
        shell.tab("广场")
        waitFor("the shell square") { viewWithText(shell.window.decorView, "食堂新菜不错") != null }
        // view() finds a seeded post that already shows on page 1.
        shell.view("期中考试总结：错题要反复做")
        // page 2 (the oldest) is added below page 1
        val list = ShellSquareFragment.getInstance().mBinding.recyclerView
        scrollUntil(list, "the square's page 2") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 11 }
    }

    @Test
    fun k1_moodPicturesPreviewedFullScreen() {
        // Post 2 has two pictures.
        val mood = open(SquareMoodDetailActivity::class.java, Intent(app, SquareMoodDetailActivity::class.java).putExtra("seedingId", 2))
        waitFor("the mood") { mood.viewModel.squareDetailData.value != null }
        assertTrue(mood.mBinding.image1View.performClick())
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        // The viewer dialog pages through the post's pictures, one page each.
        assertEquals(2, first(viewer.window!!.decorView, ViewPager::class.java)!!.adapter!!.count)
        viewer.dismiss()
    }

    @Test
    fun k2_homeBannerOpensWebPage() {
        val main = open(MainActivity::class.java)
        // The banner keeps its pages in the inner RecyclerView of its ViewPager2. Waiting for that
        // RecyclerView to have children means the banner data has loaded and been laid out.
        waitFor("the banner") { first(main.window.decorView, Banner::class.java)?.viewPager2?.getChildAt(0)?.let { (it as RecyclerView).childCount > 0 } == true }
        val pages = first(main.window.decorView, Banner::class.java)!!.viewPager2.getChildAt(0) as RecyclerView
        assertTrue(pages.getChildAt(0).performClick())
        val page = nextScreen()
        assertEquals(CommonWebActivity::class.java.name, page.component!!.className)
        // The banner link goes to a page served by the fake server's file URL.
        assertEquals(server.fileUrl() + "about.html", page.getStringExtra("url"))
        // Either banner may be the first one shown, so both titles are accepted.
        assertTrue(page.getStringExtra("title") in listOf("欢迎使用", "学习打卡"))
    }

    /**
     * Depth-first, parent before children, returning the first view of the given class or null.
     */
    private fun <T : View> first(v: View, cls: Class<T>): T? = when {
        cls.isInstance(v) -> cls.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { first(v.getChildAt(it), cls) }
        else -> null
    }

    @Test
    fun k3_crashReportingInstalledAtStart() {
        ShadowLog.clear()
        // Sends an exception straight to the default handler, which app start must have replaced,
        // with no thread really crashing.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        // The handler logs under this tag with the app id configured in the app.
        assertTrue(ShadowLog.getLogsForTag("CrashReport").any { it.msg.contains("YOUR_BUGLY_APP_ID") })
    }
}
