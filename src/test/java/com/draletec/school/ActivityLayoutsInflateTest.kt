package com.draletec.school

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draletec.school.databinding.ActivitySelectSubjectBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every screen layout inflates through the mapper into its generated-style binding, which then
 * binds without a view model; the one plain view binding finds its views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityLayoutsInflateTest {

    private fun pascal(name: String) = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }

    @Test
    fun inflateAll() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        var count = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name
            if (!name.startsWith("activity_") || name == "activity_select_subject") continue
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), parent, false)
            assertEquals(name, pascal(name) + "BindingImpl", binding.javaClass.simpleName)
            binding.executePendingBindings()
            assertNull(name, binding.root.tag)
            count++
        }
        assertEquals(52, count)
        ActivitySelectSubjectBinding.inflate(inflater).recyclerView
    }
}
