/*
 * Calls launchOnlyresult on a bare BaseViewModel with fake responses and records data, error, and
 * the dialog and completion events in the order they arrive.
 */
package com.dravevel.mvvm.base

import android.app.Application
import com.dravevel.mvvm.b.ResponseThrowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ConnectException
import com.dravevel.mvvm.a.GlobalConfig

/**
 * launchOnlyresult hands data() of a success to success, turns a non-success code or a thrown
 * exception into a ResponseThrowable for error, and always completes and dismisses the loading
 * dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    /**
     * A fake response that succeeds only for code 200; any other code, such as 2007, counts as a
     * failure.
     */
    private class Result(val code: Int, val message: String, val data: String?) : BaseResponse<String?> {
        override fun code() = code
        override fun msg() = message
        override fun data() = data
        override fun isSuccess() = code == 200
    }

    private val viewModel = BaseViewModel()
    private var data: String? = null
    private var error: ResponseThrowable? = null
    private var events = mutableListOf<String>()

    private fun run(block: suspend () -> BaseResponse<String?>) {
        // The observers go on before the launch because show is expected as the first event.
        viewModel.defUI.showDialog.observeForever { events += "show" }
        viewModel.defUI.dismissDialog.observeForever { events += "dismiss" }
        viewModel.launchOnlyresult({ block() }, { data = it }, { error = it }, { events += "complete" }, true)
    }

    @Test
    fun successGivesData() {
        run { Result(200, "ok", "x") }
        assertEquals("x", data)
        assertNull(error)
        // complete comes before dismiss.
        assertEquals(listOf("show", "complete", "dismiss"), events)
    }

    @Test
    fun failureCodeReachesError() {
        run { Result(2007, "请先登录", null) }
        assertNull(data)
        // The response's code and msg carry over unchanged into the ResponseThrowable.
        assertEquals(2007, error!!.code())
        assertEquals("请先登录", error!!.msg())
        assertEquals(listOf("show", "complete", "dismiss"), events)
    }

    @Test
    fun thrownExceptionReachesError() {
        run { throw ConnectException() }
        // A thrown ConnectException becomes code GlobalConfig.NETWORK_ERROR.
        assertEquals(GlobalConfig.NETWORK_ERROR, error!!.code())
        assertTrue(events.contains("dismiss"))
        // toastEvent returns the same object on each read, and getDefUI().showToastEvent is that
        // same object.
        assertSame(viewModel.defUI.toastEvent, viewModel.defUI.toastEvent)
        assertSame(viewModel.defUI.toastEvent, viewModel.getDefUI().showToastEvent)
    }
}
