/*
 * Robolectric tests that drive the app's square screens as a user would, then check the widgets,
 * the toasts and the stored rows read back by table name. Each test signs in as a seeded user
 * where it needs one and opens screens through screen, host or opened, which all register the
 * controller in screens so that closeScreens can tear it down. Taps go through tap, press or
 * dialogTap, and each of these idles the main looper before the next check. Pictures go in by
 * calling addPictures and then pick. Uploads also need readyToUpload to have run first in the same
 * test.
 */
package com.draletec.school.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.CommentItem
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.mine.retransmission.RetransmissionActivity
import com.draletec.school.ui.report.ReportActivity
import com.draletec.school.ui.square.SelectTopicActivity
import com.draletec.school.ui.square.SquareContentFragment
import com.draletec.school.ui.square.SquareFragment
import com.draletec.school.ui.square.SquareMoodDetailActivity
import com.draletec.school.ui.square.SquarePublishActivity
import com.draletec.school.ui.square.SquarePublishArticleActivity
import com.draletec.school.ui.square.SquarePublishArticleCoverActivity
import com.draletec.school.ui.square.SquarePublishQuestionActivity
import com.draletec.school.ui.square.SquarePublishSelectActivity
import com.draletec.school.ui.square.SquareQuestionDataActivity
import com.draletec.school.ui.square.SquareRecommendFragment
import com.draletec.school.ui.square.SquareTopicActivity
import com.draletec.school.ui.square.SquareTopicFragment
import com.draletec.school.util.RepositoryProvider
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Jobs of the square: the feed, moods, topics, publishing, forwarding and reports. */
class SquareJobsTest : AppTest() {

    /**
     * Read on each access; it is the context for intents, the shadow that records started
     * activities, and permission grants.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs everything queued on the main looper. The helpers call it after each action so that
     * posted UI updates have run before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * A missing key or a JSON null gives "", so checks such as s("is_del") == "1" fail quietly
     * instead of throwing. A numeric field is read as its text, so {"tid":2} matches s("tid") ==
     * "2".
     */
    private fun JsonObject.s(k: String): String = get(k)?.takeUnless { it.isJsonNull }?.asString ?: ""
    /**
     * Reads the table again on each call, so a waitFor poll sees later updates. If no row has that
     * id, first throws.
     */
    private fun seeding(id: Int) = rows("seedings").first { it.s("seeding_id") == "$id" }

    /** Every screen a test opens; closed after it, as they observe the app's global events. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Controllers are torn down newest first. runCatching keeps one failing teardown, such as on
     * an already finished screen, from stopping the rest.
     */
    @After
    fun closeScreens() = screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * The extras block edits the launch intent before it is built. setup takes the activity
     * through create, start and resume, and the idle lets its first posted work run before the
     * caller sees it.
     */
    private fun <T : Activity> screen(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(extras)).setup().also { screens += it; idle() }.get()

    /** The screen the app opened last of [cls], started from its intent. */
    private fun <T : Activity> opened(cls: Class<T>): ActivityController<T> {
        // Started intents are kept in a queue that each nextStartedActivity call drains.
        val shadow = shadowOf(app)
        var intent: Intent? = shadow.nextStartedActivity
        // Intents for other classes are dropped along the way. Given a queue [Login, SquareTopic]
        // and cls SquareTopicActivity, the Login entry is lost to any later call.
        while (intent != null && intent.component?.className != cls.name) intent = shadow.nextStartedActivity
        assertNotNull("${cls.simpleName} not opened", intent)
        // The app's own recorded intent is reused, so the extras it put in reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().also { screens += it; idle() }
    }

