/*
 * Drives the subject screens end to end under Robolectric. Each test opens an activity or the main
 * screen's subject tab, acts on real views through clicks, typed text, Enter key events and picker
 * results, then checks both the UI and the server rows read back through rows(). The private
 * helpers build screens from intents, idle the main looper so posted work runs, and find rows,
 * popups and dialogs the way a user reaches them. Tests that write data sign in first. Each
 * activity controller is paused, stopped and destroyed before the next screen opens. Tests that
 * upload cache both upload tokens in AppConfig before the upload screen needs them.
 */
package com.draletec.school.jobs

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.tasks.TasksManager
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.ui.user.UserActivity
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.mine.retransmission.RetransmissionActivity
import com.draletec.school.ui.subject.CourseDetailActivity
import com.draletec.school.ui.subject.CourseDetailAnswerFragment
import com.draletec.school.ui.subject.CourseDetailCommentFragment
import com.draletec.school.ui.subject.CourseDetailContentFragment
import com.draletec.school.ui.subject.PublishSubjectActivity
import com.draletec.school.ui.subject.SubjectDetailActivity
import com.draletec.school.ui.subject.SubjectFragment
import com.draletec.school.ui.subject.SubjectUploadActivity
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.view.DropDownView
import com.liulishuo.filedownloader.services.FileDownloadService
import com.luck.picture.lib.entity.LocalMedia
import com.zlylib.fileselectorlib.bean.EssFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Subjects: question banks, their papers and answers (jobs E1-E12). */
class SubjectJobsTest : AppTest() {

    /**
     * first throws if no users row has this uid, so a wrong uid fails the test at once rather than
     * reading an empty balance.
     */
    private fun user(uid: Int) = rows("users").first { it["uid"].asInt == uid }

    /**
     * Runs what is queued on the main looper, so work posted by a click or a LiveData update has
     * landed before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Robolectric removes the intent it returns from its queue, so two calls in a row report two
     * different starts.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * setClass replaces any component the intent already names, so an intent captured through
     * nextStarted can be reopened here with its extras intact. setup takes the activity through
     * create, start and resume before the looper is idled.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent) =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().also { idle() }

    /**
     * typeId is always 1 here. The wait holds until both the detail and the comment LiveData have
     * a value, so callers can read either without racing the first load.
     */
    private fun subjectDetail(id: Int) = open(SubjectDetailActivity::class.java,
        Intent().putExtra("id", id).putExtra("typeId", 1)).also { c ->
        waitFor("detail") { c.get().viewModel.subjectDetailData1.value != null && c.get().viewModel.sdCommentData.value != null }
    }

    /**
     * title is fixed, and e9 relies on it: the saved file is named title-name-试卷.pdf, which gives
     * 2024年湖北高一期中联考-数学-试卷.pdf for name 数学.
     */
    private fun courseDetail(attrId: Int, name: String, type: Int = 1) = open(CourseDetailActivity::class.java,
        Intent().putExtra("id", attrId).putExtra("subjectId", 1).putExtra("typeId", 1).putExtra("type", type)
            .putExtra("name", name).putExtra("title", "2024年湖北高一期中联考")).also { c ->
        waitFor("course tabs") { c.get().supportFragmentManager.fragments.any { it is CourseDetailCommentFragment } }
        // Once the comment fragment is attached, this idle lets the work it posted run before the
        // caller looks at the tabs.
        idle()
    }

