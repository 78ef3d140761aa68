/*
 * Starts, finishes and looks up activities from anywhere in the app without a caller-supplied
 * context. Most methods call getCurrentActivity, which reads the framework's ActivityThread record
 * map by reflection and returns the first record that is not paused. That activity serves as both
 * the Intent's context and the starter. When no activity is found, the navigation calls do
 * nothing, while finishIfNotMain and the preview methods assert it is non-null. Login-gated
 * methods read AppConfig.loginStatusLiveData and send the user to LoginActivity instead. Photo
 * previews pass a URL list, optionally rewritten with an AppConfig suffix, to ImageViewerHelper.
 */
package com.draletec.school.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.draletec.school.app2.AppConfig
import com.draletec.school.ui.common.CommonWebActivity
import com.draletec.school.ui.main.MainActivity
import com.draletec.school.ui.shell.ShellMainActivity
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.ui.user.UserActivity
import com.draggable.library.extension.ImageViewerHelper
import java.lang.reflect.InvocationTargetException

/**
 * 页面导航工具类 - 封装Activity间的跳转逻辑
 */
object ActivityNavigator {
    /**
     * Returns the object itself, so ActivityNavigator.instance.foo() and ActivityNavigator.foo()
     * reach the same singleton.
     */
    val instance get() = this

    /**
     *  功能：结束当前Activity
     */
    fun finishCurrentActivity() {
        getCurrentActivity()?.finish()
    }

    /**
     * 如果当前Activity不是主界面则关闭
     * @desc: 根据类名判断当前Activity类型
     */
    fun finishIfNotMain() {
        // Each getCurrentActivity call runs a fresh reflection scan. A current activity printing
        // as "com.draletec.school.ui.main.MainActivity@4f3a2b" yields "MainActivity" and stays
        // open; any other simple name is finished.
        if (getActivityName(getCurrentActivity()!!) != "MainActivity" &&
            getActivityName(getCurrentActivity()!!) != "MiMainActivity") {
            getCurrentActivity()?.finish()
        }
    }

