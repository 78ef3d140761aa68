/*
 * Drives the question square and the answering screens under Robolectric against the test server's
 * store, and checks both what the views show and which store rows changed. Private helpers add
 * questions by copying question 1's row and host the square fragment in a bare AppCompatActivity.
 * They hand a picture to the picture selector's result listener and call the question repository
 * directly to reach claimed or answered states without the UI. Most tests sign a user in first.
 * Tests that submit pictures must grant storage permissions and cache an upload token before they
 * open the screen that uploads.
 */
package com.draletec.school.jobs

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.adapter.MyAnswerAdapter
import com.draletec.school.adapter.MyTaskAdapter
import com.draletec.school.adapter.SquareAnswerAdapter
import com.draletec.school.ui.answer.AnswerApplyTipsActivity
import com.draletec.school.ui.answer.AnswerDetailsActivity
import com.draletec.school.ui.answer.SubmitAnswerActivity
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.ui.mine.apply.AnswerApplyActivity
import com.draletec.school.ui.square.MyAnswerActivity
import com.draletec.school.ui.square.MyAnswerFragment
import com.draletec.school.ui.square.MyTaskActivity
import com.draletec.school.ui.square.MyTaskFragment
import com.draletec.school.ui.square.SquareAnswerFragment
import com.draletec.school.util.RepositoryProvider
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The question square and answering (answerer 13800000002, asker 13800000003). */
class AnswerJobsTest : AppTest() {




    /**
     * Reads a question row from the store by id; first throws NoSuchElementException when no row
     * has that id, so a wrong id fails the test at once.
     */
    private fun question(id: Int) = rows("questions").first { it["id"].asInt == id }

    /** A second open question (语文, asked by user 4) beside the seed's 数学 one. */
    private fun addQuestion(): Int {
        // Copying question 1 keeps every other column equal to it, and only the overridden fields
        // differ; edits go to the copy, not to the object returned for question 1.
        val q = question(1).deepCopy()
        q.addProperty("id", 2); q.addProperty("subject_id", 2); q.addProperty("create_uid", 4)
        q.addProperty("mask", "初二语文第8题"); q.addProperty("question_number", "8")
        insert("questions", q)
        // The id is fixed at 2, so a second call in one test would add another row with id 2.
        return 2
    }

