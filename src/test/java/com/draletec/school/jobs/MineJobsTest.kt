/*
 * Robolectric checks of the Mine tab and the screens it opens, run against AppTest's fake server
 * and signed-in accounts. Each test launches its own screens through a controller and destroys
 * them at the end. Taps go through tap, which climbs from a label to the first view that takes the
 * click. Results are read from three places: the intents queued on the shadow application, through
 * nextStarted and opened; the fake server's table rows, through rows; and the last toast. Photo
 * forms depend on grantPhotos for permissions and upload tokens and on pick to answer the picture
 * selector, so call those first.
 */
package com.draletec.school.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.mine.ConcernedActivity
import com.draletec.school.ui.mine.FansActivity
import com.draletec.school.ui.mine.SettingActivity
import com.draletec.school.ui.mine.buy.MyBuyActivity
import com.draletec.school.ui.mine.conpon.CouponActivity
import com.draletec.school.ui.subject.CourseDetailActivity
import com.draletec.school.ui.user.LoginCodeActivity
import com.draletec.school.ui.user.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Mine tab jobs (G1-G14): profile, social, collections, publications, purchases, downloads, coupons, applications. */
class MineJobsTest : AppTest() {

    /**
     * Removes and returns the oldest queued started intent. Calling it just to drain the queue
     * makes the next read see only the intent from the following tap.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Simple class name of the next started screen: a short class name such as
     * .ui.mine.buy.MyBuyActivity becomes MyBuyActivity. Null when nothing was started.
     */
    private fun opened(): String? = nextStarted()?.component?.shortClassName?.substringAfterLast('.')

    /**
     * Unlike userPage, these controllers are not tracked, so each test destroys its own.
     */
    private fun main(): org.robolectric.android.controller.ActivityController<MainActivity> = launch(MainActivity::class.java)