    /** The view with [id] in the row at [position] of [rv] (as a user taps inside a row). */
    private fun rowChild(rv: RecyclerView, position: Int, id: Int): View {
        // A RecyclerView binds view holders only after layout. A 1080 by 4000 layout binds the
        // first rows. A position outside what was laid out gives null, and the !! below fails the
        // test.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** The list in the drop-down that opened last. */
    private fun popupList(): ListView {
        idle()
        // Depth-first search that returns the first ListView found under v, or null if there is
        // none.
        fun find(v: View): ListView? = v as? ListView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // latestPopupWindow is the popup shown most recently; if its content holds no ListView,
        // the !! fails the test.
        return find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    }

    /**
     * Dialog is a non-null type, so calling this before any dialog has been shown fails instead of
     * returning null.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Types into the open comment dialog and sends it. */
    private fun sendComment(text: String) {
        // The open comment dialog is found through dialogWith, using the dialog's hint text.
        val d = dialogWith("说点什么...")
        d.findViewById<TextView>(R.id.dialog_comment_et).text = text
        d.findViewById<View>(R.id.dialog_commit_tv).performClick()
        idle()
    }

    /** Picks the author's only choice (删除评论) in the open "more" sheet, then confirms the prompt. */
    private fun deleteOwn(activity: Activity) {
        val rv = dialogWith("删除评论").findViewById<RecyclerView>(R.id.recycler_view)
        // The label of row 0 is checked first, so a sheet whose first entry is not the delete
        // action fails here, not after a wrong click.
        assertEquals("删除评论", (rowChild(rv, 0, R.id.tvLabel) as TextView).text.toString())
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The confirmation prompt is searched under the activity's own window, and 确定 accepts it.
        tap(activity.window.decorView, "确定")
    }

    /** Taps the nearest clickable view around the one showing [text]. */
    private fun tap(root: View, text: String) {
        var v: View? = viewWithText(root, text) ?: throw AssertionError("no view showing '$text'")
        // Walks up the parents until a clickable view is found, since the text is often inside a
        // clickable container.
        while (v != null && !v.isClickable) v = v.parent as? View
        // performClick returns true only when a click listener ran, so this also proves the view
        // reacts.
        assertTrue("'$text' not clickable", v!!.performClick())
        idle()
    }

    /** MainActivity's subject tab. */
    private fun subjectTab(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, SubjectFragment> {
        val main = launch(MainActivity::class.java)
        // Clicking the bottom subject entry and idling lets the tab switch run before the fragment
        // is fetched.
        main.get().findViewById<View>(R.id.main_bottom_subject_ll).performClick()
        idle()
        // The fragment is taken from SubjectFragment.getInstance() only after that switch.
        return main to SubjectFragment.getInstance()
    }

    /**
     * runBlocking waits for both repository calls, so the tokens are cached before any upload
     * starts.
     */
    private fun qiniuTokens() = runBlocking {
        AppConfig.cachedQiniuToken = RepositoryProvider.getUserRepository().getUploadToken().data.token
        AppConfig.cachedQiniuToken2 = RepositoryProvider.getUserRepository().getUploadToken2().data.token
    }

    @Test
    fun e1_browseFilterAndSearch() {
        val (main, f) = subjectTab()
        val adapter = f.mBinding.subjectRv.adapter as com.draletec.school.adapter.SubjectAdapter
        // Waits until two subjects are listed and the type options have loaded, so the drop-down
        // has its columns.
        waitFor("subjects") { adapter.data.size == 2 && f.viewModel.typeData.value != null }
        val drop: DropDownView = f.mBinding.headDropDown
        // Each drop-down header shows its current choice followed by ▾.
        assertTrue(viewWithText(drop, "湖北 ▾") != null && viewWithText(drop, "期中考试 ▾") != null)
        settle()
        // the area column: pick 湖南
        viewWithText(drop, "湖北 ▾")!!.performClick()
        val list = popupList()
        // Position 1 selects the list's second entry, and the wait below expects that entry to be
        // 湖南.
        list.performItemClick(null, 1, 1)
        waitFor("area filter") { adapter.data.map { it.title } == listOf("2024年湖南高二期末考试") }
        assertTrue(viewWithText(drop, "湖南 ▾") != null)
        settle()
        // search within it
        f.mBinding.subjectSearchEt.setText("期中")
        // The search fires on the Enter key's ACTION_UP, so a single up event is enough.
        f.mBinding.subjectSearchEt.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // Searching 期中 inside 湖南 matches nothing, so the list becomes empty.
        waitFor("search") { adapter.data.isEmpty() }
        settle()
        // Clearing the area id directly lets the next search run over all areas, which leaves only
        // the 湖北 mid-term subject.
        f.viewModel.areaIdData.value = ""
        f.mBinding.subjectSearchEt.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor("search all areas") { adapter.data.map { it.title } == listOf("2024年湖北高一期中联考") }
        main.pause().stop().destroy()
    }

    @Test
    fun e2_openSubjectDetail() {
        val c = subjectDetail(1)
        val a = c.get()
        // The status label shows 已公布 for subject 1.
        assertEquals("已公布", a.mBinding.thirdTextView.text.toString())
        val items = a.mBinding.thirdRecyclerView.adapter as com.draletec.school.adapter.SdSubjectAdapter
        assertEquals(listOf("数学", "语文"), items.data.map { it.title })
        waitFor("recommended") { (a.mBinding.secondRecyclerView.adapter as RecyclerView.Adapter<*>).itemCount >= 1 }
        assertEquals("1", a.mBinding.firstTextView.text.toString())
        // the server counted the view
        assertEquals(21, rows("pascals").first { it["id"].asInt == 1 }["liulan_count"].asInt)
        c.pause().stop().destroy()
    }

    @Test
    fun e3_likeAndUndo() {
        signIn("13800000004", "user123")
        val c = subjectDetail(1)
        // The click listener sits on the parent of the 点赞 label, not on the label itself.
        val like = c.get().view("点赞").parent as View
        like.performClick()
        waitFor("liked") { c.get().viewModel.subjectDetailData1.value!!.is_like }
        assertEquals(1, rows("pascals").first { it["id"].asInt == 1 }["dianzan"].asInt)
        // A second click on the same view undoes the like, and dianzan goes from 1 back to 0.
        like.performClick()
        waitFor("unliked") { !c.get().viewModel.subjectDetailData1.value!!.is_like }
        assertEquals(0, rows("pascals").first { it["id"].asInt == 1 }["dianzan"].asInt)
        c.pause().stop().destroy()
    }

    @Test
    fun e4_subscribeAndUnsubscribe() {
        signIn("13800000004", "user123")
        val c = subjectDetail(1)
        val label = c.get().mBinding.fourthTextView
        assertEquals("+订阅", label.text.toString())
        label.performClick()
        // The label switches between +订阅 and 已订阅, and dingyue_count moves 0 to 1 to 0 along with
        // it.
        waitFor("subscribed") { label.text.toString() == "已订阅" }
        assertEquals(1, rows("pascals").first { it["id"].asInt == 1 }["dingyue_count"].asInt)
        label.performClick()
        waitFor("unsubscribed") { label.text.toString() == "+订阅" }
        assertEquals(0, rows("pascals").first { it["id"].asInt == 1 }["dingyue_count"].asInt)
        c.pause().stop().destroy()
    }

    @Test
    fun e5_commentWithPictureReplyDeleteAndBuy() {
        signIn("13800000003", "user123")
        qiniuTokens()
        val c = subjectDetail(1)
        val a = c.get()
        // This opens the comment dialog that sendComment later fills in.
        a.mBinding.thirdLinearLayout.performClick()
        idle()
        // what the picture picker hands back
        val picked = listOf("p1.png", "p2.png").map { LocalMedia().apply { path = android.net.Uri.fromFile(picture(it)).toString() } }
        // The view model receives the same list a picture picker would return, with each path a
        // file URI string.
        a.viewModel.selectResultImageData(ArrayList(picked))
        sendComment("选择题答案对吗")
        waitFor("comment stored") { rows("comments").any { it["comment"].asString == "选择题答案对吗" } }
        val mine = rows("comments").first { it["comment"].asString == "选择题答案对吗" }
        // img holds comma-separated keys in upload order, and pictureAt maps each key back to the
        // source picture name.
        assertEquals(listOf("p1.png", "p2.png"), mine["img"].asString.split(",").map { pictureAt(it) })
        val rv = a.mBinding.firstRecyclerView
        val comments = rv.adapter as com.draletec.school.adapter.SdCommentAdapter
        waitFor("listed") { comments.data.any { it.comment == "选择题答案对吗" } }
        // buy the paid comment with a picture (comment 5, 1.00)
        val paid = comments.data.indexOfFirst { it.comment_id == 5 }
        rowChild(rv, paid, R.id.tv_buy).performClick()
        // Both the unlocks row and the reloaded list must show the unlock: comment 5 turns is_fee
        // 0 once bought.
        waitFor("unlocked") { rows("unlocks").any { it["comment_id"].asInt == 5 } && comments.data.any { it.comment_id == 5 && it.is_fee == 0 } }
        // Paying the 1.00 price is expected to leave user 3 with a balance of 4.0.
        assertEquals(4.0, user(3)["xuebi"].asDouble, 0.001)
        // reply to comment 5 through its reply panel
        idle()
        // The reply count of comment 5 opens the reply panel, and viewCommentLeft inside it opens
        // the comment dialog for a reply.
        rowChild(rv, comments.data.indexOfFirst { it.comment_id == 5 }, R.id.item_reply_count).performClick()
        idle()
        assertEquals(View.VISIBLE, a.mBinding.commentDialogView.visibility)
        a.mBinding.commentDialogView.findViewById<View>(R.id.viewCommentLeft).performClick()
        idle()
        sendComment("同问")
        // A reply is stored with father_id set to the comment it answers, 5 here.
        waitFor("reply stored") { rows("comments").any { it["comment"].asString == "同问" && it["father_id"].asInt == 5 } }
        settle()
        // the author deletes their own comment
        waitFor("listed") { comments.data.any { it.comment == "选择题答案对吗" } }
        rowChild(rv, comments.data.indexOfFirst { it.comment == "选择题答案对吗" }, R.id.ivMore).performClick()
        idle()
        deleteOwn(a)
        // Deletion counts once no row with this text has is_del 0. A row with no is_del is treated
        // as 0.
        waitFor("deleted") { rows("comments").none { it["comment"].asString == "选择题答案对吗" && (it["is_del"]?.asInt ?: 0) == 0 } }
        c.pause().stop().destroy()
    }

    @Test
    fun e6_shareAndForwardToSquare() {
        signIn("13800000004", "user123")
        val c = subjectDetail(1)
        // This opens the share dialog. Its retransmission entry starts RetransmissionActivity with
        // type pascal.
        c.get().mBinding.fourthLinearLayout.performClick()
        idle()
        dialog().findViewById<View>(R.id.dialog_retransmission_ll).performClick()
        idle()
        val next = nextStarted()
        assertEquals(RetransmissionActivity::class.java.name, next.component!!.className)
        assertEquals("pascal", next.getStringExtra("type"))
        c.pause().stop().destroy()
    }

    @Test
    fun e7_openCourseItemTabs() {
        signIn("13800000004", "user123")
        val d = subjectDetail(1)
        val rv = d.get().mBinding.thirdRecyclerView
        // The questions entry of the first row starts CourseDetailActivity. Robolectric only
        // records that start, so the intent is reopened below through open.
        rowChild(rv, 0, R.id.item_questions).performClick()
        val intent = nextStarted()
        assertEquals(CourseDetailActivity::class.java.name, intent.component!!.className)
        d.pause().stop().destroy()
        val c = open(CourseDetailActivity::class.java, intent)
        waitFor("tabs") { c.get().mBinding.tabLayout.tabCount == 3 }
        (c.get().mBinding.tabLayout.getTitleView(2).parent as View).performClick()
        // The count in the title uses full-width parentheses, for example 评论（1）.
        waitFor("comment count") { c.get().mBinding.tabLayout.getTitleView(2).text.toString() == "评论（1）" }
        assertEquals("试卷", c.get().mBinding.tabLayout.getTitleView(0).text.toString())
        assertEquals("答案", c.get().mBinding.tabLayout.getTitleView(1).text.toString())
        val content = c.get().supportFragmentManager.fragments.first { it is CourseDetailContentFragment } as CourseDetailContentFragment
        waitFor("paper") { content.mBinding.cdcContentRv.visibility == View.VISIBLE && content.mBinding.recyclerViewSecond.adapter!!.itemCount > 0 }
        c.pause().stop().destroy()
    }

    @Test
    fun e8_buyAnswerFromBalanceAndPreview() {
        signIn("13800000003", "user123")
        // type 2 opens the answer side of the course item.
        val c = courseDetail(1, "数学", type = 2)
        val answer = c.get().supportFragmentManager.fragments.first { it is CourseDetailAnswerFragment } as CourseDetailAnswerFragment
        waitFor("answer") { answer.mBinding.tvAll.visibility == View.VISIBLE }
        answer.mBinding.tvAll.performClick()
        idle()
        val pay = dialog()
        // The answer costs 3.00.
        assertEquals("需要支付3.00元", pay.findViewById<TextView>(R.id.tvMoney).text.toString())
        pay.findViewById<View>(R.id.tvPay).performClick()
        // A purchase of an answer is stored with type 2 against pascal_attr_id 1.
        waitFor("bought") { rows("purchases").any { it["uid"].asInt == 3 && it["type"].asInt == 2 && it["pascal_attr_id"].asInt == 1 } }
        waitFor("reloaded") { c.get().viewModel.courseDetailData.value!!.isBuyAnswer }
        // Paying 3.00 is expected to leave user 3 with a balance of 2.0.
        assertEquals(2.0, user(3)["xuebi"].asDouble, 0.001)
        answer.mBinding.tvAll.performClick()
        idle()
        // Once the answer is bought, tvAll expands the list and its label turns into 折叠收起.
        assertEquals("折叠收起", answer.mBinding.tvAll.text.toString())
        // Called only for its layout pass, so that row 0 has a view holder to click.
        rowChild(answer.mBinding.cdaContentRv, 0, R.id.item_course_pic)
        answer.mBinding.cdaContentRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The preview counts as shown when a dialog other than the payment one is showing.
        assertTrue(ShadowDialog.getLatestDialog().let { it !== pay && it.isShowing })
        c.pause().stop().destroy()
    }

    @Test
    fun e9_downloadAndFindInMyDownloads() {
        signIn("13800000002", "user123")
        // the host's part Robolectric leaves out: the downloader's service answers its bind
        val app = RuntimeEnvironment.getApplication()
        // The downloader's service is built in-process, and its binder is registered, so
        // bindService to that component connects without a separate process.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
        val c = courseDetail(1, "数学")
        tap(c.get().window.decorView, "下载试题")
        waitFor("task recorded") { TasksManager.getInstance().dbController.allTasks.any { it.fileName.orEmpty().contains("数学-试卷") } }
        // The file counts as saved once it is longer than zero bytes under the view model's
        // download directory.
        waitFor("file saved", 15) { File(c.get().viewModel.getDownDirs(), "2024年湖北高一期中联考-数学-试卷.pdf").length() > 0 }
        c.pause().stop().destroy()
        val my = launch(com.draletec.school.ui.common.MyDownloadActivity::class.java)
        // MyDownloadActivity is expected to list the new file as its first row, by the same file
        // name.
        assertEquals("2024年湖北高一期中联考-数学-试卷.pdf", (rowChild(my.get().mBinding.recyclerView, 0, R.id.tvTitle) as TextView).text.toString())
        my.pause().stop().destroy()
    }

    @Test
    fun e10_commentOnCourseReplyDelete() {
        signIn("13800000004", "user123")
        val c = courseDetail(1, "数学")
        // viewComment opens the comment dialog before the tab switch, and sendComment then fills
        // that dialog.
        c.get().mBinding.viewComment.performClick()
        idle()
        (c.get().mBinding.tabLayout.getTitleView(2).parent as View).performClick()
        sendComment("第三题有歧义")
        // Comments on a course item are stored with t equal to attr.
        waitFor("stored") { rows("comments").any { it["comment"].asString == "第三题有歧义" && it["t"].asString == "attr" } }
        val frag = c.get().supportFragmentManager.fragments.first { it is CourseDetailCommentFragment } as CourseDetailCommentFragment
        val rv = frag.mBinding.commentRv
        val adapter = rv.adapter as com.draletec.school.adapter.SdCommentAdapter
        waitFor("listed") { adapter.data.any { it.comment == "第三题有歧义" } }
        // Tapping a comment's avatar starts UserActivity.
        rowChild(rv, adapter.data.indexOfFirst { it.comment == "第三题有歧义" }, R.id.item_avatar).performClick()
        assertEquals(UserActivity::class.java.name, nextStarted().component!!.className)
        rowChild(rv, adapter.data.indexOfFirst { it.comment == "第三题有歧义" }, R.id.item_reply_count).performClick()
        idle()
        assertEquals(View.VISIBLE, c.get().mBinding.commentView.visibility)
        c.get().mBinding.commentView.findViewById<View>(R.id.viewCommentLeft).performClick()
        idle()
        sendComment("我也觉得")
        waitFor("reply") { rows("comments").any { it["comment"].asString == "我也觉得" && it["t"].asString == "attr" } }
        settle()
        waitFor("listed") { adapter.data.any { it.comment == "第三题有歧义" } }
        rowChild(rv, adapter.data.indexOfFirst { it.comment == "第三题有歧义" }, R.id.ivMore).performClick()
        idle()
        deleteOwn(c.get())
        waitFor("deleted") { rows("comments").none { it["comment"].asString == "第三题有歧义" && (it["is_del"]?.asInt ?: 0) == 0 } }
        c.pause().stop().destroy()
    }

    @Test
    fun e11_uploadFileForReview() {
        signIn("13800000004", "user123")
        qiniuTokens()
        val d = subjectDetail(1)
        // The upload-answer entry of the first row starts SubjectUploadActivity, which is reopened
        // below from the recorded intent.
        rowChild(d.get().mBinding.thirdRecyclerView, 0, R.id.item_upload_answer).performClick()
        val intent = nextStarted()
        d.pause().stop().destroy()
        val c = open(SubjectUploadActivity::class.java, intent)
        val a = c.get()
        assertEquals("答案", a.mBinding.suTypeTv.text.toString())
        // 选择文件 switches the screen to file mode, which shows ivAddFile.
        tap(a.window.decorView, "选择文件")
        // The storage permissions are granted before the click, so the file selector is started at
        // once and not held back by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION)
        a.mBinding.ivAddFile.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        // The file holds only a PDF header; the test needs it to exist, not to be a full document.
        val doc = File(a.cacheDir, "math-answer.pdf").apply { writeBytes("%PDF-1.4".toByteArray()) }
        // what the file selector hands back
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(EssFile(doc.path))))
        assertEquals("math-answer.pdf", a.mBinding.tvFileName.text.toString())
        tap(a.window.decorView, "上传")
        // The uploaded file is queued for review as a checks row with type 2 and content_type 1.
        waitFor("queued") { rows("checks").any { it["uid"].asInt == 4 && it["type"].asInt == 2 && it["content_type"].asInt == 1 } }
        // The stored content ends with the upload key, and that key must exist in the test
        // server's file store.
        val key = rows("checks").first { it["uid"].asInt == 4 }["content"].asString.substringAfterLast('/')
        assertTrue(server.store.files.containsKey(key))
        c.pause().stop().destroy()
    }

