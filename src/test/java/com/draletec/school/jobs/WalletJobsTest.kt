/*
 * Drives the wallet, recharge, withdrawal, bill, VIP and paid-content screens under Robolectric as
 * seeded users. It checks both what the screens show and the rows the test server keeps: users,
 * orders, payAttempts, bills and purchases. The private helpers tap views, wait for asynchronous
 * answers with waitFor, and read back coins or bill titles. To do that they launch their own
 * MyWalletActivity or AmountDetailsActivity and destroy it before returning, which lets H6 and H7
 * use them after closing their own screen. Every test signs in before the screen it checks, except
 * the last, which first opens the wallet signed out.
 */
package com.draletec.school.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletec.school.AppTest
import com.draletec.school.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.bean.CommentItem
import com.draletec.school.ui.mine.VipCenterActivity
import com.draletec.school.ui.square.SquareMoodDetailActivity
import com.draletec.school.ui.subject.CourseDetailActivity
import com.draletec.school.ui.subject.CourseDetailContentFragment
import com.draletec.school.ui.user.AmountDetailsActivity
import com.draletec.school.ui.user.MyWalletActivity
import com.draletec.school.ui.user.MyWalletBindActivity
import com.draletec.school.ui.user.RechargeActivity
import com.draletec.school.ui.user.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Jobs H1-H7: wallet, recharge, withdrawal, bills, VIP, paid content. */
class WalletJobsTest : AppTest() {

    /**
     * Calls rows on every use instead of keeping a row. The first call throws
     * NoSuchElementException when no row has that uid.
     */
    private fun user(uid: Int) = rows("users").first { it["uid"].asInt == uid }

    /**
     * Reads a money column as a double. For example, user 3's now_money is 10.0 before H3's
     * withdrawal of 3 leaves 7.0.
     */
    private fun money(uid: Int, key: String) = user(uid)[key].asDouble

    /**
     * Robolectric hands out each started intent once, so successive calls return successive
     * starts; H1 reads one back after each tap.
     */
    private fun Activity.nextStarted(): Intent = shadowOf(this).nextStartedActivity