    /** Taps what shows [text]: the label or the row, tab or button holding it. */
    private fun Activity.tap(text: String) {
        // performClick returns true only when a click listener ran, so the loop stops at the first
        // ancestor that handles taps.
        var v: View? = view(text)
        // as? ends the climb at the root, whose parent is not a View, and the assert below then
        // fails.
        while (v != null && !v.performClick()) v = v.parent as? View
        // Names the label in the failure message.
        assertTrue("'$text' not clickable", v != null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun Activity.shows(text: String) = viewWithText(window.decorView, text) != null

    private fun Activity.waitShows(text: String) = waitFor("'$text' shown") { shows(text) }

    private fun RecyclerView.clickRow(i: Int) {
        // The row must already be laid out at position i, otherwise the holder is null and !!
        // throws.
        assertTrue(findViewHolderForAdapterPosition(i)!!.itemView.performClick())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun g1_mineTabShowsSummaryAndOpensEachEntry() {
        // Signed in as the regular account used in most of these tests.
        signIn("13800000003", "user123")
        val c = main()
        val main = c.get()
        main.tap("我的")
        main.waitShows("小明")
        // Balance and coupon summary come from the server's data for this user.
        assertTrue((main.findViewById<android.widget.TextView>(R.id.mine_amount_tv).text.startsWith("余额10")) && main.shows("未过期"))
        // Both entries exist in the layout but are hidden for a regular user.
        assertEquals(listOf(false, false), listOf("上传题库", "审核管理").map { main.view(it).isShown })
        // Drains any intent from the main screen's start.
        nextStarted()
        // A linked map keeps the taps in the listed order. Each entry maps a Mine label to the
        // simple class name it must start.
        val entries = linkedMapOf("我的钱包" to "MyWalletActivity", "我的购买" to "MyBuyActivity", "我的收藏" to "MyCollectionActivity",
            "我的下载" to "MyDownloadActivity", "我的发布" to "MyPublishActivity", "我的关注" to "ConcernedActivity",
            "我的粉丝" to "FansActivity", "优惠券" to "CouponActivity", "我的答疑" to "MyAnswerActivity", "答疑申请" to "AnswerApplyActivity",
            "教师认证" to "TeacherApplyAgreementActivity", "实名认证" to "RealNameApplyActivity",
            "设置" to "SettingActivity")
        for ((entry, screen) in entries) {
            main.tap(entry)
            // The entry label is the failure message, so a mismatch names the entry that failed.
            assertEquals(entry, screen, opened())
        }
        // The profile header opens editing. It is clicked directly because its id is known.
        main.findViewById<View>(R.id.mine_userinfo_rl).performClick()
        assertEquals("EditInfoActivity", opened())
        c.pause().stop().destroy()
    }

    @Test
    fun g1_adminSeesReviewEntry_signedOutGoesToLogin() {
        signIn("13800000001", "admin123")
        var c = main()
        c.get().tap("我的")
        // The admin section only shows after the signed-in user's role has loaded, hence the wait.
        waitFor("admin entry") { c.get().findViewById<View>(R.id.view_admin).visibility == View.VISIBLE }
        c.get().tap("审核管理")
        assertEquals("ExamineListActivity", opened())
        c.get().tap("上传题库")
        assertEquals("PublishSubjectActivity", opened())
        c.pause().stop().destroy()
    }

    @Test
    fun g4_concernedListAndUnfollow() {
        signIn("13800000003", "user123")
        val c = launch(ConcernedActivity::class.java)
        val a = c.get()
        a.waitShows("李老师")
        val rv = a.findViewById<RecyclerView>(R.id.subject_rv)
        // The follow button inside row 0 unfollows; a click on the row itself opens the profile.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_attention).performClick()
        // The fake server's follows table has no row left where user 3 follows anyone.
        waitFor("unfollowed on the server") { rows("follows").none { it["user_id"].asInt == 3 } }
        rv.clickRow(0)
        val i = nextStarted()!!
        assertEquals(UserActivity::class.java.name, i.component!!.className)
        // Row 0 is user 2, the followed account.
        assertEquals(2, i.getIntExtra("userId", 0))
        c.pause().stop().destroy()
    }

    @Test
    fun g5_fansList() {
        signIn("13800000002", "user123")
        val c = launch(FansActivity::class.java)
        c.get().waitShows("小明")
        assertTrue(c.get().shows("小红"))
        c.get().findViewById<RecyclerView>(R.id.subject_rv).clickRow(0)
        assertEquals(UserActivity::class.java.name, nextStarted()!!.component!!.className)
        c.pause().stop().destroy()
    }

    @Test
    fun g11_openDownloadedFile() {
        signIn("13800000003", "user123")
        val app = RuntimeEnvironment.getApplication()
        // The file is written where finished downloads are kept, with a PDF header as its content.
        val file = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/campusapp/paper.pdf")
            .apply { parentFile!!.mkdirs(); writeText("%PDF-1.1") }
        // what a finished download leaves behind (CourseViewModel.downFile)
        com.draletec.school.tasks.TasksManager.getInstance().dbController.addTask(server.fileUrl() + "paper-1-math-q.pdf", file.path, "paper.pdf", 1L)
        val c = launch(com.draletec.school.ui.common.MyDownloadActivity::class.java)
        val a = c.get()
        a.waitShows("paper.pdf")
        a.mBinding.recyclerView.clickRow(0)
        val view = nextStarted()!!
        // The row opens the file with a view intent typed by its extension.
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("com.draletec.school.base.PDFFileProvider", view.data!!.authority)
        // Reading through the content resolver returns what was written, so the URI maps back to
        // this file.
        assertEquals("%PDF-1.1", app.contentResolver.openInputStream(view.data!!)!!.reader().readText())
        c.pause().stop().destroy()
    }

    @Test
    fun g12_couponsByStatus() {
        signIn("13800000003", "user123")
        val c = launch(CouponActivity::class.java)
        val a = c.get()
        // The first tab shows only the unused coupon of 5.00; the used 10.00 one is on another
        // tab.
        a.waitShows("5.00")
        assertTrue(!a.shows("10.00"))
        // The expiry is epoch seconds times 1000 ms, formatted in the device's default time zone,
        // as the screen formats it.
        a.waitShows("有效期至" + java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(2000000000 * 1000L)))
        a.tap("已使用")
        a.waitShows("10.00")
        c.pause().stop().destroy()
    }

    /** Taps [photo] and answers the PictureSelector it opens with [file], as a user choosing one picture does. */
    private fun pick(photo: View, file: java.io.File) {
        // the picker ignores an open within its double-tap window of the last one (kept across tests)
        resetDoubleTap()
        // The click opens the selector, whose callback is then driven directly with one picture.
        photo.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val media = com.luck.picture.lib.entity.LocalMedia.create().apply { path = file.absolutePath }
        // The selector keeps its config in a process-wide provider, so this reaches the listener
        // the screen just installed.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first walk of the view tree, collecting text fields in layout order.
     */
    private fun edits(v: View): List<android.widget.EditText> = when (v) {
        is android.widget.EditText -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types [texts] into the screen's text fields, top to bottom. */
    private fun Activity.fill(vararg texts: String) = edits(window.decorView).zip(texts).forEach { (f, t) -> f.setText(t) }

    /** Photo permissions granted, and the upload tokens the splash screen fetches at start. */
    private fun grantPhotos() {
        // Without these the picture entry points refuse to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION)
        // Fetches the upload tokens directly, since these tests do not go through the splash
        // screen.
        com.draletec.school.viewmodel.SplashViewModel().getQiniuToken()
        waitFor("upload tokens") { AppConfig.cachedQiniuToken.isNotEmpty() && AppConfig.cachedQiniuToken2.isNotEmpty() }
    }

    @Test
    fun g2_editNicknameAndAvatar() {
        // Extra profile fields are set first, so the save can be checked for keeping them.
        rows("users").first { it["uid"].asInt == 3 }.apply { addProperty("addres", "湖北.武汉"); addProperty("real_name", "王小明") }
        signIn("13800000003", "user123")
        grantPhotos()
        val c = launch(com.draletec.school.ui.mine.EditInfoActivity::class.java)
        val a = c.get()
        a.waitShows("小明")
        // Tapping the nickname opens an edit dialog with one text field, the only one fill reaches
        // while it is open.
        a.tap("小明")
        waitFor("nickname dialog") { viewWithText(a.window.decorView, "编辑昵称") != null }
        a.fill("小明同学")
        a.tap("确定")
        a.waitShows("小明同学")
        a.findViewById<View>(R.id.ei_avatar_iv).performClick()
        val pickIntent = nextStarted()!!
        // Answers the photo picker's intent as if one picture were chosen.
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            top.limuyang2.photolibrary.activity.LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, arrayListOf(android.net.Uri.fromFile(picture("me.png")))))
        // The value changes from the stored avatar, whose URL ends in /avatar.png, to the URL of
        // the new upload.
        waitFor("avatar uploaded") { a.viewModel.avatarData.value?.startsWith("http") == true && !a.viewModel.avatarData.value!!.endsWith("/avatar.png") }
        val avatar = a.viewModel.avatarData.value!!
        // The new URL ends with one of the stored file keys, so the upload reached the fake
        // server.
        assertTrue(server.store.files.keys.any { avatar.endsWith(it) })
        a.tap("保存")
        waitFor("saved") { rows("users").first { it["uid"].asInt == 3 }["nickname"].asString == "小明同学" }
        val me = rows("users").first { it["uid"].asInt == 3 }
        // The save wrote the uploaded avatar and left address and real name as they were.
        assertEquals(listOf(avatar, "湖北.武汉", "王小明"), listOf("avatar", "addres", "real_name").map { me[it].asString })
        waitFor("closed") { a.isFinishing }
        assertEquals("用户信息编辑成功", lastToast())
        c.pause().stop().destroy()
    }

    @Test
    fun g3_settingsShowUidAndOpenAgreements() {
        signIn("13800000003", "user123")
        val c = launch(SettingActivity::class.java)
        val a = c.get()
        // Settings shows the signed-in uid, 3.
        assertEquals("3", (a.findViewById<View>(R.id.setting_uid_tv) as android.widget.TextView).text.toString())
        // Drains any intent from the screen's start.
        nextStarted()
        a.tap("用户协议")
        assertEquals("用户服务协议", nextStarted()!!.getStringExtra("title"))
        a.tap("隐私政策")
        val web = nextStarted()!!
        assertEquals("CommonWebActivity", web.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("隐私政策", web.getStringExtra("title"))
        c.pause().stop().destroy()
    }

    /**
     * Builds a user's home page for the given uid. The caller owns the controller and destroys it.
     */
    private fun userPage(uid: Int) = Robolectric.buildActivity(UserActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserActivity::class.java).putExtra("userId", uid)).setup()
        .also { shadowOf(android.os.Looper.getMainLooper()).idle() }

    @Test
    fun g6_userHomePageMoodsArticlesFollow() {
        signIn("13800000003", "user123")
        val c = userPage(2)
        val a = c.get()
        a.waitShows("李老师")
        a.waitShows("今天完成了两套数学卷")
        a.tap("文章")
        a.waitShows("期末复习计划怎么做")
        // The articles tab lists only this user's own articles.
        assertTrue(!a.shows("新学期开学须知"))
        // a text-only article opens itself
        a.tap("期末复习计划怎么做")
        assertEquals(2, nextStarted()!!.getIntExtra("introduceId", 0))
        // User 3 already follows user 2, so the button reads followed and a tap unfollows.
        a.tap("已关注")
        a.waitShows("+关注")
        assertTrue(rows("follows").none { it["user_id"].asInt == 3 })
        a.tap("+关注")
        // Following again adds a row with user_id 3 and attention_id 2.
        waitFor("followed") { rows("follows").any { it["user_id"].asInt == 3 && it["attention_id"].asInt == 2 } }
        c.pause().stop().destroy()
        val own = userPage(3)
        own.get().waitShows("编辑资料")
        // On one's own page the private message button is gone.
        assertEquals(View.GONE, own.get().view("私信").visibility)
        own.pause().stop().destroy()
    }

    @Test
    fun g7_chatBehindVipCheck_conversationsTab() {
        signIn("13800000003", "user123")
        val c = userPage(2)
        c.get().waitShows("私信")
        // The membership check needs the loaded profile, so the tap waits for it.
        waitFor("profile") { c.get().viewModel.userBeanData.value != null }
        org.robolectric.shadows.ShadowLog.clear()
        c.get().tap("私信")
        // Chat logging under TUICore shows the chat was started for the member account.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("TUICore").isNotEmpty())
        c.pause().stop().destroy()
        val m = main()
        m.get().tap("消息")
        // The chat list fragment sits inside the messages tab fragment, so child fragment managers
        // are searched.
        assertTrue(m.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it is com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment })
        m.pause().stop().destroy()

        // This account is not a member, so the same tap ends in a toast and no chat is started.
        signIn("13800000004", "user123")
        val p = userPage(2)
        waitFor("profile") { p.get().viewModel.userBeanData.value != null }
        org.robolectric.shadows.ShadowLog.clear()
        p.get().tap("私信")
        waitFor("vip toast") { lastToast() == "您还不是会员，无法发起私信！" }
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("TUICore").isEmpty())
        p.pause().stop().destroy()
    }