    private fun hostSquare(): AppCompatActivity {
        // A bare activity is enough: the fragment is added straight into android.R.id.content.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, and idling the main looper then runs
        // whatever it posted while starting; rows that come from the server still need waitFor.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SquareAnswerFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The cast fails if the list under R.id.recycler_view is not backed by a SquareAnswerAdapter.
     */
    private fun squareRows(activity: Activity) =
        (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as SquareAnswerAdapter).data

    /** The gallery answers with a picked picture, a media store entry as on the device. */
    private fun pickPicture(id: Int) {
        // Registering the URI with the shadow content resolver makes opening it yield four bytes
        // ending in the id, so pictures 11, 12 and 13 have different contents.
        val uri = Uri.parse("content://gallery.provider/images/$id")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(uri) { java.io.ByteArrayInputStream(byteArrayOf(1, 2, 3, id.toByte())) }
        val media = LocalMedia().apply { path = uri.toString() }
        // The selector's result listener is called directly as if the user had picked the media,
        // so callers first click the view that opens the picker; the looper is then idled to run
        // the resulting UI work.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The upload token the splash screen fetches for the session. */
    private fun uploadToken() {
        // The token comes back through the user repository and is cached in
        // AppConfig.cachedQiniuToken2; the !! throws if the response carries no data.
        AppConfig.cachedQiniuToken2 = runBlocking { RepositoryProvider.getUserRepository().getUploadToken2() }.data!!.token
    }

    /**
     * Granted on the shadow application before any screen that picks pictures is opened.
     */
    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)

    /**
     * Blocks on the repository's fetchQuestionStats for the id; the tests call it wherever a
     * question must already be claimed by the signed-in user before a screen opens.
     */
    private fun claim(id: Int) = runBlocking { RepositoryProvider.getQuestionRepository().fetchQuestionStats(id) }

    /**
     * Blocks on fetchQuestionByCategory with a fixed picture URL; after claim, the tests expect
     * the question to be answered (status 2).
     */
    private fun answer(id: Int) = runBlocking { RepositoryProvider.getQuestionRepository().fetchQuestionByCategory(id, "http://x/a.png") }

    /**
     * Whichever of the two adapters the tab uses, only ids are returned; any other adapter, or no
     * adapter yet, gives an empty list, so waitFor keeps polling instead of failing.
     */
    private fun Fragment.rowIds() = requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter.let {
        when (it) { is MyTaskAdapter -> it.data.map { q -> q.id }; is MyAnswerAdapter -> it.data.map { q -> q.id }; else -> listOf() }
    }

    /** The application form's two text fields (name, ID number). */
    private fun fields(activity: Activity): List<android.widget.EditText> {
        val out = mutableListOf<android.widget.EditText>()
        // Walks the window depth-first and collects every EditText in layout order; callers index
        // this list, so an EditText added before these two would shift the indexes.
        fun walk(v: View) { if (v is android.widget.EditText) out.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(activity.window.decorView)
        return out
    }

    @Test
    fun squareListsFiltersBySubjectAndSearches() {
        addQuestion()
        // Copies with ids 3 to 11 bring the total to eleven open questions, one more than the
        // first page of ten that the assertions assume, so page 2 holds exactly one row.
        repeat(9) { insert("questions", question(1).deepCopy().apply { addProperty("id", 3 + it); addProperty("mask", "复习题") }) }
        signIn("13800000002", "user123")
        val activity = hostSquare()
        // a list laid out to its end may already have asked for page 2
        waitFor("first page") { squareRows(activity).size >= 10 }
        val spinner = activity.findViewById<android.widget.Spinner>(R.id.spinner)
        // The spinner fills asynchronously; it must hold five entries, with 语文 at index 2, before
        // selections are made.
        waitFor("subjects") { spinner.adapter?.count == 5 }
        assertEquals("语文", spinner.adapter.getItem(2))
        // each step waits for the list's calls: a late answer for another page is shown as page 1
        settle()
        // Index 2 selects subject 2, which only question 2 carries, since the copies keep question
        // 1's subject.
        spinner.setSelection(2)
        waitFor("语文 only") { squareRows(activity).map { it.id } == listOf(2) }
        settle()
        // Index 0 brings back the unfiltered list.
        spinner.setSelection(0)
        waitFor("all again") { squareRows(activity).size >= 10 }
        settle()
        // scrolling to the end loads page 2; a search then starts again from page 1
        val rv = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring with an UNSPECIFIED height lays out every row at once, so the list reaches its
        // end and requests page 2, the single eleventh row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        waitFor("second page") { squareRows(activity).size == 11 }
        settle()
        val search = activity.findViewById<android.widget.EditText>(R.id.subject_search_et)
        search.setText("高一数学")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // Only question 1 matches the keyword, so the eleven rows are replaced by one, not
        // appended to.
        waitFor("search hit") { squareRows(activity).map { it.id } == listOf(1) }
        activity.view("高一数学第5题")
    }

    @Test
    fun answererClaimsQuestionThenOpensItToAnswer() {
        signIn("13800000002", "user123")
        val activity = hostSquare()
        waitFor("row") { squareRows(activity).isNotEmpty() }
        activity.click("领取")
        // dialogWith finds the dialog that offers 确定; the claim is sent only when its confirm view
        // is clicked.
        val dialog = dialogWith("确定")
        assertTrue(dialog.findViewById<android.widget.TextView>(R.id.tvContent).text.contains("答题时限为30分钟"))
        dialog.findViewById<View>(R.id.dialog_confirm_tv).performClick()
        waitFor("claimed") { lastToast() == "领取成功！" }
        // After the claim, the store holds status 1 and receive_uid 2, the uid of the answerer
        // signed in above.
        assertEquals(1, question(1)["status"].asInt)
        assertEquals(2, question(1)["receive_uid"].asInt)
        // The row's button relabels to 答题 only after the list reloads, hence the wait.
        waitFor("answer button") { viewWithText(activity.window.decorView, "答题") != null }
        activity.click("答题")
        // nextStartedActivity removes the intent from the activity's queue; the answer screen is
        // expected to get the question id as the "id" extra.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SubmitAnswerActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("id", 0))
    }

    @Test
    fun answererSubmitsAnswerPicturesOrGivesUp() {
        addQuestion()
        signIn("13800000002", "user123")
        // Both questions are claimed here: question 1 is answered below and question 2 is given
        // up.
        claim(1); claim(2)
        // Permissions and the upload token must be in place before the screen is built, since it
        // uploads on submit.
        grantStorage(); uploadToken()
        val submit = Robolectric.buildActivity(SubmitAnswerActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SubmitAnswerActivity::class.java).putExtra("id", 1)).setup().get()
        // tvNumber shows question_number, "5" for question 1 and "8" for the added question, which
        // confirms the right detail loaded.
        waitFor("detail") { submit.mBinding.tvNumber.text == "5" }
        assertEquals("30分钟", submit.mBinding.tvTaskTime.text.toString())
        // Submitting without a picture is refused with a toast and sends nothing.
        submit.mBinding.submitButton.performClick()
        waitFor("no picture") { lastToast() == "请选择图片" }
        val grid = submit.mBinding.gridRecyclerView
        resetDoubleTap()
        // Clicking the fiv view of the grid's first cell opens the picker, whose listener
        // pickPicture then calls.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
        pickPicture(11)
        // With one picture chosen, the grid holds two items.
        assertEquals(2, grid.adapter!!.itemCount)
        submit.mBinding.submitButton.performClick()
        waitFor("submitted") { lastToast() == "提交答案成功" }
        assertEquals(2, question(1)["status"].asInt)
        val url = question(1)["answer"].asString
        // The stored answer must be the upload base URL followed by a key the test server actually
        // received, which shows the picture was uploaded before the answer was sent.
        assertTrue(url, server.store.files.keys.any { url == AppConfig.qiniuBaseUrl + it })
        assertTrue(submit.isFinishing)

        val giveUp = Robolectric.buildActivity(SubmitAnswerActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SubmitAnswerActivity::class.java).putExtra("id", 2)).setup().get()
        waitFor("detail 2") { giveUp.mBinding.tvNumber.text == "8" }
        giveUp.mBinding.giveUpButton.performClick()
        waitFor("given up") { lastToast() == "已放弃解答！" }
        // Giving up returns the question to open: status and receive_uid both go back to 0.
        assertEquals(0, question(2)["status"].asInt)
        assertEquals(0, question(2)["receive_uid"].asInt)
    }

