/*
 * Exercises the admin's moderation screens against the StubServer. It approves and refuses uploads
 * in the review list, opens the edit screen from a review row and feeds it picked pictures, and
 * runs the ban, mute and delete actions of the manage dialogs on an article and a comment. upload
 * seeds the checks table directly. Each test signs in, launches a screen and acts through row
 * buttons or dialog labels, then waits until the server's table and the screen agree. A plain user
 * must be refused, and an upload handled elsewhere must be reported as already processed.
 */
package com.draletec.school.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.adapter.ExamineListAdapter
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.ui.mine.examine.EditSubjectActivity
import com.draletec.school.ui.mine.examine.ExamineListActivity
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The admin's review list, the edit screen it opens, and the manage dialogs (admin 13800000001). */
class AdminJobsTest : AppTest() {




    /**
     * Returns the first server row whose idf field equals id, throwing if none matches; the object
     * is the store's own, so changes to it reach the server.
     */
    private fun row(table: String, idf: String, id: Int) = rows(table).first { it[idf].asInt == id }

    /** An upload waiting for review, as pascal/addPascalAttrCheck stores it. */
    private fun upload(id: Int, uid: Int, type: Int, content: String, status: Int = 0) = insert("checks", JsonObject().apply {
        // pascal_id 1 and attr_id 2 tie every upload to attr row 2, which the first test checks
        // after approval.
        addProperty("id", id); addProperty("type", type); addProperty("pascal_id", 1); addProperty("attr_id", 2)
        addProperty("uid", uid); addProperty("status", status); addProperty("content_type", 0); addProperty("content", content)
        // Both times grow with id, one second per id.
        addProperty("add_time", 1700009000 + id); addProperty("update_time", 1700009000 + id); addProperty("is_del", 0)
    })

    /**
     * Reads the review list's adapter data, not the rows on screen.
     */
    private fun examineRows(activity: Activity) =
        (activity.findViewById<RecyclerView>(R.id.subject_rv).adapter as ExamineListAdapter).data