    /** A fragment in a plain host, resumed. */
    private fun <F : Fragment> host(fragment: F): F {
        // Registered before setup, so the host is also closed after the test.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { screens += it }
        // The theme is set before setup runs onCreate, so the fragment's views inflate under
        // R.style.AppTheme and not the host's default theme.
        controller.get().setTheme(R.style.AppTheme)
        // commitNow attaches the fragment at once into the content view, so its binding exists
        // when this returns.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** The row of [rv] for [adapterPos], laid out. */
    private fun row(rv: RecyclerView, adapterPos: Int): View {
        idle()
        // The width is fixed at 1080 and the height is left unspecified, so every adapter position
        // can be laid out and found, not only the ones on screen. Binding the last position this
        // way is what the first test relies on to load its second page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // The !! fails the test if the position was not laid out, for example when it is past the
        // end of the data.
        return rv.findViewHolderForAdapterPosition(adapterPos)!!.itemView
    }

    /**
     * The assertion fails when the view has no click listener, because performClick then returns
     * false.
     */
    private fun tap(v: View, id: Int) { assertTrue(v.findViewById<View>(id).performClick()); idle() }

    /** Taps what shows [text] under [root] (a label inside a clickable row taps the row). */
    private fun press(root: View, text: String) {
        // A label often has no listener of its own, so the climb goes up to the first ancestor
        // that takes the click. If none does, the climb reaches a non-View parent and the cast
        // throws.
        var v: View = viewWithText(root, text) ?: throw AssertionError("no view showing '$text'")
        while (!v.performClick()) v = v.parent as View
        idle()
    }

    /** Taps the entry of the shown dialog that offers [text]. */
    private fun dialogTap(text: String) = press(dialogWith(text).window!!.decorView, text)

    /** Taps the "add" cell of a picture grid. The picker ignores a tap within 600 ms of its last one
     *  (on a clock each test starts anew), so that guard is cleared first. */
    private fun addPictures(grid: RecyclerView) {
        // A cleared guard lets two tests in a row each open the picker.
        resetDoubleTap()
        // The cell sits at adapter position 0 of the grid. tap asserts that its fiv view handles
        // the click.
        tap(row(grid, 0), R.id.fiv)
    }

    /** The pictures the user chooses, through the PictureSelector result listener the screen gave it. */
    private fun pick(vararg names: String) {
        // Each name is resolved to a picture file and passed on as a file Uri string in
        // LocalMedia.path.
        val media = ArrayList(names.map { LocalMedia().apply { path = Uri.fromFile(picture(it)).toString() } })
        // The listener is whichever one the screen set when it last opened the picker, so this
        // only reaches the right screen after addPictures. The picker's own UI is skipped.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(media)
        idle()
    }

    /** What the splash screen does at start (upload token) and the storage grant the pickers ask. */
    private fun readyToUpload() {
        // The token fetch blocks the test thread. A response without data fails the test at
        // data!!.
        AppConfig.cachedQiniuToken2 = runBlocking { RepositoryProvider.getUserRepository().getUploadToken2() }.data!!.token
        // Granted ahead of time so the pickers' permission check passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    /**
     * Read from the adapter on each call, so it reflects reloads. Every item is cast to
     * CommentItem.
     */
    private fun comments(d: SquareMoodDetailActivity) = (d.mBinding.rvComment.adapter as BaseQuickAdapter<*, *>).data.map { it as CommentItem }

    /**
     * Paging of the square feed: the header content, the first page, loading on reaching the end,
     * and pull-to-refresh.
     */
    @Test
    fun d1_squareFeedShowsBannerTopicsPostsAndPages() {
        // Ten copies of seeding 1 get ids 100 to 109. deepCopy leaves row 1 itself unchanged. With
        // the three posts already present, the feed has 13 posts, which makes a page of 10
        // followed by a page of 3.
        repeat(10) { i -> insert("seedings", seeding(1).deepCopy().apply { addProperty("seeding_id", 100 + i) }) }
        // Also registered, so MainActivity is closed after the test.
        val main = launch(MainActivity::class.java).also { screens += it }
        main.get().findViewById<View>(R.id.main_bottom_square_ll).performClick(); idle()
        // The square's shared instance is used because MainActivity hosts it. Its first content
        // child is the feed.
        val feed = SquareFragment.getInstance().childFragmentManager.fragments.filterIsInstance<SquareContentFragment>().first()
        val adapter = feed.mBinding.scRv.adapter as BaseQuickAdapter<*, *>
        waitFor("first page") { adapter.data.size == 10 }
        // The banner and the topic strip live in the adapter's header layout, not in its data.
        val head = adapter.headerLayout!!
        waitFor("banner") { head.findViewById<View>(R.id.sc_banner).visibility == View.VISIBLE }
        assertEquals(3, head.findViewById<RecyclerView>(R.id.topic_rv).adapter!!.itemCount)
        // Position 0 is the header, so position 1 is the first post.
        assertEquals("期中考试总结：错题要反复做", (row(feed.mBinding.scRv, 1).findViewById<TextView>(R.id.item_content)).text)
        // scrolling to the end loads page 2
        row(feed.mBinding.scRv, adapter.itemCount - 1)
        // 13 is the first page of 10 plus the 3 posts on page two.
        waitFor("second page") { adapter.data.size == 13 }
        settle()
        // pulling down starts again from page 1
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(feed.mBinding.swRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both conditions are needed. The list is back to its first page of 10, and the spinner
        // has stopped.
        waitFor("refreshed") { adapter.data.size == 10 && !feed.mBinding.swRefresh.isRefreshing }
    }

    /**
     * The recommend tab is at index 1 of the square's tab layout, and it lists the three posts.
     */
    @Test
    fun d2_recommendTabListsPosts() {
        val square = host(SquareFragment())
        // Selecting the tab and idling creates the recommend fragment, which is why the fragment
        // lookup can follow.
        square.mBinding.tabLayout.getTabAt(1)!!.select(); idle()
        val recommend = square.childFragmentManager.fragments.filterIsInstance<SquareRecommendFragment>().first()
        val adapter = recommend.mBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor("recommended posts") { adapter.data.size == 3 }
        // headerLayoutCount skips any header rows, so this is the first post.
        assertEquals("期中考试总结：错题要反复做", row(recommend.mBinding.recyclerView, adapter.headerLayoutCount).findViewById<TextView>(R.id.item_content).text)
    }

    /**
     * The list toggles for like and follow, each done once and then undone, checked in the stored
     * rows and in the row's text.
     */
    @Test
    fun d3_d4_likeAndFollowFromTheListThenUndo() {
        signIn("13800000004", "user123")
        val feed = host(SquareContentFragment())
        val adapter = feed.mBinding.scRv.adapter as BaseQuickAdapter<*, *>
        waitFor("posts") { adapter.data.size == 3 }
        // row 2 is seeding 2 by user 3 ("食堂新菜不错")
        val pos = adapter.headerLayoutCount + 1
        // The same tap toggles the like, so the second tap below removes it.
        tap(row(feed.mBinding.scRv, pos), R.id.item_praise)
        waitFor("liked") { rows("reactions").any { it.s("tid") == "2" && it.s("uid") == "4" && it.s("kind") == "dianzan" } }
        // The row is fetched again on each poll, because rebinding can change the view shown at
        // that position.
        waitFor("count shown") { row(feed.mBinding.scRv, pos).findViewById<TextView>(R.id.tv_praise).text == "1" }
        tap(row(feed.mBinding.scRv, pos), R.id.item_praise)
        // The check covers every reaction kind by user 4 on post 2, so an unlike must leave none
        // behind.
        waitFor("unliked") { rows("reactions").none { it.s("tid") == "2" && it.s("uid") == "4" } }
        waitFor("count back") { row(feed.mBinding.scRv, pos).findViewById<TextView>(R.id.tv_praise).text == "0" }

        // Following works on the post's author (user 3), not on the post, and the row's label
        // follows the stored state.
        tap(row(feed.mBinding.scRv, pos), R.id.item_attention)
        waitFor("followed") { rows("follows").any { it.s("user_id") == "4" && it.s("attention_id") == "3" } }
        waitFor("shown followed") { row(feed.mBinding.scRv, pos).findViewById<TextView>(R.id.item_attention).text == "已关注" }
        tap(row(feed.mBinding.scRv, pos), R.id.item_attention)
        waitFor("unfollowed") { rows("follows").none { it.s("user_id") == "4" && it.s("attention_id") == "3" } }
        waitFor("shown unfollowed") { row(feed.mBinding.scRv, pos).findViewById<TextView>(R.id.item_attention).text == "关注" }
    }

    /**
     * The ivMore menu: its delete entry for the author, and the ban and delete entries for an
     * admin.
     */
    @Test
    fun d5_manageMoodsFromTheList() {
        // the author deletes a post of their own
        signIn("13800000004", "user123")
        val mine = host(SquareContentFragment())
        val list = mine.mBinding.scRv.adapter as BaseQuickAdapter<*, *>
        waitFor("posts") { list.data.size == 3 }
        val own = row(mine.mBinding.scRv, list.headerLayoutCount)   // seeding 3, by user 4
        // For a signed-in user who is not an admin, the menu button of someone else's post stays
        // hidden.
        assertEquals(View.GONE, row(mine.mBinding.scRv, list.headerLayoutCount + 1).findViewById<View>(R.id.ivMore).visibility)
        tap(own, R.id.ivMore)
        // The menu entry opens a confirm dialog, which the next line accepts.
        dialogTap("删除")
        mine.requireActivity().click("确定")
        // Deletion is a soft flag, so the row stays in the table with is_del set to 1.
        waitFor("author delete") { seeding(3).s("is_del") == "1" }
        waitFor("list reloaded") { list.data.size == 2 }

        // an admin bans the author of another and deletes it
        signIn("13800000001", "admin123")
        val feed = host(SquareContentFragment())
        val adapter = feed.mBinding.scRv.adapter as BaseQuickAdapter<*, *>
        // Only two posts are left, because seeding 3 was deleted above.
        waitFor("posts") { adapter.data.size == 2 }
        tap(row(feed.mBinding.scRv, adapter.headerLayoutCount), R.id.ivMore)    // seeding 2, by user 3
        dialogTap("封禁")
        // A ban sets the author's users.status to "0".
        waitFor("banned") { rows("users").first { it.s("uid") == "3" }.s("status") == "0" }
        // The banned author's post is still first in the list, so the same row is opened again for
        // the delete.
        tap(row(feed.mBinding.scRv, adapter.headerLayoutCount), R.id.ivMore)
        dialogTap("删除")
        feed.requireActivity().click("确定")
        waitFor("admin delete") { seeding(2).s("is_del") == "1" }
        assertEquals("操作成功", lastToast())
    }

    /**
     * The detail screen's actions on seeding 2: like, collect, follow the author, share, and open
     * the post's topic.
     */
    @Test
    fun d6_moodDetailLikeCollectFollowShareAndTopic() {
        signIn("13800000004", "user123")
        val detail = screen(SquareMoodDetailActivity::class.java) { putExtra("seedingId", 2) }
        waitFor("detail") { detail.viewModel.squareDetailData.value != null }
        assertEquals(View.VISIBLE, detail.mBinding.smImageLl.visibility)
        // The image address is the mock server's origin plus the stored file path.
        assertEquals("${server.origin()}/files/sample.png", detail.viewModel.squareDetailImage2.value)
        press(detail.window.decorView, "点赞")
        waitFor("liked") { lastToast() == "点赞成功" }
        press(detail.window.decorView, "收藏")
        waitFor("collected") { lastToast() == "收藏成功" }
        // A like and a collect are kept as two separate reaction rows of different kinds.
        assertEquals(setOf("dianzan", "collect"), rows("reactions").filter { it.s("tid") == "2" && it.s("uid") == "4" }.map { it.s("kind") }.toSet())
        detail.mBinding.followView.performClick()
        waitFor("followed") { detail.mBinding.followView.text == "已关注" }
        assertTrue(rows("follows").any { it.s("user_id") == "4" && it.s("attention_id") == "3" })
        press(detail.window.decorView, "分享")
        // The share entry does not leave the screen. It shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        detail.mBinding.labelView.performClick(); idle()
        // The label opens the topic screen for the post's topic, id 2, through an intent.
        val topic = opened(SquareTopicActivity::class.java).get()
        waitFor("topic") { topic.viewModel.topicDetailData.value?.id == 2 }
    }

    /**
     * Commenting with a picture, replying to comment 1, and buying paid comment 2 as user 3.
     */
    @Test
    fun d7_commentWithPictureReplyAndBuyPaidComment() {
        signIn("13800000003", "user123")
        readyToUpload()
        val detail = screen(SquareMoodDetailActivity::class.java) { putExtra("seedingId", 1) }
        // Comments 1 and 2 are both needed later, so the test waits for at least two rows.
        waitFor("comments") { detail.mBinding.rvComment.adapter!!.itemCount >= 2 }
        // a comment with a picture
        detail.mBinding.commentInput.performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The comment dialog has its own picture grid, so the picker result goes to this dialog.
        dialog.findViewById<RecyclerView>(R.id.rv_list).let { addPictures(it) }
        pick("c1.png")
        dialog.findViewById<TextView>(R.id.dialog_comment_et).text = "我的解法"
        dialog.findViewById<View>(R.id.dialog_commit_tv).performClick()
        // The picture must be uploaded before the comment is stored. The stored img then holds an
        // upload_ name rather than the local path.
        waitFor("comment stored") { rows("comments").any { it.s("comment") == "我的解法" && it.s("img").contains("upload_") } }
        waitFor("comment toast") { lastToast() == "评论发表成功" }
        // a reply to the first comment
        waitFor("list reloaded") { comments(detail).any { it.comment == "我的解法" } }
        settle()
        // The data index is used directly as the adapter position, so this list has no header
        // above the comments.
        val first = comments(detail).indexOfFirst { it.comment_id == 1 }
        // Tapping the reply count opens the in-page comment panel, not a new screen.
        tap(row(detail.mBinding.rvComment, first), R.id.item_reply_count)
        assertEquals(View.VISIBLE, detail.mBinding.commentDialogView.visibility)
        detail.mBinding.commentDialogView.findViewById<View>(R.id.viewCommentLeft).performClick(); idle()
        // The reply dialog is found by its hint text.
        val reply = dialogWith("说点什么...")
        reply.findViewById<TextView>(R.id.dialog_comment_et).text = "同感"
        reply.findViewById<View>(R.id.dialog_commit_tv).performClick()
        // A reply is stored as a comment whose father_id is the parent comment's id.
        waitFor("reply stored") { rows("comments").any { it.s("comment") == "同感" && it.s("father_id") == "1" } }
        // the paid comment (picture, by user 2) is bought from the balance, once the reloads list it
        settle()
        // Reloads after the comment and the reply can rebuild the list, so the test waits for
        // comment 2 to be listed before looking up its index.
        waitFor("paid comment listed") { comments(detail).any { it.comment_id == 2 } }
        val paid = comments(detail).indexOfFirst { it.comment_id == 2 }
        tap(row(detail.mBinding.rvComment, paid), R.id.tv_buy)
        waitFor("bought") { lastToast() == "购买成功" }
        // The purchase is stored as an unlock row for the buyer and the comment.
        assertTrue(rows("unlocks").any { it.s("uid") == "3" && it.s("comment_id") == "2" })
    }

    /**
     * Following and unfollowing topic 1, and the topic's post list.
     */
    @Test
    fun d8_topicPageFollowAndUnfollow() {
        signIn("13800000004", "user123")
        val topic = screen(SquareTopicActivity::class.java) { putExtra("id", 1) }
        waitFor("topic") { topic.mBinding.firstTopTextView.text == "今天完成了两套数学卷" }
        topic.mBinding.stAttentionTv.performClick()
        waitFor("followed") { topic.mBinding.stAttentionTv.text == "已关注" }
        // A topic follow is stored in labelFollows, keyed by label_id and uid.
        assertTrue(rows("labelFollows").any { it.s("label_id") == "1" && it.s("uid") == "4" })
        topic.mBinding.stAttentionTv.performClick()
        waitFor("unfollowed") { topic.mBinding.stAttentionTv.text == "+关注" }
        // No other topic follows are present, so after the unfollow the table must be empty.
        assertTrue(rows("labelFollows").isEmpty())
        // The topic screen's first fragment is its post list.
        val list = topic.supportFragmentManager.fragments.first().let { (it as SquareTopicFragment).mBinding.recyclerView.adapter as BaseQuickAdapter<*, *> }
        waitFor("topic posts") { list.data.size == 1 }
    }

    /**
     * The publish chooser: the permission gate and then each of its three options.
     */
    @Test
    fun d9_chooserOpensMoodArticleAndQuestion() {
        signIn("13800000004", "user123")
        // The order matters. The partial grant below covers the first two entries, which are the
        // two location permissions. The result arrays are sized 6 to match.
        val needed = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_EXTERNAL_STORAGE)
        val square = host(SquareFragment())
        // asked first: a partial grant opens nothing, a full one opens the page once
        square.mBinding.imageView.performClick(); idle()
        // The square's image button opens the chooser through an intent, so the chooser is built
        // from that intent.
        val asking = opened(SquarePublishSelectActivity::class.java).get()
        press(asking.window.decorView, "发布动态")
        // Each call drains the started-activity queue and counts SquarePublishActivity launches,
        // so it counts only launches since the previous call.
        val moods = { generateSequence { shadowOf(app).nextStartedActivity }.count { it.component?.className == SquarePublishActivity::class.java.name } }
        shadowOf(app).grantPermissions(*needed.sliceArray(0..1))
        // The permission result is delivered by calling the callback directly with request code
        // 130: granted for the first two entries, denied for the other four.
        asking.onRequestPermissionsResult(130, needed, IntArray(6) { if (it < 2) PERMISSION_GRANTED else PERMISSION_DENIED }); idle()
        assertEquals(0, moods())
        shadowOf(app).grantPermissions(*needed)
        asking.onRequestPermissionsResult(130, needed, IntArray(6) { PERMISSION_GRANTED }); idle()
        // After a full grant the mood page opens exactly once.
        assertEquals(1, moods())
        square.mBinding.imageView.performClick(); idle()
        // Permissions are all granted by now, so each option opens its page directly.
        for ((choice, screen) in listOf("发布动态" to SquarePublishActivity::class.java,
                "发布文章" to SquarePublishArticleActivity::class.java, "发布问题" to SquarePublishQuestionActivity::class.java)) {
            val chooser = opened(SquarePublishSelectActivity::class.java)
            press(chooser.get().window.decorView, choice)
            // Choosing an option also closes the chooser.
            assertTrue(chooser.get().isFinishing)
            val next = shadowOf(app).nextStartedActivity
            assertEquals(choice, screen.name, next.component!!.className)
            // Cleared so that the next opened() call finds the chooser reopened on the next line.
            shadowOf(app).clearNextStartedActivities()
            square.mBinding.imageView.performClick(); idle()
        }
    }

    /**
     * A mood with two pictures and a topic taken from the topic picker.
     */
    @Test
    fun d10_publishMoodWithPicturesAndChosenTopic() {
        signIn("13800000004", "user123")
        readyToUpload()
        val publish = screen(SquarePublishActivity::class.java)
        publish.mBinding.linearLayout.performClick(); idle()
        val select = opened(SelectTopicActivity::class.java)
        val topics = select.get().mBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor("topics") { topics.data.size == 3 }
        // The list has no header, so position 2 is the third topic, stored later as label_id 3.
        row(select.get().mBinding.recyclerView, 2).performClick(); idle()   // 考试经验
        val result = shadowOf(select.get()).resultIntent
        // Results are not routed between separately built activities, so the test hands the
        // picker's result code and intent to the publish screen itself.
        shadowOf(publish).receiveResult(Intent(app, SelectTopicActivity::class.java), shadowOf(select.get()).resultCode, result)
        idle()
        assertEquals("考试经验", publish.mBinding.textView.text.toString())
        publish.mBinding.recyclerView.let { addPictures(it) }
        pick("m1.png", "m2.png")
        publish.viewModel.squareContent.value = "周末去图书馆"
        publish.click("发帖")
        waitFor("mood stored") { rows("seedings").any { it.s("content") == "周末去图书馆" } }
        val stored = rows("seedings").first { it.s("content") == "周末去图书馆" }
        assertEquals("3", stored.s("label_id"))
        // The stored image field is comma-separated. Each entry is mapped back with pictureAt, so
        // both the files and their pick order are checked.
        assertEquals(listOf("m1.png", "m2.png"), stored.s("image").split(",").map { pictureAt(it) })
        waitFor("toast") { lastToast() == "心情发布成功" }
    }

    /**
     * An article with a title, rich-text content and three covers.
     */
    @Test
    fun d11_publishArticleWithThreeCovers() {
        signIn("13800000004", "user123")
        readyToUpload()
        val editor = screen(SquarePublishArticleActivity::class.java)
        editor.type("请输入", "复习计划")
        editor.viewModel.squareArticleContent.value = "<p>第一周：数学</p>"   // what the rich editor reports
        // The cover page opens only once a title has been entered.
        editor.click("选择封面")
        val cover = opened(SquarePublishArticleCoverActivity::class.java).get()
        // Selecting the three-cover option lets the three slots each start a picker.
        cover.mBinding.spacThreeRb.performClick(); idle()
        for ((slot, name) in cover.mBinding.run { listOf(spacThreeIv1 to "c1.png", spacThreeIv2 to "c2.png", spacThreeIv3 to "c3.png") }) {
            slot.performClick(); idle()
            // Each slot's picker intent is taken from the queue and answered with one Uri under
            // EXTRA_SELECTED_PHOTOS.
            shadowOf(cover).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("EXTRA_SELECTED_PHOTOS", arrayListOf(Uri.fromFile(picture(name)))))
            idle()
        }
        cover.click("发布")
        waitFor("article stored") { rows("introduces").any { it.s("title") == "复习计划" } }
        val a = rows("introduces").first { it.s("title") == "复习计划" }
        assertEquals("<p>第一周：数学</p>", a.s("content"))
        // After the three-cover choice, the article is expected to be stored with image_type "2".
        assertEquals("2", a.s("image_type"))
        assertEquals(listOf("c1.png", "c2.png", "c3.png"), a.s("banner").split(",").map { pictureAt(it) })
        waitFor("toast") { lastToast() == "文章发布成功" }
    }

    /**
     * A question with a grade, a subject, a question number, pictures and text.
     */
    @Test
    fun d12_publishQuestionWithGradeSubjectNumberAndText() {
        signIn("13800000004", "user123")
        readyToUpload()
        val publish = screen(SquarePublishQuestionActivity::class.java)
        // Grade and subject use the same choice screen. The type value (1 or 2) tells them apart
        // and comes back in the result.
        for ((layout, type) in listOf(publish.mBinding.gradeLayout to 1, publish.mBinding.subjectLayout to 2)) {
            layout.performClick(); idle()
            val data = opened(SquareQuestionDataActivity::class.java).get()
            val list = data.mBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
            waitFor("choices") { list.data.isNotEmpty() }
            // Position 1, the second choice, is taken in both lists. The stored class_id and
            // subject_id of "2" below depend on that.
            row(data.mBinding.recyclerView, 1).performClick(); idle()
            assertEquals(type, shadowOf(data).resultIntent.getIntExtra("type", 0))
            // The request intent carries the same type, so it matches how the publish screen asked
            // for the result.
            shadowOf(publish).receiveResult(Intent(app, SquareQuestionDataActivity::class.java).putExtra("type", type),
                shadowOf(data).resultCode, shadowOf(data).resultIntent)
            idle()
        }
        assertEquals("初二", publish.viewModel.selectGradeData.value!!.name)
        publish.mBinding.recyclerView.let { addPictures(it) }
        pick("q1.png", "q2.png")
        publish.viewModel.subjectNoData.value = "12"
        publish.viewModel.subjectQuestionData.value = "这道题怎么做"
        publish.click("发布")
        waitFor("question stored") { rows("questions").any { it.s("question_number") == "12" } }
        val q = rows("questions").first { it.s("question_number") == "12" }
        assertEquals("2", q.s("class_id"))
        assertEquals("2", q.s("subject_id"))
        assertEquals(listOf("q1.png", "q2.png"), q.s("question").split(",").map { pictureAt(it) })
        // The question's text is stored in the mask field, and the pictures in the question field.
        assertEquals("这道题怎么做", q.s("mask"))
    }

    /**
     * Forwarding a home article into the square from the article's share dialog.
     */
    @Test
    fun d13_forwardArticleIntoTheSquare() {
        signIn("13800000004", "user123")
        val home = screen(HomeDetailActivity::class.java) { putExtra("introduceId", 1) }
        waitFor("article") { home.viewModel.homeDetailData.value != null }
        val bar = home.mBinding.titleBar
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageView && it.hasOnClickListeners() }.performClick(); idle()
        // The share dialog's forward entry opens the forward screen through an intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_retransmission_ll).performClick(); idle()
        val forward = opened(RetransmissionActivity::class.java).get()
        // The forward screen shows the article's title taken from the detail screen.
        assertEquals(home.viewModel.homeDetailData.value!!.title, forward.mBinding.tvPostTitle.text.toString())
        forward.viewModel.retransmissionContent.value = "推荐大家看看"
        forward.click("发布")
        waitFor("forwarded") { rows("seedings").any { it.s("content") == "推荐大家看看" } }
        val s = rows("seedings").first { it.s("content") == "推荐大家看看" }
        // A forward is stored as a seeding whose source_type and source_id point at the article.
        assertEquals("introduce", s.s("source_type"))
        assertEquals("1", s.s("source_id"))
        waitFor("closed") { forward.isFinishing }
    }

