package com.draletec.school.tasks

import android.app.Application
import com.draletec.school.converter.RequestConverter
import com.google.gson.Gson
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Download records outlive the controller that wrote them (a restart), newest first, one per saved
 * file; request bodies go out as UTF-8 JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TasksManagerTest {

    @Test
    fun recordsSurviveRestart() {
        val context = RuntimeEnvironment.getApplication()
        val writer = TasksManager.TasksManagerDBController(context)
        writer.addTask("http://h/a.pdf", "/sdcard/Download/campusapp/a.pdf", "a.pdf", 1000L)
        writer.addTask("http://h/b.pdf", "/sdcard/Download/campusapp/b.pdf", "b.pdf", 2000L)
        writer.addTask("http://h/a2.pdf", "/sdcard/Download/campusapp/a.pdf", "a.pdf", 3000L)

        val tasks = TasksManager.TasksManagerDBController(context).allTasks
        assertEquals(listOf("a.pdf", "b.pdf"), tasks.map { it.fileName })
        assertEquals(listOf(3000L, 2000L), tasks.map { it.time })
        assertEquals("http://h/a2.pdf", tasks[0].url)
        assertEquals("/sdcard/Download/campusapp/b.pdf", tasks[1].path)
    }

    @Test
    fun requestBodyIsJson() {
        val gson = Gson()
        val body = RequestConverter(gson, gson.getAdapter(Map::class.java)).convert(mapOf("name" to "张三"))
        val buffer = Buffer()
        body.writeTo(buffer)
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        assertEquals("{\"name\":\"张三\"}", buffer.readUtf8())
    }
}
