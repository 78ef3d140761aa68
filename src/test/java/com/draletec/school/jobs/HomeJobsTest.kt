/*
 * Exercises the home tab's article lists and the article detail screen under Robolectric against
 * the test server's store, and checks both the views and the rows the server holds. Helpers open
 * MainActivity and wait for the category-1 list to fill, or build the detail screen for an article
 * id and wait for its title and comment count. Clicks go through tap, which climbs from a label to
 * the nearest clickable parent. Started activities are read from the application's queue, and
 * startedOf discards queued intents until the wanted class appears, so earlier starts cannot
 * satisfy a later check. Several tests switch users midway, finishing the open detail screen and
 * building a new one as the next user.
 */
package com.draletec.school.jobs

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.draletec.school.AppTest
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.bean.HomeDetail
import com.draletec.school.ui.home.HomeContentFragment
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.ui.home.HomeFragment
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.mine.retransmission.RetransmissionActivity
import com.draletec.school.ui.report.ReportActivity
import com.draletec.school.ui.user.UserActivity
import com.draletec.school.ui.common.CommonWebActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The home news tab and the article detail (jobs C1-C12). */
class HomeJobsTest : AppTest() {

    // ---- helpers

    private fun row(name: String, key: String, id: Int) = rows(name).first { it.get(key).asInt == id }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the application-wide queue, so starts from any activity are seen; each call removes
     * one intent, and null means the queue is empty.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun startedOf(cls: Class<*>): Intent {
        var i = started()
        // Intents for other classes are dropped on the way; if none matches, the queue is left
        // empty and the test fails.
        while (i != null && i.component?.className != cls.name) i = started()
        return i ?: throw AssertionError("${cls.simpleName} not started")
    }

