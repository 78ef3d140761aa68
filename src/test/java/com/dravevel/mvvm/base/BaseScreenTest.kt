/*
 * Runs both base classes under Robolectric through minimal subclasses that record which hooks ran,
 * then checks the hook order, the dialog events and the repeat resume.
 */
package com.dravevel.mvvm.base

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.draletec.school.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * BaseActivity and BaseFragment create the view model from their type argument and call the
 * subclass hooks in order; defUI's events show and dismiss the loading dialog; lazyLoadData runs
 * once, on the first resume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseScreenTest {

    /**
     * Borrows the loading dialog's layout as its content. The calls list records the hooks in the
     * order they run.
     */
    class TestActivity : BaseActivity<BaseViewModel, ViewBinding>() {
        val calls = mutableListOf<String>()
        override fun layoutId() = R.layout.custom_progress_dialog_view
        override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
        override fun initData() { calls += "initData" }
    }

    /**
     * Records initView and lazyLoadData the same way TestActivity records its hooks.
     */
    class TestFragment : BaseFragment<BaseViewModel, ViewBinding>() {
        val calls = mutableListOf<String>()
        override fun layoutId() = R.layout.custom_progress_dialog_view
        override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
        override fun lazyLoadData() { calls += "lazyLoadData" }
    }

    @Test
    fun activityCreatesViewModelAndDrivesLoadingDialog() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        assertEquals(listOf("initView", "initData"), activity.calls)
        // The content frame has a child once the layout is set.
        assertTrue(activity.findViewById<FrameLayout>(android.R.id.content).childCount > 0)

        // Calling the event notifies its observers. The dialog the activity shows in answer is the
        // newest one ShadowDialog knows.
        activity.viewModel.defUI.showDialog.call()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.viewModel.defUI.dismissDialog.call()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun fragmentLoadsLazilyOnce() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = TestFragment()
        // commitNow attaches the fragment at once, so its view exists and it follows the activity
        // into resume.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A second resume after a pause leaves the list with a single lazyLoadData entry.
        controller.pause().resume()
        assertEquals(listOf("initView", "lazyLoadData"), fragment.calls)
        // toastEvent and toast are the same object, so observing either one sees the same events.
        assertTrue(fragment.viewModel.defUI.toastEvent === fragment.viewModel.defUI.toast)
    }
}