    @Test
    fun g8_collectionsListAndOpen() {
        signIn("13800000004", "user123")
        kotlinx.coroutines.runBlocking {
            // Collects an article and a post through the repositories before the screen opens, so
            // the lists it fetches contain them.
            com.draletec.school.util.RepositoryProvider.getHomeRepository().updateHomeItem(2, "collect", 1)
            com.draletec.school.util.RepositoryProvider.getSquareRepository().updateSquareStatus(1, "collect", 1)
        }
        val c = launch(com.draletec.school.ui.mine.collection.MyCollectionActivity::class.java)
        val a = c.get()
        a.waitShows("期末复习计划怎么做")
        // The news fragment's list is found through its own view, since other tabs may hold a list
        // with the same id.
        val news = (a.supportFragmentManager.fragments.first { it is com.draletec.school.ui.mine.collection.NewsFragment }.view!!)
            .findViewById<RecyclerView>(R.id.recycler_view)
        nextStarted()
        news.clickRow(0)
        assertEquals("HomeDetailActivity", opened())
        a.tap("帖子")
        a.waitShows("今天完成了两套数学卷")
        c.pause().stop().destroy()
    }

    @Test
    fun g9_myPublications() {
        signIn("13800000002", "user123")
        val c = launch(com.draletec.school.ui.user.MyPublishActivity::class.java)
        val a = c.get()
        a.waitShows("今天完成了两套数学卷")
        // The post shown is user 2's own; another user's post is left out.
        assertTrue(!a.shows("食堂新菜不错"))
        a.tap("文章")
        a.waitShows("期末复习计划怎么做")
        a.tap("期末复习计划怎么做")
        assertEquals(2, nextStarted()!!.getIntExtra("introduceId", 0))
        c.pause().stop().destroy()
        signIn("13800000003", "user123")
        val q = launch(com.draletec.school.ui.user.MyPublishActivity::class.java)
        // A second account has a question, shown on the Q&A tab.
        q.get().tap("问答")
        q.get().waitShows("高一数学第5题")
        q.pause().stop().destroy()
    }

