/*
 * Drives login, logout and session-expiry flows end to end against the StubServer from AppTest,
 * typing into and clicking the real screens under Robolectric. Tests check the toast shown, the
 * token kept in preferences through the token property, and the server's session read by
 * reflection through session(). mineTab and coveredByLogin put a MainActivity with its Mine tab
 * behind the login screen. With it there, assertMineFetchedUser can check that the tab reloads the
 * user once login succeeds.
 */
package com.draletec.school.jobs

import android.app.Activity
import android.app.ActivityThread
import android.content.Intent
import android.view.View
import com.draletec.school.AppTest
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient
import com.draletec.school.server.StubServer
import com.dravevel.mvvm.a.GlobalConfig
import com.draletec.school.app2.AppConfig
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.mine.MineFragment
import com.draletec.school.ui.mine.SettingActivity
import com.draletec.school.ui.mine.buy.MyBuyActivity
import com.draletec.school.ui.user.ForgetPasswordActivity
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.ui.user.LoginCodeActivity
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Account jobs: logging in by password, by SMS code and by WeChat, switching between
 * the login screens, the forgot-password screen, being sent back to login, logging out.
 */
class AccountJobsTest : AppTest() {

    /**
     * Uses the same preference key the app keeps its token under, so tests can both check the
     * saved token and plant one before launching a screen.
     */
    private var token: String by PreferenceDelegate(AppConfig.tokenKey, "")

    /** The server's session of a token (the store keeps them by token). */
    @Suppress("UNCHECKED_CAST")
    private fun session(t: String): JsonObject? = server.store.javaClass.getDeclaredField("sessions")
        .apply { isAccessible = true }.get(server.store).let { (it as Map<String, JsonObject>)[t] }

    /**
     * Takes the next started intent off Robolectric's queue, so two calls in a row see two
     * different starts, and null once none is left.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    private fun assertSignedInAs(uid: Int) {
        // The token in preferences must map to a server session for this uid; with no session, the
        // !! fails here.
        assertEquals(uid, session(token)!!.get("uid").asInt)
        // The app's live login flag and the stored UserPrefs flag must both say signed in.
        assertTrue(AppConfig.loginStatusLiveData.value == true && UserPrefs.isLogin)
        assertEquals(uid, AppConfig.userLiveData.value!!.uid)
        // The saved user JSON is matched as text, as Gson writes it with no space after the colon,
        // for example "uid":2.
        assertTrue(UserPrefs.userInfo.contains("\"uid\":$uid"))
    }

    /** The Mine tab open in a fresh MainActivity, as before logging in. */
    private fun mineTab(): ActivityController<MainActivity> {
        val c = launch(MainActivity::class.java)
        // Clicks the Mine item of the bottom bar through the binding, then waits for the fragment
        // to resume.
        c.get().mBinding.mainBottomMineLl.performClick()
        waitFor("Mine tab") { MineFragment.getInstance().isResumed }
        return c
    }

    /** Paused as the login screen comes over it, with its ActivityThread record too (the app finds the screen in front there). */
    private fun <T : Activity> ActivityController<T>.coveredByLogin() = pause().also {
        // pause() moves only the activity's lifecycle. These steps also mark its record in the
        // ActivityThread's private mActivities map as paused.
        val records = ActivityThread::class.java.getDeclaredField("mActivities").apply { isAccessible = true }.get(ActivityThread.currentActivityThread()) as Map<*, *>
        // single fails unless exactly one record holds this controller's activity, compared by
        // identity.
        val record = records.values.single { r -> r!!.javaClass.getDeclaredField("activity").apply { isAccessible = true }.get(r) === get() }!!
        record.javaClass.getDeclaredField("paused").apply { isAccessible = true }.setBoolean(record, true)
    }

    /** Signed in, the open Mine tab fetches the user: "登录成功!" and the server's own message, no "用户不存在" after. */
    private fun assertMineFetchedUser() {
        val mine = MineFragment.getInstance().viewModel.userBeanData
        // Ends on the failure toast, or once Mine's user LiveData holds a different object from
        // the app-wide user. The check is !==, so a separately fetched but equal user also ends
        // the wait.
        waitFor("Mine's user") { lastToast() == "用户不存在" || mine.value !== AppConfig.userLiveData.value }
        // However the wait ended, the last toast must be the server's success message, which rules
        // out the failure toast.
        assertEquals("请求成功", lastToast())
    }

    @Test
    fun b1_logInWithPhoneAndPassword() {
        // The MainActivity stays behind the login screen the whole test and is stopped and
        // destroyed only at the end, after its Mine tab reloaded.
        val main = mineTab().coveredByLogin()
        val c = launch(LoginActivity::class.java)
        val a = c.get()
        // Fields are found by their hint text through viewWithText.
        a.type("请输入手机号", "13800000002")
        a.type("请输入密码", "user123")
        a.click("登录")
        // The login screen finishing marks a completed login; uid 2 is the seeded user this test
        // expects for the phone.
        waitFor("login") { a.isFinishing }
        assertSignedInAs(2)
        assertMineFetchedUser()
        c.pause().stop().destroy()
        main.stop().destroy()
    }

