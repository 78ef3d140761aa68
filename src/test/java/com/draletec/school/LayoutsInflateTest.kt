package com.draletec.school

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every fragment, header, list item and dialog layout inflates; the data-binding ones through the
 * mapper into their generated-style binding, which then binds without a view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {
    private val others = setOf("custom_progress_dialog_view", "gv_filter_image", "layout_empty", "layout_square_title")

    private fun pascal(name: String) = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }

    @Test
    fun inflateAll() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        var count = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name
            val id = field.getInt(null)
            when {
                name.startsWith("fragment_") || name.startsWith("head_") -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, false)
                    assertEquals(name, pascal(name) + "BindingImpl", binding.javaClass.simpleName)
                    binding.executePendingBindings()
                    assertNull(name, binding.root.tag)
                }
                (name.startsWith("item_") || name.startsWith("dialog_") || name in others) && !name.contains("dialogx") ->
                    inflater.inflate(id, parent, false) as View
                else -> continue
            }
            count++
        }
        assertTrue(count >= 74)
    }
}
