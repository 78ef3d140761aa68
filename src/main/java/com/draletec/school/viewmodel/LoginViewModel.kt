/*
 * Drives the phone-and-password, phone-and-SMS-code and WeChat logins, reading user input from the
 * bound LiveData fields and calling UserApi inside launchGoByBind. On success, all three login
 * paths close the current activity, persist the returned token, publish the user to AppConfig's
 * LiveData and UserPrefs, set a JPush alias from the user's uid and log in to IM. WeChat login
 * takes two calls in order: wechat2login fills the profile fields from the authorization callback
 * and signals weChatLoginData, and only then does wxUpLogin send those fields. The navigation
 * methods open other screens through ActivityNavigator.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.repository.UserApi
import com.draletec.school.ui.user.ForgetPasswordActivity
import com.draletec.school.ui.user.LoginActivity
import com.draletec.school.ui.user.LoginCodeActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.ImLoginHelper
import com.draletec.school.util.PhoneUtil
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.ShareLoginHelper
import com.draletec.school.util.UserPrefs
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.HashMap

class LoginViewModel : BaseBindViewModel() {
    /**
     * The repository is created on first access, so it is only looked up once a request actually
     * runs.
     */
    private val userRepository: UserApi by lazy { RepositoryProvider.instance.getUserRepository() }

    /**
     * 绑定手机号输入数据
     */
    var phoneLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 绑定密码输入框数据
     */
    var passwordLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 验证码登录 - 手机号输入框
     */
    var codePhoneLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 验证码登录 - 验证码输入框数据
     */
    var codeLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 微信登录状态
     */
    var weChatLoginData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * These five fields start empty and are filled only by wechat2login's onComplete; wxUpLogin
     * sends whatever they hold, so calling it before authorization succeeds sends empty strings.
     */
    var devicetoken = ""

    var openid = ""

    var city = ""

    var avatar = ""

    var nickname = ""

    //本地保存的登录token
    private var token: String by PreferenceDelegate(AppConfig.tokenKey, "")

    /**
     * 验证码登录
     */
    fun codeLogin() {
        val phone = codePhoneLiveData.value
        val code = codeLiveData.value
        // A code shorter than six characters is rejected, so "12345" fails while "123456" passes;
        // the phone must also pass PhoneUtil.isPhoneNumber.
        if (phone.isNullOrBlank() || !PhoneUtil.instance.isPhoneNumber(phone) || code.isNullOrBlank() || code.length < 6) {
            ToastUtils.showShort("请输入正确的手机号码和验证码!")
            return
        }
        // The request runs inside launchGoByBind, and the toast events below are set by plain
        // assignment from within that block.
        launchGoByBind {
            val loginCodeResult = userRepository.loginByPassword(phone, code)
            if (loginCodeResult.isSuccess()) {
                val loginBean = loginCodeResult.data
                //保存登录状态
                ActivityNavigator.instance.finishCurrentActivity()
                // Writing this property stores the token through PreferenceDelegate under
                // AppConfig.tokenKey; the non-null assertion throws if a successful result carries
                // no data or no token.
                token = loginBean?.token!!
                //更新用户数据
                AppConfig.userLiveData.value = loginBean.user_data
                AppConfig.loginStatusLiveData.value = true
                UserPrefs.instance.isLogin = true
                //本地存储用户信息
                val userJson = GsonUtils.toJson(loginBean.user_data)
                UserPrefs.instance.userInfo = userJson
                defUI.toastEvent.value = "登录成功!"
                //设置别名
                JPushInterface.setAlias(getApplication(), 1, "exampleco_${loginCodeResult.data?.user_data?.uid}")
                ImLoginHelper.instance.login(loginBean.user_data!!)
            }
            // This runs whatever the outcome, so on success the server message is set right after
            // the local success toast.
            defUI.toastEvent.value = loginCodeResult.message
        }
    }

    /**
     * 得到最新的用户数据
     */
    fun getUserData() {
        launchGoByBind {
            val result = userRepository.getUserInfo()
            if (result.isSuccess()) {

            }
            defUI.toastEvent.value = result.message
        }
    }

    /**
     * 跳转至忘记密码页面
     */
    fun jumpForget() {
        ActivityNavigator.instance.startActivityFromCurrent(ForgetPasswordActivity::class.java)
    }

    /**
     * 跳转至登录页面
     */
    fun jumpLogin() {
        // The target is started before the current activity is finished, so this screen is
        // replaced rather than left underneath; jumpForget leaves the current screen open.
        ActivityNavigator.instance.startActivityFromCurrent(LoginActivity::class.java)
        ActivityNavigator.instance.finishCurrentActivity()
    }

    /**
     * 跳转至验证码登录页面
     */
    fun jumpLoginCode() {
        ActivityNavigator.instance.startActivityFromCurrent(LoginCodeActivity::class.java)
        ActivityNavigator.instance.finishCurrentActivity()
    }

    /**
     * 账号密码登录
     */
    fun pwdLogin() {
        val phone = phoneLiveData.value
        if (phone.isNullOrBlank()) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        val password = passwordLiveData.value
        if (password.isNullOrBlank()) {
            ToastUtils.showShort("请输入密码")
            return
        }
        launchGoByBind {
            // Both values are passed with non-null assertions, which rely on the blank checks
            // above having returned early for null input.
            val result = userRepository.loginByCode(phoneLiveData.value!!, passwordLiveData.value!!)
            if (result.isSuccess()) {
                val loginBean = result.data
                //保存登录状态
                ActivityNavigator.instance.finishCurrentActivity()
                token = loginBean?.token!!
                //更新用户数据
                AppConfig.userLiveData.value = loginBean.user_data
                AppConfig.loginStatusLiveData.value = true
                UserPrefs.instance.isLogin = true
                //本地存储用户信息
                val userJson = GsonUtils.toJson(loginBean.user_data)
                UserPrefs.instance.userInfo = userJson
                defUI.toastEvent.value = "登录成功!"
                //设置别名
                JPushInterface.setAlias(getApplication(), 1, "exampleco_${result.data?.user_data?.uid}")
                ImLoginHelper.instance.login(loginBean.user_data!!)

            }
            defUI.toastEvent.value = result.message
        }
    }

    /**
     * 发送验证码
     */
    fun sendSms() {
        val phone = codePhoneLiveData.value
        // This is the same phone check as codeLogin, but with no code required, because the code
        // has not been sent yet.
        if (phone.isNullOrBlank() || !PhoneUtil.instance.isPhoneNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号码!")
            return
        }
        launchGoByBind {
            val loginCodeResult = userRepository.getUserTags(phone)
            if (loginCodeResult.isSuccess()) {
                // A successful send posts an empty string on the countdown event key; the payload
                // carries nothing and only notifies whatever observes that key.
                LiveEventBus.get<String>(AppConfig.countDownEventKey).post("")
            }
            defUI.toastEvent.value = loginCodeResult.message
        }
    }

    /**
     * 微信授权，保存授权得到的用户信息
     */
    fun wechat2login() {
        //第三方授权
        ShareLoginHelper.instance.loginWithWechat(object : PlatformActionListener {
            override fun onCancel(p0: Platform?, p1: Int) {
                ToastUtils.showShort("取消登录")
            }

            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                if (null != p2) {
                    // Kotlin's toString on a missing key gives the text "null", so an absent entry
                    // is stored as that string rather than left empty; the unionid is kept in
                    // devicetoken.
                    devicetoken = p2["unionid"].toString()
                    openid = p2["openid"].toString()
                    city = p2["city"].toString()
                    avatar = p2["headimgurl"].toString()
                    nickname = p2["nickname"].toString()
                    ToastUtils.showShort("授权成功")
                    // postValue can be called from any thread, whereas assigning value directly
                    // must happen on the main thread.
                    weChatLoginData.postValue(true)
                }
            }

            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                ToastUtils.showShort("登录失败")
            }
        })
    }

    /**
     * 使用微信授权信息登录
     */
    fun wxUpLogin() {
        launchGoByBind {
            // The five values gathered by wechat2login are sent in this order, and the success
            // handling that follows matches the other two login paths.
            val loginCodeResult = userRepository.register(devicetoken, openid, city, avatar, nickname)
            if (loginCodeResult.isSuccess()) {
                val loginBean = loginCodeResult.data
                //保存登录状态
                ActivityNavigator.instance.finishCurrentActivity()
                // As in codeLogin, this assertion throws if the register result has no data or no
                // token.
                token = loginBean?.token!!
                //更新用户数据
                AppConfig.userLiveData.value = loginBean.user_data
                AppConfig.loginStatusLiveData.value = true
                UserPrefs.instance.isLogin = true
                //本地存储用户信息
                val userJson = GsonUtils.toJson(loginBean.user_data)
                UserPrefs.instance.userInfo = userJson
                defUI.toastEvent.value = "登录成功!"
                //设置别名
                JPushInterface.setAlias(getApplication(), 1, "exampleco_${loginCodeResult.data?.user_data?.uid}")
                ImLoginHelper.instance.login(loginBean.user_data!!)
            }
            defUI.toastEvent.value = loginCodeResult.message
        }
    }
}