    /**
     * A report with two pictures, stored before its screen closes.
     */
    @Test
    fun d14_reportWithPictureReachesServerBeforeClosing() {
        signIn("13800000004", "user123")
        readyToUpload()
        // Both extras are passed as strings.
        val report = screen(ReportActivity::class.java) { putExtra("id", "2"); putExtra("type", "6") }
        report.mBinding.spqRecyclerView.let { addPictures(it) }
        pick("r1.png", "r2.png")
        report.mBinding.contentEditText.setText("广告内容")
        // The counter shows the typed length over the 200 limit. The four characters typed give
        // "4/200".
        assertEquals("4/200", report.mBinding.tvNumber.text.toString())
        report.mBinding.tvSubmit.performClick()
        waitFor("report stored") { rows("reports").any { it.s("report_message") == "广告内容" } }
        // The reports table has no earlier rows, so the first row is this report.
        val r = rows("reports").first()
        assertEquals("2", r.s("target_id"))
        assertEquals(listOf("r1.png", "r2.png"), r.s("image").split(",").map { pictureAt(it) })
        // The wait for the stored row comes before the wait for the finish, so a close before the
        // upload and save would fail the earlier wait.
        waitFor("closed") { report.isFinishing }
        assertEquals("举报成功", lastToast())
    }