    /**
     * 获取当前栈顶的Activity
     * @return 当前栈顶的Activity，如果没有则返回null
     * @desc: 通过反射获取ActivityThread中的mActivities字段中第一个未暂停的Activity
     */
    fun getCurrentActivity(): Activity? {
        var activity: Activity? = null
        try {
            // ActivityThread is a hidden framework class, so its static currentActivityThread
            // method and private mActivities field are reached only by name through reflection.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread")
                .invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField.get(activityThread) as MutableMap<*, *>

            // Takes the first record, in the map's iteration order, whose private paused flag is
            // false; paused records are skipped.
            for (activityRecord in activities.values) {
                val activityRecordClass = activityRecord!!.javaClass
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (pausedField.getBoolean(activityRecord)) continue

                val activityField = activityRecordClass.getDeclaredField("activity")
                activityField.isAccessible = true
                // The record's activity field is cast to Activity, and the loop stops at this
                // first match.
                activity = activityField.get(activityRecord) as Activity
                break
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Returns null when the map is empty, every record is paused, or one of the five caught
        // reflection exceptions occurred; any other exception propagates to the caller.
        return activity
    }

    /**
     * 获取当前Activity的名称
     * @param context Activity的Context
     * @return Activity名称
     */
    fun getActivityName(context: Context): String {
        val className = context.toString()
        // Cuts between the last '.' and the first '@' of toString(), so
        // "com.draletec.school.ui.user.LoginActivity@9c1d" gives "LoginActivity".
        return className.substring(className.lastIndexOf(".") + 1, className.indexOf("@"))
    }

    /**
     *  功能：启动登录Activity
     */
    fun startLoginActivity() {
        getCurrentActivity()?.let {
            it.startActivity(Intent(it, LoginActivity::class.java))
        }
    }

    /**
     *  功能：启动用户Activity（含登录检查）
     * @param userId 用户ID
     */
    fun startUserActivity(userId: Int) {
        // Only a LiveData value of exactly true passes; false or a never-set null both route to
        // LoginActivity.
        if (AppConfig.loginStatusLiveData.value == true) {
            getCurrentActivity()?.let {
                val intent = Intent(it, UserActivity::class.java).apply {
                    // The id travels as an Int extra under the key "userId".
                    putExtra("userId", userId)
                }
                it.startActivity(intent)
            }
        } else {
            startLoginActivity()
        }
    }

    /**
     * 在指定Context中启动Activity
     * @param context 启动的Context
     * @param activity 目标Activity的Class
     */
    fun startActivityInContext(context: Context?, activity: Class<*>) {
        // The intent is built only for a non-null context. A null context skips the start call.
        context?.let { it.startActivity(Intent(it, activity)) }
    }

    /**
     * 从当前Activity启动新Activity
     * @param activity 目标Activity的Class
     */
    fun startActivityFromCurrent(activity: Class<*>) {
        // A null result from getCurrentActivity reaches startActivityInContext, which then starts
        // nothing.
        startActivityInContext(getCurrentActivity(), activity)
    }

    /**
     * 启动新Activity并传递Bundle
     * @param activity 目标Activity的Class
     * @param bundle 要传递的数据
     */
    fun startActivityWithBundle(activity: Class<*>, bundle: Bundle) {
        getCurrentActivity()?.let {
            val intent = Intent(it, activity).apply {
                // Every key in the bundle is copied into the Intent's extras.
                putExtras(bundle)
            }
            it.startActivity(intent)
        }
    }

    /**
     * 在登录状态下启动新Activity并传递Bundle
     * @param activity 目标Activity的Class
     * @param bundle 要传递的数据
     */
    fun startActivityIfLoggedIn(activity: Class<*>, bundle: Bundle) {
        if (AppConfig.loginStatusLiveData.value == true) {
            startActivityWithBundle(activity, bundle)
        } else {
            startLoginActivity()
        }
    }

    /**
     * 启动一个Activity以等待结果
     * @param activity 目标Activity的Class
     * @param bundle 要传递的数据
     * @param requestCode 请求码
     */
    fun startActivityForResultWithBundle(activity: Class<*>, bundle: Bundle, requestCode: Int) {
        getCurrentActivity()?.let {
            val intent = Intent(it, activity).apply {
                putExtras(bundle)
            }
            // The result comes back to the current activity's onActivityResult, tagged with
            // requestCode.
            it.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 启动目标Activity，如果用户已登录
     * @param activity 目标Activity的Class
     */
    fun startLoggedInActivity(activity: Class<*>) {
        // Same login gate as startUserActivity, but with no extras.
        if (AppConfig.loginStatusLiveData.value == true) {
            getCurrentActivity()?.let {
                it.startActivity(Intent(it, activity))
            }
        } else {
            startLoginActivity()
        }
    }

    /**
     * 启动主界面Activity
     */
    fun startMainActivity() {
        // The intent's context and the starter come from a single scan.
        getCurrentActivity()?.let { it.startActivity(Intent(it, MainActivity::class.java)) }
    }


    /**
     * 启动主界面并结束传入的Activity
     * @param activity: 需要结束的Activity
     */
    fun startMainAndFinish(activity: Activity) {
        // 启动主界面
        ActivityNavigator.startMainActivity()
        // 结束传入的Activity
        activity.finish()
    }


    /**
     * 预览照片（直接使用原始URL）
     * @param index 当前显示的图片索引
     * @param photoUrls 图片URL列表
     * @param showDeleteButton 是否显示删除按钮
     */
    fun previewPhotos(index: Int, photoUrls: List<String>, showDeleteButton: Boolean) {
        // index selects the image shown first within photoUrls; this path requires a current
        // activity, asserted with !!.
        ImageViewerHelper.showImages(getCurrentActivity()!!, photoUrls, index, showDeleteButton)
    }

    /**
     * 预览照片（为指定图片域名的URL追加后缀）
     * @param index 当前显示的图片索引
     * @param photoUrls 图片URL列表
     * @param showDeleteButton 是否显示删除按钮
     */
    fun previewPhotosWithCdn(index: Int, photoUrls: List<String>, showDeleteButton: Boolean) {
        val cdnImages = ArrayList<String>()
        photoUrls.forEach { url ->
            val newUrl = if (!url.contains("media.school.example")) url else url + AppConfig.imageStyleSuffix
            cdnImages.add(newUrl)
        }
        ImageViewerHelper.showImages(getCurrentActivity()!!, cdnImages, index, showDeleteButton)
    }

    /**
     * 预览照片（为指定图片域名的URL追加另一种后缀）
     * @param index 当前显示的图片索引
     * @param photoUrls 图片URL列表
     * @param showDeleteButton 是否显示删除按钮
     */
    fun previewPhotosWithAltCdn(index: Int, photoUrls: List<String>, showDeleteButton: Boolean) {
        val processedImages = ArrayList<String>()
        // Same mapping as previewPhotosWithCdn, but matching URLs get AppConfig.watermarkSuffix
        // appended.
        photoUrls.forEach { url ->
            val newUrl = if (!url.contains("media.school.example")) url else url + AppConfig.watermarkSuffix
            processedImages.add(newUrl)
        }
        ImageViewerHelper.showImages(getCurrentActivity()!!, processedImages, index, showDeleteButton)
    }

    /**
     * 启动ShellMainActivity
     */
    fun startShellActivity() {
        getCurrentActivity()?.let { it.startActivity(Intent(it, ShellMainActivity::class.java)) }
    }

    /**
     * 启动通用WebActivity
     * @param url 要显示的URL
     * @param title WebView的标题
     */
    fun startWebPage(url: String, title: String) {
        // The page address and title go as string extras under "url" and "title"; unlike
        // startActivityIfLoggedIn, no login check applies.
        val bundle = Bundle().apply {
            putString("url", url)
            putString("title", title)
        }
        startActivityWithBundle(CommonWebActivity::class.java, bundle)
    }
}