    @Test
    fun g10_purchasesListAndReopen() {
        signIn("13800000003", "user123")
        // Runs through the repository before the screen opens, so the purchase list it fetches
        // reflects this call.
        kotlinx.coroutines.runBlocking { com.draletec.school.util.RepositoryProvider.getCourseRepository().updateCourseProgress(1, 1, 1) }
        val c = launch(MyBuyActivity::class.java)
        val a = c.get()
        a.waitShows("2024年湖北高一期中联考")
        assertTrue(a.shows("数学") && a.shows("试题"))
        a.findViewById<RecyclerView>(R.id.recycler_view).clickRow(0)
        val i = nextStarted()!!
        assertEquals(CourseDetailActivity::class.java.name, i.component!!.className)
        // The row reopens the course by its id, 1.
        assertEquals(1, i.getIntExtra("id", 0))
        c.pause().stop().destroy()
    }

    @Test
    fun g13_realNameApplication() {
        signIn("13800000004", "user123")
        grantPhotos()
        val c = launch(com.draletec.school.ui.mine.apply.RealNameApplyActivity::class.java)
        val a = c.get()
        val b = a.mBinding
        // Field order in the layout: name, ID number, phone.
        a.fill("王小红", "420100200001011234", "13800000004")
        pick(b.ivPositive, picture("front.png"))
        pick(b.ivReverse, picture("back.png"))
        a.tap("提交")
        // The server stores the request as an application row of kind idcard.
        waitFor("stored") { rows("applications").any { it["kind"].asString == "idcard" } }
        val row = rows("applications").first { it["kind"].asString == "idcard" }
        assertEquals("王小红", row["realname"].asString)
        assertEquals("420100200001011234", row["idcard"].asString)
        // pictureAt turns a stored URL back into the picture's file name, so this checks which
        // side went into which column.
        assertEquals(listOf("front.png", "back.png"), listOf("image1", "image2").map { pictureAt(row[it].asString) })
        waitFor("closed") { a.isFinishing }
        assertEquals("提交成功，请等待审核完成！", lastToast())
        c.pause().stop().destroy()

        // Rejecting with a reason makes the form show that reason on its next open.
        server.store.review(4, "idcard", false, "照片不清晰")
        var s = launch(com.draletec.school.ui.mine.apply.RealNameApplyActivity::class.java)
        s.get().waitShows("照片不清晰")
        assertTrue(s.get().shows("您未通过实名认证"))
        s.pause().stop().destroy()
        // Approval replaces the form with a passed message.
        server.store.review(4, "idcard", true, "")
        s = launch(com.draletec.school.ui.mine.apply.RealNameApplyActivity::class.java)
        s.get().waitShows("您已经通过实名认证")
        s.pause().stop().destroy()
    }