    @Test
    fun b1_fieldChecksAndWrongPassword() {
        val c = launch(LoginActivity::class.java)
        val a = c.get()
        // With nothing typed, the phone is reported first; the next click, with only a phone,
        // reports the password.
        a.click("登录")
        assertEquals("请输入手机号码", lastToast())
        a.type("请输入手机号", "13800000002")
        a.click("登录")
        assertEquals("请输入密码", lastToast())
        a.type("请输入密码", "wrong")
        a.click("登录")
        // A wrong password is answered over the network, so this waits instead of asserting at
        // once.
        waitFor("answer") { lastToast() == "账号或密码错误" }
        assertFalse(a.isFinishing)
        // The token stays empty, as the setup in AppTest left it.
        assertEquals("", token)
        c.pause().stop().destroy()
        // the same refusal sent as HTTP 400: its message is shown and the call fails with that status
        MockWebServer().use { mock ->
            mock.enqueue(MockResponse().setResponseCode(400).setBody(StubServer.encode("""{"code":400,"message":"账号或密码错误","data":null}""")))
            // a client of the app's own making for the mock; the app's client (which settle() watches) is put back
            val shared = RetrofitClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
            // Keeps the app's Retrofit from RetrofitClient's static field; the finally below puts
            // it back whatever create does.
            val appRetrofit = shared.get(null)
            // The new client is built while this property names the mock; the finally restores the
            // server URL even if create throws.
            System.setProperty("school.api.url", mock.url("/apis/").toString())
            val api = try { RetrofitClient().create(ApiService::class.java) } finally { System.setProperty("school.api.url", server.url()); shared.set(null, appRetrofit) }
            ShadowToast.reset()
            // exceptionOrNull()!! fails the test if the call returns normally instead of failing
            // on the HTTP 400.
            val e = runCatching { runBlocking { api.pwdLogin("13800000002", "wrong") } }.exceptionOrNull()!!
            // handleException must keep the HTTP status 400 as the ResponseThrowable's code.
            assertEquals(400, GlobalConfig.instance.handleException(e).code())
            // ShadowToast.reset() above cleared the same message left by the first half, so this
            // wait only passes on the toast from the mock's answer.
            waitFor("server's message") { lastToast() == "账号或密码错误" }
        }
    }

    @Test
    fun b2_logInWithSmsCodeSignsUpNewPhone() {
        val main = mineTab().coveredByLogin()
        val c = launch(LoginCodeActivity::class.java)
        val a = c.get()
        a.type("请输入手机号", "13900000009")
        a.click("获取验证码")
        // Once the code is sent, the send button's label becomes a countdown ending in "s", and
        // the button stops taking clicks.
        waitFor("count-down") { a.mBinding.sendSmsView.text.endsWith("s") }
        assertEquals("验证码已发送", lastToast())
        assertFalse(a.mBinding.sendSmsView.isClickable)
        // Reads the code the server recorded for this phone, as a user would read it from the
        // message.
        a.type("请输入验证码", server.store.lastSmsCode("13900000009")!!)
        a.click("登录")
        waitFor("login") { a.isFinishing }
        // The phone was new, so the server created a user; its uid is looked up in the users table
        // rather than fixed.
        val uid = rows("users").single { it.get("phone")?.asString == "13900000009" }.get("uid").asInt
        assertSignedInAs(uid)
        assertMineFetchedUser()
        c.pause().stop().destroy()
        main.stop().destroy()
    }

    @Test
    fun b2_smsChecksAndWrongCode() {
        val c = launch(LoginCodeActivity::class.java)
        val a = c.get()
        a.type("请输入手机号", "12345")
        a.click("获取验证码")
        // A five-digit phone is refused before anything is sent.
        assertEquals("请输入正确的手机号码!", lastToast())
        a.type("请输入手机号", "13900000009")
        a.type("请输入验证码", "123")
        a.click("登录")
        assertEquals("请输入正确的手机号码和验证码!", lastToast())
        // The empty outbox shows that neither refused attempt sent a message.
        assertTrue(server.store.outbox.isEmpty())
        a.type("请输入验证码", "000000")
        a.click("登录")
        // A well-formed code the server never issued is refused remotely, so the screen stays open
        // and no token is stored.
        waitFor("answer") { lastToast() == "验证码错误或已过期" }
        assertFalse(a.isFinishing)
        assertEquals("", token)
        c.pause().stop().destroy()
    }

