package com.draletec.school

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Every fragment of the app is added to a plain host and resumes, with its layout and binding,
 * against the stand-in server.
 */
class FragmentsLaunchTest : AppTest() {
    private val fragments = """
        chat.MessageFragment home.HomeContentFragment home.HomeFragment mine.MineFragment mine.buy.MyBuyFragment
        mine.collection.NewsFragment mine.collection.PostsFragment mine.conpon.CouponFragment shell.ShellHomeFragment
        shell.ShellSquareFragment square.MyAnswerFragment square.MyTaskFragment square.SquareAnswerFragment
        square.SquareContentFragment square.SquareFragment square.SquareRecommendFragment square.SquareTopicFragment
        subject.CourseDetailAnswerFragment subject.CourseDetailCommentFragment subject.CourseDetailContentFragment
        subject.SubjectFragment user.AmountDetailFragment user.MyPublishAnswerFragment user.MyPublishArticleFragment
        user.MyPublishMoodFragment user.UserArticleFragment user.UserMoodFragment
    """.trim().split(Regex("\\s+"))

    @Test
    fun launchAll() {
        server.url()
        val failed = mutableListOf<String>()
        for (name in fragments) {
            try {
                val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
                controller.get().setTheme(R.style.AppTheme)
                val activity = controller.setup().get()
                val fragment = Class.forName("com.draletec.school.ui.$name").getDeclaredConstructor().newInstance() as Fragment
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                ShadowLooper.idleMainLooper()
                assertEquals(name, true, fragment.isResumed && fragment.view != null)
            } catch (e: Throwable) {
                failed += name + ": " + generateSequence(e) { it.cause }.last().toString().take(300)
            }
        }
        assertEquals(failed.joinToString("\n"), 0, failed.size)
    }
}
