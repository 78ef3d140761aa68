/*
 * Backs the profile screen. It fetches the app config, the user levels and a user's profile from
 * repositories, and publishes the results in MutableLiveData fields that the screen observes. Each
 * repository call goes through launchOnlyresultByBind, whose second block runs with the fetched
 * result. A nickname typed into the dialog stays in nickNameData until uploadUserInfo sends it to
 * the server with avatarData. Logging out clears the stored token, the login flags and the cached
 * user, and a VIP purchase passes the fetched pay config to PayHelper according to the pay type.
 */
package com.draletec.school.viewmodel

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.app.MyApplication
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.SystemUserLevelBean
import com.draletec.school.bean.UserBean
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PayHelper
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.draletec.school.ui.common.MyDownloadActivity
import com.draletec.school.ui.mine.ConcernedActivity
import com.draletec.school.ui.mine.EditInfoActivity
import com.draletec.school.ui.mine.FansActivity
import com.draletec.school.ui.mine.SettingActivity
import com.draletec.school.ui.mine.VipCenterActivity
import com.draletec.school.ui.mine.apply.AnswerApplyActivity
import com.draletec.school.ui.mine.apply.RealNameApplyActivity
import com.draletec.school.ui.mine.apply.TeacherApplyAgreementActivity
import com.draletec.school.ui.mine.buy.MyBuyActivity
import com.draletec.school.ui.mine.collection.MyCollectionActivity
import com.draletec.school.ui.mine.conpon.CouponActivity
import com.draletec.school.ui.mine.examine.ExamineListActivity
import com.draletec.school.ui.square.MyAnswerActivity
import com.draletec.school.ui.subject.PublishSubjectActivity
import com.draletec.school.ui.user.LoginCodeActivity
import com.draletec.school.ui.user.MyPublishActivity
import com.draletec.school.ui.user.MyWalletActivity
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import update.UpdateAppUtils

class MineViewModel : BaseBindViewModel() {

    private val userRepository by lazy {
        RepositoryProvider.getUserRepository()
    }

    private val homeRepository by lazy {
        RepositoryProvider.getHomeRepository()
    }

    /**
     * Backed by PreferenceDelegate under AppConfig.tokenKey with an empty default, so assigning it
     * in logout goes through that delegate rather than a plain field.
     */
    private var token: String by PreferenceDelegate(AppConfig.tokenKey, "")

    /**
     * Read as the prefilled text of the nickname dialog and as the nickname that uploadUserInfo
     * sends.
     */
    var nickNameData = MutableLiveData<String>()
    var avatarData = MutableLiveData<String>()
    var systemUserLevelData = MutableLiveData<MutableList<SystemUserLevelBean>>()
    var userBeanData = MutableLiveData<UserBean>()

    var selectVipTypeData = MutableLiveData<SystemUserLevelBean>()
    fun getAppConfig() {
        launchOnlyresultByBind({
            homeRepository.fetchConfig()
        }, {
            if (!TextUtils.isEmpty(it.apk_version)) {
                // Versions are compared part by part, each dot-separated part read as an Int, so
                // every part must parse as an Int, or toInt throws.
                val serverVersion = it.apk_version
                // The `!!` throws if UserPrefs returns no stored local version.
                val localVersion = UserPrefs.getAppVersion(MyApplication.getContext())!!
                // A server version that is equal or lower shows the up-to-date toast and no prompt.
                if (compareVersions(serverVersion, localVersion) <= 0) {
                    ToastUtils.showShort("已经是最新版本啦")
                    return@launchOnlyresultByBind
                }
                 // Reached only when the server version is strictly higher. For example, "1.3"
                 // against a local "1.2.9" compares 1 with 1, then 3 with 2, and gives 1.
                 UpdateAppUtils.getInstance().apkUrl(it.android_download)
                     .updateTitle("有新的版本啦~")
                     .updateContent(it.apk_update_info)
                     .update()
            }else{
                // The toast also shows when the server sends an empty apk_version.
                ToastUtils.showShort("已经是最新版本啦")
            }
        })
    }