    private fun RecyclerView.clickItem(position: Int) {
        // A row gets a view holder only after the list has laid out its data, so this waits for it
        // before clicking the row view.
        waitFor("item $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Clicks what a user taps to reach [text]: the view showing it or the row holding it. */
    private fun Activity.tap(text: String) {
        var v = view(text)
        // Climbs from the view holding the text to the first ancestor with a click listener,
        // because a label inside a clickable row has none itself. The cast fails if no view up to
        // the window has one.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        waitFor { true }
    }

    /** The bill titles the details screen lists under its first tab ("全部"). */
    private fun billTitles(): List<String> {
        val c = launch(AmountDetailsActivity::class.java)
        // The lookup runs again on every check because the tab fragments and their views appear
        // only after launch. The first fragment holding R.id.recycler_view is taken as the first
        // tab.
        val rv = { c.get().supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) } }
        waitFor("bills") { rv()?.findViewHolderForAdapterPosition(0) != null }
        // Titles come from the adapter's data rather than the bound rows, so bills below the
        // screen are listed too. H6 and H7 read the first entry for the bill just made.
        val titles = (rv()!!.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.draletec.school.bean.BillItem).title }
        c.pause().stop().destroy()
        return titles
    }

    private fun walletCoins(): String {
        val c = launch(MyWalletActivity::class.java)
        // Waits for the wallet data before reading balanceText, the coins line: for example, 5.00
        // for user 3 in H1.
        waitFor("wallet") { c.get().viewModel.walletDetailData.value != null }
        return c.get().mBinding.balanceText.text.toString().also { c.pause().stop().destroy() }
    }

    /** Taps [v] and waits for the app's answer: the loading dialog it shows is closed again. */
    private fun answerTo(v: View) {
        // Clears earlier dialogs so that one closed before this tap cannot satisfy the wait. The
        // condition needs at least one dialog to have been shown, so a tap that shows none never
        // satisfies it.
        ShadowDialog.reset()
        v.performClick()
        waitFor("answer") { ShadowDialog.getShownDialogs().run { isNotEmpty() && none { it.isShowing } } }
    }

    /** Opens VIP for the chosen [level] in the pay dialog by the way of paying [way]. */
    private fun Activity.payVip(level: String, way: Int) {
        click("开通会员")
        // The pay dialog is found by the level name it shows. The way argument is the id of a pay
        // choice in it: R.id.viewZfb, R.id.viewMoney or R.id.viewXB in H5.
        val d = dialogWith(level)
        d.findViewById<View>(way).performClick()
        answerTo(d.findViewById(R.id.tvPay))
    }

    private fun RecyclerView.clickChild(position: Int, id: Int) {
        // Measures and lays out the list at once at 1080 by 4000 pixels instead of waiting, so
        // rows down to that height get view holders. A position below that still yields null, and
        // the !! throws.
        measure(0, 0); layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        waitFor { true }
    }

    /**
     * Searches depth first in child order and returns the first EditText, or null when the tree
     * has none. This is how the bind prompt's input field is found.
     */
    private fun firstEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstEdit(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun `H1 the wallet shows coins and income and opens recharge, withdraw and details`() {
        signIn("13800000003", "user123")
        val c = launch(MyWalletActivity::class.java)
        val a = c.get()
        // User 3 starts with 5.00 coins and 10.00 income. The wait also covers the wallet data
        // arriving after launch.
        waitFor("balances") { a.mBinding.balanceText.text.toString() == "5.00" && a.mBinding.incomeText.text.toString() == "10.00" }
        // Each tap starts one screen, and nextStarted reads the starts back in the same order.
        a.tap("充值")
        assertEquals(RechargeActivity::class.java.name, a.nextStarted().component!!.className)
        a.tap("提现")
        assertEquals(WithdrawActivity::class.java.name, a.nextStarted().component!!.className)
        a.tap("收支明细")
        assertEquals(AmountDetailsActivity::class.java.name, a.nextStarted().component!!.className)
        c.pause().stop().destroy()
    }

    @Test
    fun `H2 a recharge by WeChat Pay and by Alipay creates the order and reaches the payment, which answers unpaid`() {
        signIn("13800000004", "user123")
        val c = launch(RechargeActivity::class.java)
        val a = c.get()
        // There are three recharge tiers. Position 1 is the second tier, which the orders below
        // record as source_id 2.
        waitFor("tiers") { a.mBinding.amountRecyclerView.adapter!!.itemCount == 3 }
        a.mBinding.amountRecyclerView.clickItem(1)
        // The first attempt goes with WeChat Pay, chosen without any tap. alipayIcon then switches
        // the second attempt to Alipay.
        answerTo(a.view("立即充值"))
        a.mBinding.alipayIcon.performClick()
        answerTo(a.view("立即充值"))
        // The wait ends once a log message carries 6001, the resultStatus that PayTask gives.
        waitFor("Alipay's answer") { ShadowLog.getLogs().any { "6001" in it.msg } }
        // Both attempts reached a payment, yet each order stays at status 0 and user 4's coins
        // stay at 0.0.
        assertEquals(listOf("weixin", "alipay"), rows("payAttempts").map { it["pay_type"].asString })
        assertEquals(listOf("4 2 weixin 0", "4 2 alipay 0"), rows("orders").map { o -> listOf("uid", "source_id", "pay_type", "status").joinToString(" ") { o[it].asString } })
        assertEquals(0.0, money(4, "xuebi"), 0.0)
        c.pause().stop().destroy()
    }

    @Test
    fun `H3 bind an Alipay account, choose it and withdraw part of the income`() {
        signIn("13800000003", "user123")
        val wc = launch(WithdrawActivity::class.java)
        val w = wc.get()
        w.mBinding.viewBindAccount.performClick()
        // Choosing an account starts the bind screen for a result. The request is taken from the
        // shadow so the test can build that screen itself from the same intent.
        val req = shadowOf(w).nextStartedActivityForResult
        assertEquals(MyWalletBindActivity::class.java.name, req.intent.component!!.className)

        val bc = Robolectric.buildActivity(MyWalletBindActivity::class.java, req.intent).setup()
        val b = bc.get()
        assertEquals("未绑定", b.mBinding.tvZfbStatus.text.toString())
        b.mBinding.zfbSelectView.performClick()
        waitFor("bind prompt") { firstEdit(b.window.decorView) != null }
        firstEdit(b.window.decorView)!!.setText("xm@alipay")
        b.tap("确定")
        // The bind request is done once the status text turns to 已绑定. The users row then holds the
        // account in zhifubao.
        waitFor("bound") { b.mBinding.tvZfbStatus.text.toString() == "已绑定" }
        assertEquals("xm@alipay", user(3)["zhifubao"].asString)
        b.mBinding.zfbSelectView.performClick()
        // Once an account is bound, choosing Alipay again finishes the bind screen. receiveResult
        // below hands its result code and intent to the withdraw screen, which then shows 支付宝 as
        // the way.
        assertTrue(b.isFinishing)
        shadowOf(w).receiveResult(req.intent, shadowOf(b).resultCode, shadowOf(b).resultIntent)
        bc.pause().stop().destroy()

        assertEquals("支付宝", w.mBinding.tvPayType.text.toString())
        // Withdraws 3 of user 3's 10.00 income, which leaves now_money at 7.0.
        w.type("请输入提现金额", "3")
        w.type("请输入姓名", "小明")
        w.type("请输入账号", "xm@alipay")
        w.mBinding.btnWithdraw.performClick()
        waitFor("withdrawn") { w.isFinishing }
        assertEquals("提现申请已提交", lastToast())
        val bill = rows("bills").last()
        assertEquals(listOf("balance_withdrawal", "2", "xm@alipay", "小明"),
            listOf("type", "tx_type", "tx_account", "tx_name").map { bill[it].asString })
        assertEquals(7.0, money(3, "now_money"), 0.0)
        wc.pause().stop().destroy()
    }

    @Test
    fun `H4 the bill details list each tab's bills`() {
        signIn("13800000003", "user123")
        val c = launch(AmountDetailsActivity::class.java)
        val a = c.get()
        val lists = { a.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) } }
        waitFor("bill list") { lists().firstOrNull()?.findViewHolderForAdapterPosition(0) != null }
        assertTrue(viewWithText(lists().first(), "充值学币") != null)
        c.pause().stop().destroy()
    }

    @Test
    fun `H5 VIP levels come from the server, by Alipay the order stays unpaid, by balance a dear level is refused and a cheap one opens, by coins it renews`() {
        signIn("13800000002", "user123")
        // tapped before the levels arrive (the server held meanwhile): nothing to pay for yet
        val c = synchronized(server.store) { launch(VipCenterActivity::class.java).also { it.get().mBinding.openVipTv.performClick() } }
        val a = c.get()
        // There are three levels. Position 1 is 年度会员 and position 0 is 月度会员, as the dialogs found
        // by those names show.
        waitFor("levels") { a.mBinding.amountRecycler.adapter!!.itemCount == 3 }
        a.mBinding.amountRecycler.clickItem(1)
        a.payVip("年度会员", R.id.viewZfb)
        val order = rows("orders").last()
        // An Alipay VIP order records kind vip with level_id 2 for the second level, and it stays
        // unpaid at status 0.
        assertEquals(listOf("vip", "2", "alipay", "0"), listOf("kind", "level_id", "pay_type", "status").map { order[it].asString })
        a.payVip("年度会员", R.id.viewMoney)
        assertEquals("余额不足", lastToast())
        // After the refused year by balance, user 2 has no level: the field is missing or JSON
        // null.
        assertTrue(user(2)["level"] == null || user(2)["level"].isJsonNull)
        a.mBinding.amountRecycler.clickItem(0)
        a.payVip("月度会员", R.id.viewMoney)
        // The month by balance succeeds, giving level 1, its name, and is_money_level 1.
        assertEquals(listOf("1", "月度会员", "1"), listOf("level", "level_name", "is_money_level").map { user(2)[it].asString })
        // renewed by coins (学币), which pay where the cash left (12.00) no longer does
        a.payVip("月度会员", R.id.viewXB)
        assertEquals("xuebi", rows("orders").last()["pay_type"].asString)
        c.pause().stop().destroy()
        val w = launch(MyWalletActivity::class.java)
        // After both payments the wallet shows income 12.00 and coins 2.00. The wait covers the
        // wallet data arriving.
        waitFor("balance less the price") { w.get().mBinding.incomeText.text.toString() == "12.00" }
        assertEquals("2.00", w.get().mBinding.balanceText.text.toString())
        w.pause().stop().destroy()
    }

    @Test
    fun `H6 unlocking a paid comment is charged to the coins and shows the comment`() {
        signIn("13800000003", "user123")
        val c = Robolectric.buildActivity(SquareMoodDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SquareMoodDetailActivity::class.java).putExtra("seedingId", 1)).setup()
        val rv = c.get().mBinding.rvComment
        // Finds comment_id 2 in the adapter's data on every call, so the position stays right
        // after the list is reloaded.
        val paid = { (rv.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CommentItem).comment_id == 2 } }
        waitFor("comments") { paid() >= 0 }
        rv.clickChild(paid(), R.id.tv_buy)
        waitFor("bought") { lastToast() == "购买成功" }
        // Waits for the list to hold that comment with is_fee 0, its unlocked state.
        waitFor("unlocked") { paid() >= 0 && ((rv.adapter as BaseQuickAdapter<*, *>).data[paid()] as CommentItem).is_fee == 0 }
        // Lays the list out again so the row is bound with the unlocked data before its views are
        // checked.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(paid())!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.buy_view).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_list).visibility)
        c.pause().stop().destroy()
        // The coins fall from 5.00 to 4.00, so the unlock cost 1.00.
        assertEquals("4.00", walletCoins())
        assertEquals("解锁评论", billTitles().first())
        assertEquals(21.0, money(2, "xuebi"), 0.0)
    }

    @Test
    fun `H7 buying a course paper is charged to the coins and listed in the bills`() {
        signIn("13800000003", "user123")
        val c = Robolectric.buildActivity(CourseDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity::class.java)
            .putExtra("id", 1).putExtra("subjectId", 1).putExtra("typeId", 1).putExtra("type", 1)
            .putExtra("name", "数学").putExtra("title", "2024年湖北高一期中联考")).setup()
        // Waits until the paper's content fragment shows tvAll, whose click opens the pay dialog.
        waitFor("paper") { c.get().supportFragmentManager.fragments.any { it is CourseDetailContentFragment && it.mBinding.tvAll.visibility == View.VISIBLE } }
        val content = c.get().supportFragmentManager.fragments.first { it is CourseDetailContentFragment } as CourseDetailContentFragment
        content.mBinding.tvAll.performClick()
        waitFor { true }
        // The pay dialog is the newest dialog, and its tvMoney names the price, 2.00.
        val pay = ShadowDialog.getLatestDialog()
        assertEquals("需要支付2.00元", pay.findViewById<TextView>(R.id.tvMoney).text.toString())
        pay.findViewById<View>(R.id.tvPay).performClick()
        waitFor("unlocked paper") { c.get().viewModel.courseDetailData.value!!.isBuyQuestion }
        assertTrue(rows("purchases").any { it["uid"].asInt == 3 && it["type"].asInt == 1 && it["pascal_attr_id"].asInt == 1 })
        c.pause().stop().destroy()
        // The result 3.00 is user 3's 5.00 coins less the 2.00 the dialog asked for.
        assertEquals("3.00", walletCoins())
        assertEquals("购买试卷", billTitles().first())
    }

    @Test
    fun `sign-in is required, the withdraw form and bind prompt check their fields, the server's refusal reaches the toast`() {
        val out = launch(MyWalletActivity::class.java)
        // Opened signed out, the wallet answers with the sign-in toast.
        waitFor("login prompt") { lastToast() == "请先登录" }
        out.pause().stop().destroy()

        signIn("13800000003", "user123")
        val bc = launch(MyWalletBindActivity::class.java)
        bc.get().mBinding.tvWxStatus.performClick()
        waitFor("bind prompt") { firstEdit(bc.get().window.decorView) != null }
        // Confirming the prompt with its field left empty is refused with a toast.
        bc.get().tap("确定")
        assertEquals("请输入正确的账号", lastToast())
        bc.pause().stop().destroy()

        val wc = launch(WithdrawActivity::class.java)
        val w = wc.get()
        // Each send taps withdraw and returns the newest toast. The form checks the amount, then
        // the way, then the name, then the account, with one toast per tap.
        val send = { w.mBinding.btnWithdraw.performClick(); waitFor { true }; lastToast() }
        assertEquals("请输入正确的提现金额", send())
        // An amount of 100 passes the form although user 3 holds 10.00; only the server's answer
        // refuses it.
        w.type("请输入提现金额", "100")
        assertEquals("请输入选择提现方式", send())
        w.mBinding.viewWx.performClick()
        waitFor { true }
        // Choosing WeChat shows tvRemind.
        assertEquals(View.VISIBLE, w.mBinding.tvRemind.visibility)
        assertEquals("请输入收款姓名", send())
        w.type("请输入姓名", "小明")
        assertEquals("请输入收款账号", send())
        w.type("请输入账号", "xm-wx")
        w.mBinding.btnWithdraw.performClick()
        waitFor("refusal") { lastToast() == "余额不足" }
        // The refusal leaves no WeChat account saved, no withdrawal bill, and now_money at 10.0.
        assertEquals(null, user(3)["weixin"]?.takeUnless { it.isJsonNull })
        assertTrue(rows("bills").none { it["type"].asString == "balance_withdrawal" })
        assertEquals(10.0, money(3, "now_money"), 0.0)
        wc.pause().stop().destroy()
    }
}