    @Test
    fun e12_publishSubjectAsAdmin() {
        signIn("13800000001", "admin123")
        val c = launch(PublishSubjectActivity::class.java)
        val a = c.get()
        // Waits for all three option lists, since the spinners and the subject dialog are filled
        // from them.
        waitFor("options") { a.viewModel.typeData.value != null && a.viewModel.areaData.value != null && a.viewModel.gradeData.value != null }
        a.mBinding.spinnerFirst.performClick()
        popupList().performItemClick(null, 1, 1)
        idle()
        // what the user types: the count fields take digits only
        val fields = allHinted(a.window.decorView)
        // The values go into the 请输入 fields in layout order. In the digits-only count fields, 约10
        // keeps only 10 (checked as liulan_count below), and 20000000000 is more than the largest
        // Int, 2147483647.
        fields.zip(listOf("高三联考卷", "约10", "20000000000", "3", "5", "三校联考")).forEach { (v, s) -> (v as android.widget.EditText).text.append(s) }
        a.mBinding.contentLayout.performClick()
        waitFor("subjects dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && a.viewModel.subjectData.value != null }
        val flow = dialog().findViewById<android.view.ViewGroup>(R.id.flow_layout)
        // Picks the first subject chip. That one chosen subject produces exactly one attrs row for
        // the new paper.
        flow.getChildAt(0).performClick()
        dialog().findViewById<View>(R.id.tvConfirm).performClick()
        idle()
        assertTrue(a.mBinding.submitText.text.isNotEmpty())
        // a subscriber count past the server's numbers: asked for again
        viewWithText(a.mBinding.commonTitle, "立即发布")!!.performClick()
        idle()
        // The oversized subscriber count is refused on the client with a toast, and the screen
        // stays open.
        assertEquals("请输入订阅数", lastToast())
        fields[2].text = "2"
        viewWithText(a.mBinding.commonTitle, "立即发布")!!.performClick()
        waitFor("published") { rows("pascals").any { it["title"].asString == "高三联考卷" } }
        val p = rows("pascals").first { it["title"].asString == "高三联考卷" }
        assertEquals(2, p["area_id"].asInt)
        assertEquals(10, p["liulan_count"].asInt)
        assertEquals(1, rows("attrs").count { it["pascal_id"].asInt == p["id"].asInt })
        // A successful publish finishes the activity.
        waitFor("closed") { a.isFinishing }
    }

    /**
     * Depth-first search in layout order that collects every TextView, EditText included, whose
     * hint is 请输入.
     */
    private fun allHinted(v: View): List<TextView> = when {
        v is TextView && v.hint?.toString() == "请输入" -> listOf(v)
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { allHinted(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rules_loginBlankAndServerRefusals() {
        // signed out: liking and commenting open the login screen
        val c = subjectDetail(1)
        // When signed out, liking and commenting do not act; each only starts LoginActivity.
        tap(c.get().window.decorView, "点赞")
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        c.get().mBinding.thirdLinearLayout.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        c.pause().stop().destroy()
        // a blank comment is not sent
        signIn("13800000004", "user123")
        val d = subjectDetail(1)
        d.get().mBinding.thirdLinearLayout.performClick()
        idle()
        // A comment of spaces only is refused with a toast and is not sent.
        sendComment("   ")
        assertEquals("请先输入您要评论的内容!", lastToast())
        // buying with too little balance: the server's refusal reaches the toast
        val comments = d.get().mBinding.firstRecyclerView
        // User 4 buys the paid comment in row 0; the server refuses, and its message reaches the
        // toast unchanged.
        rowChild(comments, 0, R.id.tv_buy).performClick()
        waitFor("refused") { lastToast() == "学币不足，请先充值" }
        d.pause().stop().destroy()
        val e = courseDetail(1, "数学")
        val content = e.get().supportFragmentManager.fragments.first { it is CourseDetailContentFragment } as CourseDetailContentFragment
        waitFor("paper") { content.mBinding.tvAll.visibility == View.VISIBLE }
        content.mBinding.tvAll.performClick()
        idle()
        dialog().findViewById<View>(R.id.tvPay).performClick()
        waitFor("no balance") { lastToast() == "余额不足，请先充值" }
        // The refused paper purchase leaves no purchases row.
        assertTrue(rows("purchases").isEmpty())
        e.pause().stop().destroy()
    }

    @Test
    fun rules_blankSearchUploadAndPublishFields() {
        val (main, f) = subjectTab()
        f.mBinding.subjectSearchEt.setText(" ")
        // The search text in the view model is cleared directly, so the Enter key sees a blank
        // query and shows a toast instead of searching.
        f.viewModel.searchContentData.value = ""
        f.mBinding.subjectSearchEt.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals("请先输入您要搜索的内容", lastToast())
        main.pause().stop().destroy()
        signIn("13800000004", "user123")
        // type 1 opens the upload screen in picture mode, so an upload with nothing chosen asks
        // for a picture first.
        val up = open(SubjectUploadActivity::class.java, Intent().putExtra("type", 1).putExtra("subjectId", 1))
        tap(up.get().window.decorView, "上传")
        assertEquals("请选择上传图片", lastToast())
        tap(up.get().window.decorView, "选择文件")
        tap(up.get().window.decorView, "上传")
        // After switching to file mode, the same empty upload asks for a file, and nothing is
        // queued in checks.
        assertEquals("请选择上传文件", lastToast())
        assertTrue(rows("checks").isEmpty())
        up.pause().stop().destroy()
        signIn("13800000001", "admin123")
        val p = launch(PublishSubjectActivity::class.java)
        viewWithText(p.get().mBinding.commonTitle, "立即发布")!!.performClick()
        idle()
        // An empty title is the first field the publish check reports, and the screen stays open.
        assertEquals("请输入标题", lastToast())
        assertTrue(!p.get().isFinishing)
        p.pause().stop().destroy()
    }
}
