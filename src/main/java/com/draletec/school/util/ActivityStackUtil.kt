/*
 * Tracks pushed activities on a stack so they can be finished together or one at a time; entries
 * leave only through the two finish methods.
 */
package com.draletec.school.util

import android.app.Activity
import java.util.Stack

/**
 * ## Activity 栈管理工具
 *
 * 提供全 App 级别的 Activity 生命周期栈管理。
 *
 * 典型用法 - 完全退出应用：
 * ```kotlin
 * ActivityStackUtil.getInstance().finishAll()
 * ```
 */
class ActivityStackUtil private constructor() {

    companion object {
        private var instance: ActivityStackUtil? = null

        /**
         * Creates the instance on first use and returns that same one afterwards.
         */
        fun getInstance(): ActivityStackUtil {
            if (instance == null) {
                instance = ActivityStackUtil()
            }
            return instance!!
        }
    }

    private val tag = "ActivityStackUtil"

    private val activities = Stack<Activity>()

    fun finishAll() {
        while (activities.isNotEmpty()) {
            // Pops from the top, so the most recently pushed activity finishes first.
            activities.pop()?.finish()
        }
    }

    fun finishActivity(targetActivity: Activity?) {
        // A null argument does nothing; an activity that was never pushed is still finished, and
        // the remove leaves the stack as it was.
        targetActivity?.let {
            it.finish()
            activities.remove(it)
        }
    }

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }
}