    private fun clickInRow(activity: Activity, position: Int, id: Int) {
        // A row that is not laid out has no view holder, so the !! fails unless the position is
        // bound.
        activity.findViewById<RecyclerView>(R.id.subject_rv).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(id).performClick()
        // Runs the click's posted work on the main looper before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first row of [rv], scrolled into a full-height view (the screen gives the list what the page leaves). */
    private fun row(rv: RecyclerView): View {
        // Measures and lays out the list at a fixed 1080 by 1920 pixels, so its first row is bound
        // however little height the screen gave the list.
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        rv.measure(spec(1080), spec(1920)); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Picks an item of the manage dialog by its label. */
    private fun manage(label: String) {
        // Waits for the dialog showing the label and searches only its recycler_view.
        val rv = dialogWith(label).findViewById<RecyclerView>(R.id.recycler_view)
        // Searches the attached children only; pos is a child index, not an adapter position.
        val pos = (0 until rv.childCount).first { viewWithText(rv.getChildAt(it), label) != null }
        rv.getChildAt(pos).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Confirms DialogX's message box, shown over the activity. */
    private fun Activity.confirm() {
        // The message box is looked for in the activity's own window and clicked there.
        waitFor("confirm box") { viewWithText(window.decorView, "确定") != null }
        click("确定")
    }

    @Test
    fun adminApprovesAndRefusesUploads() {
        // Two pending uploads of types 1 and 2 by users 2 and 4, each content one bracketed image
        // URL on the app's image base.
        upload(1, 2, 1, "[${AppConfig.imageBaseUrl}q1.png]")
        upload(2, 4, 2, "[${AppConfig.imageBaseUrl}a2.png]")
        // Six uploads already at status 1 make eight rows in all.
        for (id in 3..8) upload(id, 4, 2, "", 1)   // reviewed earlier: the list runs past the screen
        signIn("13800000001", "admin123")
        val controller = launch(ExamineListActivity::class.java)
        val activity = controller.get()
        // Eight rows means every seeded upload, pending or reviewed, is listed.
        waitFor("uploads") { examineRows(activity).size == 8 }
        activity.view("由李老师上传")
        // Positions come from the adapter data, so the list's order is not assumed.
        val first = examineRows(activity).indexOfFirst { it.id == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.subject_rv)
        // Upload 1's nested item_rv shows one item for its single bracketed URL.
        assertEquals(1, list.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<RecyclerView>(R.id.item_rv).adapter!!.itemCount)
        clickInRow(activity, first, R.id.btnAdopt)
        // the admin scrolls on while the list reloads: a scroll after each step the screen takes
        val end = System.currentTimeMillis() + 10_000
        // Approval reloads the list. The loop runs one main-looper task at a time and scrolls down
        // and back between tasks. It ends when upload 1 shows status 1 and fails after ten
        // seconds.
        while (examineRows(activity).firstOrNull { it.id == 1 }?.status != 1) {
            assertTrue("not approved", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).runOneTask()
            list.scrollBy(0, 3000); list.scrollBy(0, -3000)
        }
        assertEquals(1, row("checks", "id", 1)["status"].asInt)
        // Approval copied the upload's content into the question field of attr 2.
        assertTrue(row("attrs", "id", 2)["question"].asString.endsWith("q1.png]"))
        val second = examineRows(activity).indexOfFirst { it.id == 2 }
        clickInRow(activity, second, R.id.btnRefuse)
        // Refusal must reach both the server's row, at status 2, and the reloaded adapter.
        waitFor("refused") { row("checks", "id", 2)["status"].asInt == 2 && examineRows(activity).firstOrNull { it.id == 2 }?.status == 2 }
        // Scrolling to the last row binds the later rows, so both status labels can be found.
        list.scrollToPosition(examineRows(activity).lastIndex); shadowOf(Looper.getMainLooper()).idle()
        activity.view("审核通过"); activity.view("审核拒绝")
        controller.pause().stop().destroy()
    }

    @Test
    fun editOpensFromReviewRowAndPicksPictures() {
        upload(1, 2, 1, "")
        signIn("13800000001", "admin123")
        val list = launch(ExamineListActivity::class.java).get()
        waitFor("upload") { examineRows(list).size == 1 }
        clickInRow(list, 0, R.id.btnEdit)
        // The edit screen is built from the intent the row's edit button started.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(EditSubjectActivity::class.java.name, next.component!!.className)
        // These permissions are granted before the edit screen is built.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)
        val edit = Robolectric.buildActivity(EditSubjectActivity::class.java, next).setup().get()
        val grid = edit.mBinding.recyclerView
        // Clears the picker's double-tap guard, so the tap on the first cell counts.
        resetDoubleTap()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
        val picked = listOf(1, 2).map { LocalMedia().apply { path = "content://media/external/images/media/$it" } }
        // Delivers two picked images straight to the result listener in the picker's config, as if
        // the user had chosen them.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(picked))
        shadowOf(Looper.getMainLooper()).idle()
        // Three items: the two picked images and one other cell.
        assertEquals(3, grid.adapter!!.itemCount)
        // The view model keeps the picked paths as Uris, in the order picked.
        assertEquals(picked.map { Uri.parse(it.path) }, edit.viewModel.squarePublishImageData)
    }

    @Test
    fun adminBansMutesAndDeletesFromManageDialogs() {
        signIn("13800000001", "admin123")
        // an article by user 2: ban its author, then delete it
        val article = Robolectric.buildActivity(HomeDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity::class.java).putExtra("introduceId", 2)).setup()
        val a = article.get()
        waitFor("article") { a.viewModel.homeDetailData.value != null }
        val bar = a.mBinding.titleBar
        (0 until bar.childCount).map { bar.getChildAt(it) }.last { it is android.widget.ImageView }.performClick()
        manage("封禁")
        // The ban is recorded on the server as status 0 for user 2.
        waitFor("banned") { row("users", "uid", 2)["status"].asInt == 0 }
        (0 until bar.childCount).map { bar.getChildAt(it) }.last { it is android.widget.ImageView }.performClick()
        manage("删除")
        a.confirm()
        // Deleting asks for confirmation, sets is_del on article 2 and finishes the screen.
        waitFor("article deleted") { row("introduces", "introduce_id", 2)["is_del"].asInt == 1 }
        assertTrue(a.isFinishing)
        article.pause().stop().destroy()
        // a comment by user 3 under article 1: mute its author, then delete it
        val other = Robolectric.buildActivity(HomeDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity::class.java).putExtra("introduceId", 1)).setup()
        val b = other.get()
        val comments = b.mBinding.commentRecycler
        waitFor("comment") { (comments.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // row(comments) forces a layout, so the first comment's more button exists before the
        // click.
        row(comments).findViewById<View>(R.id.ivMore).performClick()
        manage("禁止评论")
        // Muting the author is recorded as status 3 for user 3.
        waitFor("muted") { row("users", "uid", 3)["status"].asInt == 3 }
        row(comments).findViewById<View>(R.id.ivMore).performClick()
        manage("删除评论")
        b.confirm()
        // Comment 4 sits under article 1; its is_del may be absent, hence the safe call.
        waitFor("comment deleted") { rows("comments").first { it["comment_id"].asInt == 4 }["is_del"]?.asInt == 1 }
        // Ends once the list has emptied or the success toast has appeared.
        waitFor("list reloaded") { comments.adapter!!.itemCount == 0 || lastToast() == "操作成功" }
        other.pause().stop().destroy()
    }

    @Test
    fun reviewNeedsAdminAndAnUnprocessedUpload() {
        upload(1, 2, 1, "")
        signIn("13800000004", "user123")
        val plain = launch(ExamineListActivity::class.java)
        // A plain user gets the no-permission toast and an empty list even though a pending upload
        // exists.
        waitFor("refused") { lastToast() == "没有权限" }
        assertEquals(0, examineRows(plain.get()).size)
        plain.pause().stop().destroy()
        signIn("13800000001", "admin123")
        val controller = launch(ExamineListActivity::class.java)
        val activity = controller.get()
        waitFor("upload") { examineRows(activity).size == 1 }
        // Sets the server's row to status 2 after the list loaded, so the screen still shows the
        // upload as pending.
        row("checks", "id", 1).addProperty("status", 2)   // refused meanwhile, elsewhere
        clickInRow(activity, 0, R.id.btnAdopt)
        // The server refuses to approve an upload no longer pending, and its status stays 2.
        waitFor("already done") { lastToast() == "该上传已处理" }
        assertEquals(2, row("checks", "id", 1)["status"].asInt)
        controller.pause().stop().destroy()
    }
}
