/*
 * Holds app-wide constants and shared state in one singleton: storage key names, countdown
 * settings, image URL suffixes, base and page URLs, and LiveData for user, wallet and login status
 * that screens read and observe.
 */
package com.draletec.school.app2

import androidx.lifecycle.MutableLiveData
import com.draletec.school.bean.UserBean
import com.draletec.school.bean.WalletDetailBean

object AppConfig {

    // Key constants
    val tokenKey = "TOKEN"
    val qiniuTokenKey = "QINIU_TOKEN"
    val qiniuToken2Key = "QINIU_TOKEN2"
    val loginKey = "ISLOGIN"
    val userInfoKey = "USERINFO"

    // LiveData for user state
    val userLiveData = MutableLiveData<UserBean>()
    val walletDetailLiveData = MutableLiveData<WalletDetailBean>()

    // Countdown constants
    val countDownTime = 10
    val countDownEventKey = "COUNTDOWNEVENT"

    /**
     * Mutable token caches start empty and are shared across the app through this object.
     */
    var cachedQiniuToken: String = ""
    var cachedQiniuToken2: String = ""

    // Image URL suffixes
    val imageStyleSuffix = "-appstyle"
    val watermarkSuffix = "-wushuiyinyaha"

    // Base URLs
    val imageBaseUrl = "https://img.school-site.example/"
    val qiniuBaseUrl = "https://qiniu.school-site.example/"

    // Page URLs
    val privacyPolicyUrl = "https://app.school-site.example/yinsi"
    val helpPageUrl = "https://api.partner-site.example/index.php?g=portal&m=page&a=index&id=42"

    // Login state LiveData
    val loginStatusLiveData = MutableLiveData(false)
}
