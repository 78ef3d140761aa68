/*
 * Sets up app-wide state and third-party libraries once per process: user preferences and the
 * saved session first, then dialog defaults, update checks, downloads and crash reporting.
 */
package com.draletec.school.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.draletec.school.util.UserPrefs
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.bugly.crashreport.CrashReport
import update.UpdateAppUtils

class MyApplication : Application() {

    /**
     * Installs MultiDex here, before onCreate, so that classes in secondary dex files can load
     * from the start.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        UserPrefs.instance.initReplacements()

        context = applicationContext

        UserPrefs.instance.restoreSession()

        // 对话框全局配置
        com.kongzue.dialogx.DialogX.init(this)
        com.kongzue.dialogx.DialogX.implIMPLMode = com.kongzue.dialogx.DialogX.IMPL_MODE.VIEW
        com.kongzue.dialogx.DialogX.useHaptic = true
        com.kongzue.dialogx.DialogX.globalStyle = com.kongzue.dialogx.style.MaterialStyle()
        com.kongzue.dialogx.DialogX.globalTheme = com.kongzue.dialogx.DialogX.THEME.AUTO
        // False lets several pop tips show at the same time instead of each new one replacing the
        // last.
        com.kongzue.dialogx.DialogX.onlyOnePopTip = false

        UpdateAppUtils.init(applicationContext)
        FileDownloader.setup(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    companion object {
        /**
         * Assigned in onCreate; getContext throws UninitializedPropertyAccessException if it is
         * called before then.
         */
        private lateinit var context: Context
        fun getContext() = context
    }
}