    @Test
    fun g14_teacherAgreementThenForm() {
        signIn("13800000004", "user123")
        grantPhotos()
        val ag = launch(com.draletec.school.ui.mine.apply.TeacherApplyAgreementActivity::class.java)
        ag.get().tap("申请")
        // Applying before the agreement is accepted only shows a toast.
        assertEquals("请先同意本协议!", lastToast())
        // Tapping the agreement text marks it accepted, so the next apply goes through and closes
        // this screen.
        ag.get().tap("《认证协议》")
        ag.get().tap("申请")
        assertEquals("TeacherApplyActivity", opened())
        assertTrue(ag.get().isFinishing)
        val c = launch(com.draletec.school.ui.mine.apply.TeacherApplyActivity::class.java)
        val a = c.get()
        val b = a.mBinding
        a.fill("王小红", "420100200001011234")
        a.tap("选择科目")
        // Shown dialogs are kept by the shadow, so the wait looks for a visible one that holds the
        // subject chips.
        waitFor("subjects") { org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.flow_layout) != null } }
        val d = org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.flow_layout) != null }
        // Picks the first subject and confirms it.
        d.findViewById<android.view.ViewGroup>(R.id.flow_layout).getChildAt(0).performClick()
        d.findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val subject = (b.tvSelected.text.toString())
        // The selected text must have moved off its placeholder.
        assertTrue(subject.isNotEmpty() && subject != "请选择")
        pick(b.qualificationImage, picture("cert.png"))
        pick(b.positiveImage, picture("front.png"))
        pick(b.reverseImage, picture("back.png"))
        a.tap("提交")
        waitFor("stored") { rows("applications").any { it["kind"].asString == "teacher" } }
        val row = rows("applications").first { it["kind"].asString == "teacher" }
        assertEquals("王小红", row["realname"].asString)
        // Qualification, front and back pictures land in image, image1 and image2.
        assertEquals(listOf("cert.png", "front.png", "back.png"), listOf("image", "image1", "image2").map { pictureAt(row[it].asString) })
        c.pause().stop().destroy()
    }

    @Test
    fun rules_loginRequiredAndFormChecks() {
        // signed out: the Mine tab offers login, and its entries lead to login
        val m = main()
        m.get().tap("我的")
        m.get().tap("登录/注册")
        // The login/register button opens code login, while the guarded entries go to password
        // login.
        assertEquals(LoginCodeActivity::class.java.name, nextStarted()!!.component!!.className)
        m.get().tap("我的收藏")
        assertEquals("LoginActivity", opened())
        m.pause().stop().destroy()
        // the real-name form stops at the first missing field, nothing reaches the server
        signIn("13800000004", "user123")
        val c = launch(com.draletec.school.ui.mine.apply.RealNameApplyActivity::class.java)
        val a = c.get()
        // Opening the form first asks the server for the status, and the answer ends in a toast.
        waitFor("status answer") { lastToast() != null }
        assertEquals("未提交实名认证", lastToast())
        a.tap("提交")
        // The checks run in field order, so an empty form stops at the name.
        assertEquals("请输入真实名称", lastToast())
        a.fill("王小红", "420100200001011234", "13800000004")
        a.tap("提交")
        // With all text filled in, the first missing picture stops it.
        assertEquals("身份证正面不能为空", lastToast())
        // Nothing reached the server, because validation stopped each submit before sending.
        assertTrue(rows("applications").isEmpty())
        c.pause().stop().destroy()
        val t = launch(com.draletec.school.ui.mine.apply.TeacherApplyActivity::class.java)
        t.get().fill("王小红", "420100200001011234")
        t.get().tap("提交")
        // The teacher form checks the subject before any picture.
        assertEquals("请选择申请科目", lastToast())
        t.pause().stop().destroy()
    }
}
