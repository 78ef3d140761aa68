/*
 * Keeps login state, the user as JSON and two upload tokens in preferences through
 * PreferenceDelegate. restoreSession copies these into AppConfig, and the user checks below read
 * only AppConfig.userLiveData. Those checks therefore reflect the stored user only after
 * restoreSession or a later update of that value has run.
 */
package com.draletec.school.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.UserBean

/**
 * ## 用户偏好设置与应用状态管理中心
 *
 * 使用 PreferenceDelegate 存储七牛 Token 缓存、登录状态和用户信息缓存。
 * 同时提供数据解码、版本获取、会话恢复、权限检查等辅助方法。
 */
object UserPrefs {
    val instance get() = this

    /**
     * Each public property reads and writes its preference key through the delegate held in the
     * private field before it.
     */
    private val qiniuTokenPref = PreferenceDelegate(AppConfig.qiniuTokenKey, "")
    var qiniuToken: String by qiniuTokenPref

    private val qiniuToken2Pref = PreferenceDelegate(AppConfig.qiniuToken2Key, "")
    var qiniuToken2: String by qiniuToken2Pref

    private val userInfoPref = PreferenceDelegate(AppConfig.userInfoKey, "")
    var userInfo: String by userInfoPref

    private val loginPref = PreferenceDelegate(AppConfig.loginKey, false)
    var isLogin: Boolean by loginPref

    /**
     * 安全解码：将 Base64 及内存中的脱敏字符恢复原值
     */
    private val replacements = HashMap<String, String>()

    /**
     * Must run before decodeData; with an empty map, decodeData does plain Base64 decoding only.
     */
    fun initReplacements() {
        replacements["("] = "R"
        replacements["!"] = "a"
        replacements["#"] = "c"
        replacements["@"] = "t"
        replacements["."] = "d"
        replacements["%"] = "h"
        replacements[","] = "b"
        replacements["&"] = "m"
        replacements["^"] = "n"
    }

    fun decodeData(data: String): String {
        var result = data
        // No value is also a key, so the order in which the HashMap yields pairs cannot change the
        // result.
        for ((key, value) in replacements) {
            result = result.replace(key, value)
        }
        val base64Data: ByteArray? = try {
            Base64.decode(result, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return String(base64Data!!)
    }

    fun getAppVersion(context: Context): String? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 恢复会话状态：从本地存储恢复 token 和用户信息到内存
     */
    fun restoreSession() {
        // Copies the stored values into AppConfig so later readers use memory instead of
        // preferences.
        AppConfig.cachedQiniuToken = qiniuToken
        AppConfig.cachedQiniuToken2 = qiniuToken2
        AppConfig.loginStatusLiveData.value = isLogin
        AppConfig.userLiveData.value =
            GsonUtils.fromJson(userInfo, UserBean::class.java)
    }

    /**
     * 当前用户是否为管理员
     */
    fun isAdmin(): Boolean {
        val user: UserBean? = AppConfig.userLiveData.value
        return user != null && user.is_admin == 1
    }

    /**
     * 指定用户是否为管理员
     */
    fun isAdminUser(user: UserBean?): Boolean {
        return user != null && user.is_admin == 1
    }

    /**
     * 是否是当前用户
     */
    fun isCurrentUser(type: Int): Boolean {
        // With no user loaded the uid falls back to 0, so isCurrentUser(0) returns true in that
        // case.
        return type == (AppConfig.userLiveData.value?.uid ?: 0)
    }

    /**
     * 是否是擅长行业的老师
     */
    fun teachesSubject(subject: String): Boolean {
        val bean: UserBean? = AppConfig.userLiveData.value
        val type1 = bean?.teacher_subject_name
        // Each comma-separated part must match exactly and is not trimmed: for "math, physics" the
        // parts are "math" and " physics", so teachesSubject("physics") returns false.
        val type2 = type1?.split(",")
        if (type2 != null) {
            for (type3 in type2) {
                if (subject == type3) {
                    return true
                }
            }
        }
        return false
    }
}
