// Stand-in for UpdateAppUtils (update): init(context), getInstance(), apkUrl, updateTitle,
// updateContent, updateConfig and update(). update() shows the title and text in a dialog on the
// activity in front; its update button downloads the APK from the URL with the system
// DownloadManager.
package update

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import model.UpdateConfig

/**
 * Keeps one shared set of fields; init must run first so lifecycle callbacks track the resumed
 * activity, and update() does nothing if none is resumed. A forced config drops the second button
 * and makes the dialog not cancelable; an empty URL makes the update button do nothing.
 */
object UpdateAppUtils {

    private var context: Context? = null
    private var topActivity: Activity? = null
    private var apkUrl = ""
    private var title = ""
    private var content = ""
    private var config = UpdateConfig()

    fun init(context: Context) {
        this.context = context.applicationContext
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    topActivity = activity
                }

                override fun onActivityPaused(activity: Activity) {
                    if (topActivity === activity) topActivity = null
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
    }

    fun getInstance(): UpdateAppUtils = this

    fun apkUrl(apkUrl: String?): UpdateAppUtils {
        this.apkUrl = apkUrl ?: ""
        return this
    }

    fun updateTitle(title: String?): UpdateAppUtils {
        this.title = title ?: ""
        return this
    }

    fun updateContent(content: String?): UpdateAppUtils {
        this.content = content ?: ""
        return this
    }

    fun updateConfig(config: UpdateConfig): UpdateAppUtils {
        this.config = config
        return this
    }

    fun update() {
        val activity = topActivity ?: return
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(!config.force)
            .setPositiveButton("立即更新") { _, _ -> download(activity) }
        if (!config.force) builder.setNegativeButton("暂不更新", null)
        builder.show()
    }

    private fun download(context: Context) {
        if (apkUrl.isEmpty()) return
        val request = DownloadManager.Request(Uri.parse(apkUrl))
            .setTitle(title)
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
