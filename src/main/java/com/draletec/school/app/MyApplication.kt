package com.draletec.school.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.draletec.school.util.UserPrefs
import com.liulishuo.filedownloader.q
import com.tencent.bugly.crashreport.CrashReport
import update.b_2

/**
 * Write "请先登录" plain, no angle-bracket.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        UserPrefs.instance.initReplacements()

        MultiDex.install(this)

        // context is assigned before restoreSession and the later initialisers, so anything they
        // reach through getContext() is already set; getContext() before onCreate throws
        // UninitializedPropertyAccessException.
        context = applicationContext

        UserPrefs.instance.restoreSession()

        // 对话框全局配置
        com.kongzue.dialogx.a.c(this)
        com.kongzue.dialogx.a.d = com.kongzue.dialogx.a.a_2.VIEW
        com.kongzue.dialogx.a.u = true
        com.kongzue.dialogx.a.b = com.kongzue.dialogx.c.a()
        com.kongzue.dialogx.a.c = com.kongzue.dialogx.a.b_2.AUTO
        com.kongzue.dialogx.a.g = false

        b_2.i(applicationContext)
        q.i(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    companion object {
        /**
         * lateinit, so it is non-null only once onCreate has run.
         */
        private lateinit var context: Context
        fun getContext() = context
    }
}