    /**
     * Returns the sign of the first differing numeric part, with a positive result meaning a is
     * newer. For example, "1.2" against "1.2.1" loops three times, reads the missing third part of
     * a as 0, compares 0 with 1 and returns -1.
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".").map { it.toInt() }
        val y = b.split(".").map { it.toInt() }
        // Looping to the longer length and padding with zero makes "1.2" and "1.2.0" equal.
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }

    fun getSystemUserLevel() {
        launchOnlyresultByBind({
            userRepository.getUserLevels()
        }, {
            // Stores a mutable copy of the returned levels, so observers receive a MutableList.
            systemUserLevelData.value = it.toMutableList()
        })
    }


    fun getUserInfo(userId: Int) {
        launchOnlyresultByBind({
            userRepository.getUserById(userId)
        }, {
            // Replaces the whole UserBean each time, so observers see one update per fetch.
            userBeanData.value = it
        })
    }

    fun jumpAnswerApply() {
        // Most jump methods open their screen through startLoggedInActivity. jumpLogin uses
        // startActivityFromCurrent instead, and jumpPrivacy and jumpProtocol open web pages.
        ActivityNavigator.startLoggedInActivity(AnswerApplyActivity::class.java)
    }

    fun jumpConcerned() {
        ActivityNavigator.startLoggedInActivity(ConcernedActivity::class.java)
    }

    fun jumpCoupon() {
        ActivityNavigator.startLoggedInActivity(CouponActivity::class.java)
    }

    fun jumpEditInfo() {
        ActivityNavigator.startLoggedInActivity(EditInfoActivity::class.java)
    }

    fun jumpExamineList() {
        ActivityNavigator.startLoggedInActivity(ExamineListActivity::class.java)
    }

    fun jumpFans() {
        ActivityNavigator.startLoggedInActivity(FansActivity::class.java)
    }

    fun jumpLogin() {
        ActivityNavigator.startActivityFromCurrent(LoginCodeActivity::class.java)
    }

    fun jumpMyAnswer() {
        ActivityNavigator.startLoggedInActivity(MyAnswerActivity::class.java)
    }

    fun jumpMyBuy() {
        ActivityNavigator.startLoggedInActivity(MyBuyActivity::class.java)
    }

    fun jumpMyCollection() {
        ActivityNavigator.startLoggedInActivity(MyCollectionActivity::class.java)
    }

    fun jumpMyDownload() {
        ActivityNavigator.startLoggedInActivity(MyDownloadActivity::class.java)
    }


    fun jumpMyPublish() {
        ActivityNavigator.startLoggedInActivity(MyPublishActivity::class.java)
    }

    fun jumpMyWallet() {
        ActivityNavigator.startLoggedInActivity(MyWalletActivity::class.java)
    }

    fun jumpPrivacy() {
        // Opens the URL held in AppConfig with a fixed page title, and the protocol page follows
        // the same pattern with AppConfig.helpPageUrl.
        ActivityNavigator.startWebPage(AppConfig.privacyPolicyUrl, "隐私政策")
    }


    fun jumpProtocol() {
        ActivityNavigator.startWebPage(AppConfig.helpPageUrl, "用户服务协议")
    }

    fun jumpPublishSubject() {
        ActivityNavigator.startLoggedInActivity(PublishSubjectActivity::class.java)
    }

    fun jumpRealnameApply() {
        ActivityNavigator.startLoggedInActivity(RealNameApplyActivity::class.java)
    }

    fun jumpSetting() {
        ActivityNavigator.startLoggedInActivity(SettingActivity::class.java)
    }

    fun jumpTeacherApply() {
        ActivityNavigator.startLoggedInActivity(TeacherApplyAgreementActivity::class.java)
    }

    fun jumpUpdate() {
        // Reuses the config request, so a manual check shows the up-to-date toast when no newer
        // version is offered.
        getAppConfig()
    }

    fun jumpVipCenter() {
        ActivityNavigator.startLoggedInActivity(VipCenterActivity::class.java)
    }


    /**
     * Local state is cleared only in the result block, so a failed request leaves the user logged
     * in.
     */
    fun logout() {
        launchOnlyresultByBind({
            userRepository.signIn()
        }, {
            // The clearing order goes from the stored token to the global login LiveData and
            // prefs, then the cached user object and its serialized copy, and finally the
            // navigation call.
            token = ""
            AppConfig.loginStatusLiveData.value = false
            UserPrefs.isLogin = false
            AppConfig.userLiveData.value = null
            UserPrefs.userInfo = ""
            ActivityNavigator.finishIfNotMain()
        })

    }

    /**
     * The pay info request carries both the level id and the pay type, and the result's config
     * decides how the payment app is launched.
     */
    fun openUserVip(id: Int, payType: String) {
        launchOnlyresultByBind({
            userRepository.getVipPayInfo(id, payType)
        }, {
            // Matching is exact and case-sensitive, so any payType other than "weixin" or "alipay"
            // fetches the pay info and then does nothing.
            if (payType.equals("weixin")) {
                // The `!!` throws if no activity is current when the result arrives.
                val activity = ActivityNavigator.getCurrentActivity()!!
                PayHelper.payWechat(activity, it.config)
            } else if (payType.equals("alipay")) {
                val activity = ActivityNavigator.getCurrentActivity()!!
                // A null aliStr is passed as an empty string instead of null.
                PayHelper.payAlipay(activity, it.config.aliStr ?: "")
            }


        })
    }

    /**
     * 显示修改昵称弹框
     */
    fun showEditNicknameDialog() {
        // The current nickNameData value fills the input. setCancelable(false) keeps the dialog
        // from being dismissed outside its buttons.
        InputDialog(
            "编辑昵称",
            "", "确定", "取消",
            nickNameData.value
        ).setCancelable(false)
            .setOkButton(
                object : OnInputDialogButtonClickListener<InputDialog> {
                    override fun onClick(
                        dialog: InputDialog?,
                        view: View?,
                        inputText: String?
                    ): Boolean {
                        // Only the LiveData changes here, and nothing reaches the server until
                        // uploadUserInfo runs.
                        nickNameData.value = inputText
                        return false
                    }
                }
            )
            .show()
    }

    /**
     * 退出登录
     */
    fun showLogoutDialog() {
        MessageDialog.show(
            "提示", "退出登录", "确定", "取消"
        )
            .setOkButton(object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                    // Confirming starts the logout request directly from the dialog callback.
                    logout()
                    return false
                }
            })
    }

    /**
     * 提交昵称和头像等用户信息
     */
    fun uploadUserInfo() {
        launchOnlyresultByBind({

            // A null nickname or avatar is sent as an empty string. The last two arguments are the
            // user's own address and real name, sent back unchanged.
            userRepository.updateUserInfo(
                nickNameData.value ?: "",
                avatarData.value ?: "",
                AppConfig.userLiveData.value?.addres.orEmpty(), AppConfig.userLiveData.value?.real_name.orEmpty()
            )
        }, {
            // The success message goes through defUI.toastEvent, unlike the direct ToastUtils
            // calls in getAppConfig.
            defUI.toastEvent.value = ("用户信息编辑成功")
            // Closes the current activity only after the update succeeds, so a failed request
            // keeps the edit screen open.
            ActivityNavigator.finishCurrentActivity()
        })
    }
}