    @Test
    fun myTasksShowInProgressAndFinished() {
        addQuestion()
        signIn("13800000002", "user123")
        // Question 1 ends claimed and answered; question 2 is only claimed.
        claim(1); answer(1); claim(2)
        // the asker has accepted the answer: the row still offers its detail
        synchronized(server.store) { server.store.tables["questions"]!!.first { it["id"].asInt == 1 }.addProperty("status", 3) }
        val controller = launch(MyTaskActivity::class.java)
        val activity = controller.get()
        // Moving the pager to its second page and idling creates the second tab's fragment, so
        // both fragments are found below.
        activity.mBinding.mytaskVp2.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<MyTaskFragment>()
        // The task tabs are told apart by their "status" arguments, 0 and 1.
        val doing = tabs.first { it.requireArguments().getInt("status") == 0 }
        val done = tabs.first { it.requireArguments().getInt("status") == 1 }
        waitFor("both tabs") { doing.rowIds() == listOf(2) && done.rowIds() == listOf(1) }
        // 答题 on the claimed question opens the answer screen, 查看 on the answered one its detail
        for ((tab, screen, label) in listOf(Triple(doing, SubmitAnswerActivity::class.java, "答题"), Triple(done, AnswerDetailsActivity::class.java, "查看"))) {
            val rv = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Laying the list out creates its view holders; without it,
            // findViewHolderForAdapterPosition returns null.
            rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
            val button = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_answer_tv)
            assertEquals(label, button.text.toString())
            button.performClick()
            // Each button click must start its own screen, checked through the activity's start
            // queue.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun askerSeesPendingAndAnsweredQuestions() {
        signIn("13800000002", "user123")
        claim(1); answer(1)
        val asked = question(1).deepCopy().apply {
            // Question 3 is question 1's copy reset to open, with no receiver and no answer, and
            // keeps question 1's asker, so it shows in that asker's pending tab.
            addProperty("id", 3); addProperty("status", 0); addProperty("receive_uid", 0); addProperty("answer", "")
        }
        insert("questions", asked)
        // Switches to the asker, whose screen lists the questions they asked.
        signIn("13800000003", "user123")
        val controller = launch(MyAnswerActivity::class.java)
        val activity = controller.get()
        activity.mBinding.mytaskVp2.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<MyAnswerFragment>()
        // The tabs of this screen carry "status" arguments 1 and 2, not the 0 and 1 of the task
        // screen.
        val pending = tabs.first { it.requireArguments().getInt("status") == 1 }
        val answered = tabs.first { it.requireArguments().getInt("status") == 2 }
        waitFor("both tabs") { pending.rowIds() == listOf(3) && answered.rowIds() == listOf(1) }
        val label = pending.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.widget.TextView>(R.id.tvStatus)
        // Text and visibility are compared as one pair, so a failure reports both.
        assertEquals("待解答" to View.VISIBLE, label.text.toString() to label.visibility)
        answered.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AnswerDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("id", 0))
        controller.pause().stop().destroy()
    }

    @Test
    fun questionDetailsShowTheAnswer() {
        signIn("13800000002", "user123")
        claim(1); answer(1)
        signIn("13800000003", "user123")
        val activity = Robolectric.buildActivity(AnswerDetailsActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), AnswerDetailsActivity::class.java).putExtra("id", 1)).setup().get()
        // tvClassName fills when the detail arrives; 高一 is question 1's class.
        waitFor("detail") { activity.mBinding.tvClassName.text == "高一" }
        assertEquals(View.VISIBLE, activity.mBinding.viewSuccess.visibility)
        // One answer picture, the URL given by answer, and one question picture are listed.
        assertEquals(1, activity.mBinding.rvAnswer.adapter!!.itemCount)
        assertEquals(1, activity.mBinding.rvQuestion.adapter!!.itemCount)
    }

    @Test
    fun applyToBecomeAnswerer() {
        // This user has not applied yet, so the form starts empty.
        signIn("13800000004", "user123")
        grantStorage(); uploadToken()
        val activity = launch(AnswerApplyActivity::class.java).get()
        // Destructuring takes the first two EditTexts in layout order.
        val (name, idNumber) = fields(activity)
        name.setText("王五")
        idNumber.setText("110101199001011234")
        activity.mBinding.subjectLayout.performClick()
        val dialog = dialogWith("英语")
        (viewWithText(dialog.window!!.decorView, "英语")!!.parent as View).performClick()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("英语", activity.mBinding.selectedText.text.toString())
        // The front and back ID pictures each open the picker and get different content.
        resetDoubleTap(); activity.mBinding.positiveImage.performClick(); pickPicture(12)
        resetDoubleTap(); activity.mBinding.reverseImage.performClick(); pickPicture(13)
        activity.mBinding.submitText.performClick()
        waitFor("applied") { lastToast() == "提交成功，请等待审核完成！" }
        val app = rows("applications").last()
        assertEquals("answerer", app["kind"].asString)
        // subject_id is stored as the string "3", the id behind 英语 in the subject list.
        assertEquals("3", app["subject_id"].asString)
        assertEquals("王五", app["realname"].asString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyTipsOpenFromTitleBar() {
        signIn("13800000004", "user123")
        val activity = launch(AnswerApplyActivity::class.java).get()
        (0 until activity.mBinding.titleBar.childCount).map { activity.mBinding.titleBar.getChildAt(it) }
            .last { it is android.widget.ImageView }.performClick()
        assertEquals(AnswerApplyTipsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The tips screen is then launched directly, to check that it starts.
        launch(AnswerApplyTipsActivity::class.java)
    }

    @Test
    fun rulesLoginAnswererRoleAndRequiredFields() {
        // signed out: claiming opens login
        val out = hostSquare()
        waitFor("row") { squareRows(out).isNotEmpty() }
        out.click("领取")
        // Signed out, the claim goes straight to login, with no confirm dialog.
        assertEquals(LoginActivity::class.java.name, shadowOf(out).nextStartedActivity.component!!.className)
        // a user who is no answerer: the server's refusal reaches the toast
        signIn("13800000004", "user123")
        // A new host is needed so the square reloads for the newly signed-in user.
        val plain = hostSquare()
        waitFor("row") { squareRows(plain).isNotEmpty() }
        plain.click("领取")
        dialogWith("确定").findViewById<View>(R.id.dialog_confirm_tv).performClick()
        waitFor("refused") { lastToast() == "请先申请成为答疑员" }
        // The refused claim leaves question 1 open.
        assertEquals(0, question(1)["status"].asInt)
        // blank search
        val search = plain.findViewById<android.widget.EditText>(R.id.subject_search_et)
        // With the field empty, the check runs on the key event itself, so the toast is read
        // without waiting.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals("请先输入您要搜索的内容", lastToast())
        // the application form's checks, in order
        val apply = launch(AnswerApplyActivity::class.java).get()
        // Each round fills the field the previous round's toast asked for and submits again, so
        // the checks come up in order: name, ID number, subject, front picture.
        for ((field, toast) in listOf(0 to "请输入真实名称", 1 to "请输入证件号码", 2 to "请选择申请科目", 3 to "身份证正面不能为空")) {
            // Setting the view model's subject directly stands in for the subject dialog that
            // applyToBecomeAnswerer uses.
            when (field) { 1 -> fields(apply)[0].setText("王五"); 2 -> fields(apply)[1].setText("1"); 3 -> apply.mBinding.viewModel!!.subject.value = "1" }
            apply.mBinding.submitText.performClick()
            waitFor(toast) { lastToast() == toast }
        }
        // None of the failed submissions may have created an answerer application.
        assertTrue(rows("applications").none { it["kind"].asString == "answerer" })
    }
}