    /** Clicks the first clickable view at or above the one showing [text] (as a finger on the label). */
    private fun tap(root: View, text: String) {
        var v: View? = viewWithText(root, text) ?: throw AssertionError("no view showing '$text'")
        // Climbs parents until one has a click listener; reaching the root without one leaves
        // null, and the !! below fails.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("'$text' not clickable", v!!.performClick())
        idle()
    }

    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps [text] in the shown dialog that offers it (a reload's loading dialog may be the latest). */
    private fun dialogTap(text: String) = tap(dialogWith(text).window!!.decorView, text)

    private fun layOut(v: View) {
        // Width fixed at 1080 and height capped at 4000, so only rows that fit get holders; rows
        // further down stay absent until the list scrolls.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    /** Clicks [childId] (or the row) of the row at [pos] of a list, as a finger on it. */
    private fun clickRow(rv: RecyclerView, pos: Int, childId: Int = 0) {
        layOut(rv)
        val holder = rv.findViewHolderForAdapterPosition(pos) ?: throw AssertionError("row $pos not shown")
        // childId 0 means the row itself; otherwise the row must contain that child, or the !!
        // fails.
        val target = if (childId == 0) holder.itemView else holder.itemView.findViewById<View>(childId)!!
        assertTrue(target.performClick())
        idle()
    }

    private fun text(root: View, s: String) = viewWithText(root, s) != null

    /**
     * tabs is the number of tab titles to wait for, 3 with the seeded categories.
     */
    private fun openHome(tabs: Int = 3): Pair<MainActivity, HomeContentFragment> {
        val main = launch(MainActivity::class.java).get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        waitFor("tabs") { home.mBinding.tabLayout.tabCount == tabs }
        // Assigned inside the wait, so it is only read after the wait has succeeded.
        lateinit var first: HomeContentFragment
        waitFor("first tab's list") {
            // the window lays the pager out at its own size: laid out by hand at another, its pages
            // would change width under a tab's smooth scroll, which then stops past the tab
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The category-1 fragment is remembered once found; the == true turns "not created
            // yet" into false, so polling continues.
            home.childFragmentManager.fragments.filterIsInstance<HomeContentFragment>()
                .firstOrNull { it.categoryId == 1 }?.also { first = it }
                ?.let { (it.mBinding.scRv.adapter as HomeAdapter).data.isNotEmpty() } == true
        }
        return main to first
    }

    private fun detail(id: Int): HomeDetailActivity {
        // The article id travels as the "introduceId" extra.
        val a = Robolectric.buildActivity(HomeDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity::class.java).putExtra("introduceId", id)).setup().get()
        // Both title and comment count must be non-empty, because they may arrive separately.
        waitFor("detail $id") { a.mBinding.hdTitleTv.text.isNotEmpty() && a.mBinding.hdCommentTv.text.isNotEmpty() }
        return a
    }

    /**
     * Opens the comment dialog through open, the bottom bar by default, types into its field and
     * commits; it does not wait for the server, so callers wait on the comment count.
     */
    private fun HomeDetailActivity.comment(text: String, open: View = mBinding.bottomLayout) {
        assertTrue(open.performClick()); idle()
        val d = dialogRoot()
        (d.findViewById<TextView>(R.id.dialog_comment_et)!!).setText(text)
        assertTrue(d.findViewById<View>(R.id.dialog_commit_tv)!!.performClick()); idle()
    }

    private fun addArticles(n: Int, category: Int) {
        // Copies article 1, so the new rows differ from it only in id, title and category.
        val src = row("introduces", "introduce_id", 1)
        repeat(n) {
            insert("introduces", src.deepCopy().apply {
                // Ids run from 100 to 100+n-1, titled 文章0 onward; a second call in one test would
                // reuse the same ids.
                addProperty("introduce_id", 100 + it); addProperty("title", "文章$it"); addProperty("category_id", category)
            })
        }
    }

    private fun homeTitles(f: HomeContentFragment) =
        (f.mBinding.scRv.adapter as HomeAdapter).data.map { (it.typeOne ?: it.typeMutil ?: it.typeNone)!!.title }

    // ---- jobs

    @Test
    fun c1_browseHomeListByCategory_bannerRefreshLoadMore() {
        // A fixed local time is stored in seconds, so the list must render it as 2024-01-15
        // 15:30:00 after converting from seconds.
        val afternoon = java.util.Calendar.getInstance().apply { set(2024, 0, 15, 15, 30, 0) }.timeInMillis / 1000
        row("introduces", "introduce_id", 1).addProperty("add_time", afternoon)
        // With the seeded category-1 rows, the list totals 13 rows, as the page-2 check below
        // expects.
        addArticles(12, 1)
        val (main, tab) = openHome()
        layOut(tab.mBinding.scRv)
        assertTrue(text(tab.mBinding.scRv, "2024-01-15 15:30:00"))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        assertEquals(listOf("推荐", "校园资讯", "学习方法"), (0 until 3).map { home.mBinding.tabLayout.getTabAt(it)!!.text.toString() })
        val adapter = tab.mBinding.scRv.adapter as HomeAdapter
        // The banner lives in the adapter's header and must show the two seeded banner entries.
        val banner = adapter.headerLayout!!.findViewById<Banner<*, *>>(R.id.banner)!!
        waitFor("banner") { banner.realCount == 2 && banner.visibility == View.VISIBLE }
        // other tabs show their own category
        home.mBinding.tabLayout.getTabAt(1)!!.select()
        waitFor("second tab") {
            // frames run the pager's smooth scroll to the tab
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            home.childFragmentManager.fragments.filterIsInstance<HomeContentFragment>()
                .any { it.categoryId == 2 && homeTitles(it) == listOf("校运动会报名开始") }
        }
        home.mBinding.tabLayout.getTabAt(0)!!.select()

        // scrolled to the end: page 2 (the last) is appended, then paging ends
        waitFor("page 2") { layOut(tab.mBinding.scRv); idle(); homeTitles(tab).size == 13 }
        assertTrue(homeTitles(tab).contains("新学期开学须知"))
        // Scrolling to the last item triggers one more load, which brings nothing and sets the
        // status to End.
        tab.mBinding.scRv.scrollToPosition(adapter.itemCount - 1)
        waitFor("end") { layOut(tab.mBinding.scRv); idle(); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }

        // pull to refresh: page 1 again, with what the server now holds
        settle()
        // Id 111 is the last copy added by addArticles; after the refresh, its new title is
        // expected first.
        row("introduces", "introduce_id", 111).addProperty("title", "改过的标题")
        val sw = tab.mBinding.swRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(sw)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("refreshed") { homeTitles(tab).firstOrNull() == "改过的标题" && !sw.isRefreshing }
        main.finish()
    }

    @Test
    fun c1_aSingleCategoryShowsItsList() {
        // Removes every category except 1, under the store's monitor, so the home screen builds a
        // single tab.
        synchronized(server.store) { server.store.tables["categories"]!!.removeIf { it["id"].asInt != 1 } }
        openHome(tabs = 1).first.finish()
    }

    @Test
    fun c2_searchReloadsEachTabFromPageOne() {
        addArticles(12, 1)
        val (main, tab) = openHome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val et = home.mBinding.subjectSearchEt
        // Only ACTION_UP is sent, and the looper is idled so the listener's work runs.
        fun enter() { et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)); idle() }
        // nothing typed and no search yet: asked for input
        enter()
        assertEquals("请先输入您要搜索的内容", lastToast())
        settle()
        // The page is moved to 2 by hand, so the check below shows the search resets it to 1.
        tab.page = 2
        // a search reloads page 1 of every tab with the articles whose title holds the keyword
        et.setText("开学")
        enter()
        // Only 新学期开学须知 holds the keyword 开学, so the tab must show just that one title.
        waitFor("search result") { tab.page == 1 && homeTitles(tab) == listOf("新学期开学须知") }
        main.finish()
    }

    @Test
    fun c3_bannerOpensItsLink() {
        val (main, tab) = openHome()
        val banner = (tab.mBinding.scRv.adapter as HomeAdapter).headerLayout!!.findViewById<Banner<*, *>>(R.id.banner)!!
        waitFor("banner") { banner.realCount == 2 }
        layOut(banner)
        // The ViewPager2's first child is its RecyclerView; laying both out creates the current
        // page's view so it can be clicked.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        layOut(pager)
        val item = pager.layoutManager!!.findViewByPosition(banner.viewPager2.currentItem)!!
        assertTrue(item.performClick())
        val web = startedOf(CommonWebActivity::class.java)
        // The banner link is expected on the test server's own origin.
        assertEquals(server.origin() + "/files/about.html", web.getStringExtra("url"))
        assertEquals("欢迎使用", web.getStringExtra("title"))
        main.finish()
    }

    @Test
    fun c4_openDetailAndItsRecommendedList() {
        // the text-only article 2 joins article 1's category
        row("introduces", "introduce_id", 2).addProperty("category_id", 1)
        val (main, tab) = openHome()
        // Adding 1 skips the banner header, which occupies adapter position 0.
        clickRow(tab.mBinding.scRv, 1 + homeTitles(tab).indexOf("新学期开学须知"))
        val intent = startedOf(HomeDetailActivity::class.java)
        assertEquals(1, intent.getIntExtra("introduceId", 0))
        main.finish()

        val a = detail(1)
        assertEquals("新学期开学须知", a.mBinding.hdTitleTv.text.toString())
        assertEquals(row("users", "uid", 1).get("nickname").asString, a.mBinding.hdUsernameTv.text.toString())
        assertEquals("0 点赞", a.mBinding.hdPraiseTv.text.toString())
        assertEquals("1", a.mBinding.hdCommentTv.text.toString())
        // Opening the detail is expected to raise the stored view count to 13.
        assertEquals(13, row("introduces", "introduce_id", 1).get("liulan_count").asInt)
        val rec = a.mBinding.relatedRecycler
        // the recommended list is the article's category (1), not all of them
        waitFor("recommended") { (rec.adapter as HomeAdapter).data.isNotEmpty() }
        // Only category 1 is listed, article 2 before article 1.
        assertEquals(listOf(2, 1), (rec.adapter as HomeAdapter).data.map { (it.typeOne ?: it.typeMutil ?: it.typeNone)!!.introduce_id })
        // a recommended article (here text-only) opens in place of this one
        clickRow(rec, 0)
        assertEquals(2, startedOf(HomeDetailActivity::class.java).getIntExtra("introduceId", 0))
        // Opening a recommended article finishes the current detail screen.
        assertTrue(a.isFinishing)
    }

    @Test
    fun c5_likeAndCollectThenUndo() {
        signIn("13800000004", "user123")
        val a = detail(1)
        val art = { row("introduces", "introduce_id", 1) }
        // True when user 4 has a reaction of the given kind on article 1 in the store.
        val mine = { kind: String -> rows("reactions").any { it.get("t").asString == "introduce" && it.get("tid").asInt == 1 && it.get("uid").asInt == 4 && it.get("kind").asString == kind } }
        // Compares the resource id the drawable was created from, which tells the selected icon
        // from the normal one.
        fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

        tap(a.window.decorView, "点赞")
        waitFor("liked") { icon(a.mBinding.likeImage) == R.mipmap.hd_praise_sel }
        // The toggle writes both a reaction row and the article's counter.
        assertTrue(mine("dianzan")); assertEquals(1, art().get("dianzan").asInt)
        tap(a.window.decorView, "收藏")
        waitFor("collected") { icon(a.mBinding.collectImage) == R.mipmap.home_collect_sel }
        assertTrue(mine("collect")); assertEquals(1, art().get("collect").asInt)

        tap(a.window.decorView, "点赞")
        waitFor("unliked") { icon(a.mBinding.likeImage) == R.mipmap.sd_praise_icon }
        tap(a.window.decorView, "收藏")
        waitFor("uncollected") { icon(a.mBinding.collectImage) == R.mipmap.home_collect_nor }
        assertTrue(!mine("dianzan") && !mine("collect"))
        // Undoing both brings the two counters back to 0, which their sum checks in one assertion.
        assertEquals(0, art().get("dianzan").asInt + art().get("collect").asInt)
    }

    @Test
    fun c6_followTheAuthorThenUnfollow() {
        signIn("13800000004", "user123")
        val a = detail(1)
        // True while user 4 follows uid 1, the author of article 1.
        val follows = { rows("follows").any { it.get("user_id").asInt == 4 && it.get("attention_id").asInt == 1 } }
        tap(a.window.decorView, "+关注")
        waitFor("followed") { a.mBinding.actionText.text.toString() == "已关注" }
        assertTrue(follows())
        // reopened, the article shows the follow
        a.finish()
        val b = detail(1)
        // The reopened screen reads the follow state from the server, with no waiting needed once
        // the detail has loaded.
        assertEquals("已关注", b.mBinding.actionText.text.toString())
        tap(b.window.decorView, "已关注")
        waitFor("unfollowed") { b.mBinding.actionText.text.toString() == "+关注" }
        assertTrue(!follows())
    }

    @Test
    fun c7_commentOnTheArticle() {
        signIn("13800000004", "user123")
        val a = detail(1)
        a.comment("讲得很清楚")
        waitFor("comment listed") { a.mBinding.hdCommentTv.text.toString() == "2" }
        assertEquals("评论发表成功", lastToast())
        val c = rows("comments").last()
        // The new row must hold type introduce, article 1, author uid 4 and father_id 0, which
        // marks a top-level comment.
        assertEquals(listOf("introduce", "1", "4", "0", "讲得很清楚"),
            listOf("t", "source_id", "uid", "father_id", "comment").map { c.get(it).asString })
        layOut(a.mBinding.commentRecycler)
        assertTrue(text(a.mBinding.commentRecycler, "讲得很清楚"))
        // the other entry (the comment bar) opens the same dialog
        a.comment("第二条", a.mBinding.rootRelativeLayout)
        waitFor("second") { a.mBinding.hdCommentTv.text.toString() == "3" }
    }

    @Test
    fun c8_readAndWriteReplies() {
        signIn("13800000004", "user123")
        val a = detail(1)
        waitFor("comments") { a.mBinding.commentRecycler.adapter!!.itemCount > 0 }
        // Clicking the reply count of the first comment opens the in-page comment view, not a new
        // screen.
        clickRow(a.mBinding.commentRecycler, 0, R.id.item_reply_count)
        val view = a.mBinding.commentDialog
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(text(view, "收到"))
        // reply from the view's comment bar
        assertTrue(view.findViewById<View>(R.id.viewCommentLeft)!!.performClick()); idle()
        val d = dialogRoot()
        d.findViewById<TextView>(R.id.dialog_comment_et)!!.setText("我也收到了")
        assertTrue(d.findViewById<View>(R.id.dialog_commit_tv)!!.performClick())
        waitFor("reply listed") { layOut(view); text(view, "我也收到了") }
        val r = rows("comments").last()
        // father_id 4 ties the reply to comment 4, the seeded first comment.
        assertEquals(listOf("4", "4", "我也收到了"), listOf("father_id", "uid", "comment").map { r.get(it).asString })
        assertTrue(text(view, "1条回复"))
        // Back first closes the comment view, not the screen.
        a.onBackPressed()
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun c9_manageAComment_reportDeleteBanMute() {
        // another reader reports it
        signIn("13800000004", "user123")
        var a = detail(1)
        clickRow(a.mBinding.commentRecycler, 0, R.id.ivMore)
        dialogTap("举报")
        val report = startedOf(ReportActivity::class.java)
        // The report screen receives the comment's id "4" and the type "2", both as strings.
        assertEquals(listOf("4", "2"), listOf(report.getStringExtra("id"), report.getStringExtra("type")))
        a.finish()

        // the admin mutes and bans its author, then deletes it
        signIn("13800000001", "admin123")
        a = detail(1)
        clickRow(a.mBinding.commentRecycler, 0, R.id.ivMore)
        dialogTap("禁止评论")
        // Muting sets the author's (uid 3) status to 3, and banning sets it to 0.
        waitFor("muted") { row("users", "uid", 3).get("status")?.asInt == 3 }
        clickRow(a.mBinding.commentRecycler, 0, R.id.ivMore)
        dialogTap("封禁")
        waitFor("banned") { row("users", "uid", 3).get("status")?.asInt == 0 }
        // Puts uid 3's status back to 1 before the admin continues.
        row("users", "uid", 3).addProperty("status", 1)
        a.comment("管理员的评论")
        waitFor("2 comments") { a.mBinding.hdCommentTv.text.toString() == "2" }
        val seeded = row("comments", "comment_id", 4)
        // After the admin's comment, the seeded comment 4 moves to position 1, because the new
        // comment is listed first.
        clickRow(a.mBinding.commentRecycler, 1, R.id.ivMore)
        dialogTap("删除评论")
        tap(a.window.decorView, "确定")
        waitFor("deleted by admin") { seeded.get("is_del")?.asInt == 1 && a.mBinding.hdCommentTv.text.toString() == "1" }
        a.finish()

        // the author deletes their own
        signIn("13800000004", "user123")
        a = detail(1)
        a.comment("我写错了")
        waitFor("own comment") { a.mBinding.hdCommentTv.text.toString() == "2" }
        val own = rows("comments").last()
        // Position 0 holds the user's newest comment.
        clickRow(a.mBinding.commentRecycler, 0, R.id.ivMore)
        dialogTap("删除评论")
        tap(a.window.decorView, "确定")
        waitFor("deleted by author") { own.get("is_del")?.asInt == 1 && a.mBinding.hdCommentTv.text.toString() == "1" }
    }

    private fun titleBarButton(a: HomeDetailActivity): View {
        val bar = a.mBinding.titleBar
        return (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageView }
    }

    @Test
    fun c10_manageAnArticle_reportDeleteBan() {
        // a reader reports it from the more button
        signIn("13800000004", "user123")
        var a = detail(2)
        // A reader gets the more button; the admin below does not and uses the title bar button
        // instead.
        assertEquals(View.VISIBLE, a.mBinding.ivMore.visibility)
        assertTrue(a.mBinding.ivMore.performClick()); idle()
        dialogTap("举报")
        val report = startedOf(ReportActivity::class.java)
        // The report carries the article id "2" with type "7".
        assertEquals(listOf("2", "7"), listOf(report.getStringExtra("id"), report.getStringExtra("type")))
        a.finish()

        // the admin bans its author from the title bar, then deletes it
        signIn("13800000001", "admin123")
        a = detail(2)
        assertEquals(View.GONE, a.mBinding.ivMore.visibility)
        assertTrue(titleBarButton(a).performClick()); idle()
        dialogTap("封禁")
        // Banning the author finishes the detail screen, so a new one is built for the delete.
        waitFor("banned") { row("users", "uid", 2).get("status")?.asInt == 0 && a.isFinishing }
        a = detail(2)
        assertTrue(titleBarButton(a).performClick()); idle()
        dialogTap("删除")
        tap(a.window.decorView, "确定")
        waitFor("deleted") { row("introduces", "introduce_id", 2).get("is_del")?.asInt == 1 && a.isFinishing }

        // an author deletes their own
        signIn("13800000003", "user123")
        // Article 3 is given to uid 3, so the signed-in user is its author.
        row("introduces", "introduce_id", 3).addProperty("create_uid", 3)
        a = detail(3)
        assertTrue(a.mBinding.ivMore.performClick()); idle()
        dialogTap("删除")
        tap(a.window.decorView, "确定")
        waitFor("author deleted") { row("introduces", "introduce_id", 3).get("is_del")?.asInt == 1 && a.isFinishing }
    }

    @Test
    fun c11_shareAndForwardIntoTheSquare() {
        signIn("13800000004", "user123")
        val a = detail(1)
        tap(a.window.decorView, "分享")
        dialogTap("微信")
        // In the test environment, the share ends with the 取消分享 toast.
        assertEquals("取消分享", lastToast())
        // the title bar's button shares too, and offers forwarding
        assertTrue(titleBarButton(a).performClick()); idle()
        dialogTap("转发")
        val fwd = startedOf(RetransmissionActivity::class.java)
        assertEquals("introduce", fwd.getStringExtra("type"))
        assertEquals("新学期开学须知", fwd.getParcelableExtra<HomeDetail>("obj")!!.title)

        // The screen is built from the forwarded intent itself, so it gets the same type and
        // article extras.
        val r = Robolectric.buildActivity(RetransmissionActivity::class.java, fwd).setup().get()
        idle()
        assertTrue(text(r.window.decorView, "新学期开学须知"))
        val before = rows("seedings").size
        r.type("说点什么吧", "推荐大家看看")
        tap(r.window.decorView, "发布")
        // The forward is counted against the number of seeding rows taken before posting.
        waitFor("forwarded") { rows("seedings").size == before + 1 }
        assertEquals("推荐大家看看", rows("seedings").last().get("content").asString)
    }

    @Test
    fun c12_openAUsersPageFromCommentNameOrAvatar() {
        signIn("13800000004", "user123")
        val a = detail(1)
        waitFor("comments") { a.mBinding.commentRecycler.adapter!!.itemCount > 0 }
        clickRow(a.mBinding.commentRecycler, 0, R.id.item_username)
        // The username and the avatar both open the commenter's page with userId 3.
        assertEquals(3, startedOf(UserActivity::class.java).getIntExtra("userId", 0))
        clickRow(a.mBinding.commentRecycler, 0, R.id.item_avatar)
        assertEquals(3, startedOf(UserActivity::class.java).getIntExtra("userId", 0))
    }

    // ---- rules and error paths

    @Test
    fun signedOutActionsAskForLogin() {
        // No one is signed in here.
        val a = detail(1)
        for (label in listOf("点赞", "收藏", "+关注")) {
            tap(a.window.decorView, label)
            // Each action must start login; startedOf throws otherwise.
            startedOf(LoginActivity::class.java)
        }
        a.comment("未登录的评论")
        startedOf(LoginActivity::class.java)
        clickRow(a.mBinding.commentRecycler, 0, R.id.item_avatar)
        startedOf(LoginActivity::class.java)
        // The store still holds only the one seeded introduce comment and no introduce reactions.
        assertEquals(1, rows("comments").count { it.get("t").asString == "introduce" })
        assertTrue(rows("reactions").none { it.get("t").asString == "introduce" })
    }

    @Test
    fun commentRulesAndServerRefusals() {
        signIn("13800000004", "user123")
        val a = detail(1)
        // a blank comment is not sent
        a.comment("   ")
        assertEquals("请先输入您要评论的内容!", lastToast())
        // A blank comment keeps the dialog open, so it is dismissed by hand before the next step.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // a muted user's comment is refused by the server, and the refusal reaches the toast
        row("users", "uid", 4).addProperty("status", 3)
        a.comment("被禁言了")
        waitFor("refusal") { lastToast() == "您已被禁止评论" }
        // The comment count stays at 1.
        assertEquals("1", a.mBinding.hdCommentTv.text.toString())
        a.finish()
        // an admin cannot ban another admin's (here: their own) article author
        signIn("13800000001", "admin123")
        val b = detail(3)
        assertTrue(titleBarButton(b).performClick()); idle()
        dialogTap("封禁")
        // The refusal keeps the detail open, unlike a successful ban.
        waitFor("refused") { lastToast() == "不能处理管理员" }
        assertTrue(!b.isFinishing)
    }
}