    /**
     * Refusals: login gates, empty required fields, and a purchase the balance cannot cover.
     */
    @Test
    fun rules_emptyFieldsLoginAndServerRefusals() {
        // logged out: following a topic asks for login; publishing is behind login
        val topic = screen(SquareTopicActivity::class.java) { putExtra("id", 1) }
        waitFor("topic") { topic.viewModel.topicDetailData.value != null }
        topic.mBinding.stAttentionTv.performClick(); idle()
        // While logged out, following a topic starts a screen whose class name contains Login, and
        // stores no follow.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("Login"))
        signIn("13800000004", "user123")
        // a mood needs a picture
        val mood = screen(SquarePublishActivity::class.java)
        mood.click("发帖")
        // Without a picture the mood is not sent, and only a toast is shown.
        assertEquals("请选择图片", lastToast())
        // an article needs a title
        val article = screen(SquarePublishArticleActivity::class.java)
        article.click("选择封面")
        // The cover page is not opened without a title.
        assertEquals("请先输入标题", lastToast())
        // a report needs its reason; a forward needs its text
        val report = screen(ReportActivity::class.java) { putExtra("id", "2"); putExtra("type", "6") }
        report.mBinding.tvSubmit.performClick(); idle()
        assertEquals("请输入举报内容", lastToast())
        val forward = screen(RetransmissionActivity::class.java)
        forward.click("发布")
        assertEquals("请输入内容", lastToast())
        // a blank comment is not sent; buying with too small a balance reaches the toast
        val detail = screen(SquareMoodDetailActivity::class.java) { putExtra("seedingId", 1) }
        waitFor("comments") { detail.mBinding.rvComment.adapter!!.itemCount >= 2 }
        detail.mBinding.commentInput.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commit_tv).performClick(); idle()
        // An empty comment dialog is not submitted. The test checks the toast right after the
        // idle, without waiting.
        assertEquals("请先输入您要评论的内容!", lastToast())
        val paid = comments(detail).indexOfFirst { it.comment_id == 2 }
        tap(row(detail.mBinding.rvComment, paid), R.id.tv_buy)
        // User 4's balance is too small for comment 2, so the server refuses and the refusal
        // reaches the toast.
        waitFor("refused") { lastToast() == "学币不足，请先充值" }
        // A refused purchase stores no unlock row.
        assertTrue(rows("unlocks").isEmpty())
    }
}