    @Test
    fun b2_mineLoginButtonOpensCodeLogin() {
        val c = mineTab()
        val a = c.get()
        // the login area around the label takes the click
        (a.view("登录/注册").parent as View).performClick()
        // The click on the label's parent must open the code login, not the password login.
        assertEquals(LoginCodeActivity::class.java.name, next(a)!!.component!!.className)
        c.pause().stop().destroy()
    }

    @Test
    fun b3_weChatSignInCancelled() {
        // The cancelled flow is checked on both login screens, each button reached through its own
        // binding type.
        for (cls in listOf(LoginActivity::class.java, LoginCodeActivity::class.java)) {
            val c = launch(cls)
            val a = c.get()
            val wechat = if (a is LoginActivity) a.mBinding.wechatIv else (a as LoginCodeActivity).mBinding.wechatIv
            wechat.performClick()
            // The toast arrives asynchronously; afterwards the screen must still be open and the
            // token empty.
            waitFor("toast") { lastToast() == "取消登录" }
            assertFalse(a.isFinishing)
            assertEquals("", token)
            c.pause().stop().destroy()
        }
    }

    @Test
    fun b4_switchBetweenLoginScreens() {
        val pwd = launch(LoginActivity::class.java)
        pwd.get().click("验证码登录")
        assertEquals(LoginCodeActivity::class.java.name, next(pwd.get())!!.component!!.className)
        // Each switch starts the other login screen and finishes the current one.
        assertTrue(pwd.get().isFinishing)
        pwd.pause().stop().destroy()
        val code = launch(LoginCodeActivity::class.java)
        code.get().click("密码登录")
        assertEquals(LoginActivity::class.java.name, next(code.get())!!.component!!.className)
        assertTrue(code.get().isFinishing)
        code.pause().stop().destroy()
    }

    @Test
    fun b5_forgotPasswordScreen() {
        val c = launch(LoginActivity::class.java)
        c.get().click("忘记密码")
        val intent = next(c.get())!!
        assertEquals(ForgetPasswordActivity::class.java.name, intent.component!!.className)
        // Builds the forgot-password screen from the captured intent; it must show its heading
        // while the login screen stays open.
        val f = Robolectric.buildActivity(ForgetPasswordActivity::class.java, intent).setup()
        f.get().view("找回密码")
        assertFalse(c.get().isFinishing)
        f.pause().stop().destroy()
        c.pause().stop().destroy()
    }

    @Test
    fun b6_loginCodeOnAScreenSendsBackToLogin() {
        // Signs in as uid 4 and then calls the repository's signIn(); old keeps the first token,
        // which the 2016 case presents again.
        signIn("13800000004", "user123")
        val old = token
        runBlocking { RepositoryProvider.getUserRepository().signIn() }
        // rows copies only the list, so this is the server's own row; addProperty below changes
        // the store in place.
        val user = rows("users").single { it.get("uid").asInt == 4 }
        // 2006 no token, 2007 unknown, 2016 signed out, 2008 banned, 2017 no such user
        val cases = listOf(2006 to { "" }, 2007 to { "nope" }, 2016 to { old },
            2008 to { signIn("13800000004", "user123"); user.addProperty("status", 0); token },
            2017 to { user.addProperty("is_del", 1); token })
        // Tokens are made lazily and in order: the 2008 case signs in afresh before setting status
        // 0, and 2017 reuses that token after setting is_del, so the order matters.
        for ((code, t) in cases) {
            token = t()
            val c = launch(MyBuyActivity::class.java)
            // Whatever the code, MyBuyActivity must send the user to LoginActivity with the same
            // toast.
            waitFor("login screen on $code") { next(c.get())?.component?.className == LoginActivity::class.java.name }
            assertEquals("请先登录", lastToast())
            c.pause().stop().destroy()
        }
    }

    @Test
    fun b7_logOutFromSettings() {
        signIn("13800000004", "user123")
        val old = token
        val c = launch(SettingActivity::class.java)
        val a = c.get()
        a.click("退出登录")
        // Logging out asks for confirmation before it runs.
        a.click("确定")
        waitFor("logout") { a.isFinishing }
        assertEquals("", token)
        assertFalse(AppConfig.loginStatusLiveData.value!! || UserPrefs.isLogin)
        assertNull(AppConfig.userLiveData.value)
        assertEquals("", UserPrefs.userInfo)
        // Logout marks the old session revoked on the server rather than removing it, so
        // session(old) is still found.
        assertTrue(session(old)!!.get("revoked").asBoolean)
        // a later call with the old TOKEN gets a login code
        token = old
        // Putting the old token back shows a later call is answered with code 2016.
        assertEquals(2016, runBlocking { RepositoryProvider.getUserRepository().getUserInfo() }.code)
        c.pause().stop().destroy()
    }
}
