/*
 * Drives the splash screen. It fetches the shell config and two upload tokens, then loads the user
 * profile to set the login state, and finally routes to either the shell activity or the main
 * activity. It also builds the privacy-consent dialog. Two pieces of state are shared: shellData
 * is written by getShellConfig and read by getUserData, and the isShowPrivacy preference is
 * mirrored into isShowPrivacyLiveData. The getShellConfig result must land before getUserData
 * finishes, or the routing falls back to the main activity.
 */
package com.draletec.school.viewmodel

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.ShellBean
import com.draletec.school.repository.ShellRepository
import com.draletec.school.repository.UserApi
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.ImLoginHelper
import com.draletec.school.util.PreferenceDelegate
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlin.system.exitProcess

class SplashViewModel : BaseBindViewModel() {


    /**
     * Repositories are resolved lazily from RepositoryProvider on first use, so constructing the
     * view model makes no provider call.
     */
    private val userRepository: UserApi by lazy {
        RepositoryProvider.instance.getUserRepository()
    }

    private val splashRepository: ShellRepository by lazy {
        RepositoryProvider.instance.getSplashRepository()
    }

    /**
     * Backed by the preference key "show_privacy", read as true when nothing is stored, so the
     * dialog state persists across launches.
     */
    private var isShowPrivacy by PreferenceDelegate(
        "show_privacy", true
    )

    var isShowPrivacyLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    var shellData: MutableLiveData<ShellBean> = MutableLiveData()

    /**
     * Replaces the true placeholder with the persisted choice, so the first observer sees the
     * stored value.
     */
    init {
        isShowPrivacyLiveData.value = isShowPrivacy
    }

    /**
     * Starts two separate requests whose completion order is not fixed. Each token is written to
     * the in-memory AppConfig cache and to UserPrefs.
     */
    fun getQiniuToken() {

        launchOnlyresultByBind(
            {
                userRepository.getUploadToken()
            },
            {
                AppConfig.cachedQiniuToken = it.token
                UserPrefs.instance.qiniuToken = it.token
            },
            isShowDialog = false
        )

        launchOnlyresultByBind(
            {
                userRepository.getUploadToken2()
            },
            {
                AppConfig.cachedQiniuToken2 = it.token
                UserPrefs.instance.qiniuToken2 = it.token
            },
            isShowDialog = false
        )
    }

    /**
     * getUserData reads shellData when routing, so this result has to arrive first for the shell
     * branch to be taken.
     */
    fun getShellConfig() {
        launchOnlyresultByBind(
            {
                splashRepository.fetchShell()
            },
            {
                shellData.value = it
            },
            isShowDialog = false
        )
    }

    fun getUserData() {
        launchGoByBind(
            {
                val baseResult = userRepository.getUserInfo()
                // On success, the profile is published to userLiveData and stored as Gson JSON.
                // The login flag is set in both places, then the IM login runs, and its !!
                // requires a successful result to carry data. On failure only the login flags are
                // cleared, and the stored userInfo is left as it was.
                if (baseResult.isSuccess) {
                    AppConfig.userLiveData.value = baseResult.data
                    val dataStr = GsonUtils.toJson(baseResult.data)
                    UserPrefs.instance.userInfo = dataStr
                    AppConfig.loginStatusLiveData.value = true
                    UserPrefs.instance.isLogin = true
                    ImLoginHelper.instance.login(baseResult.data!!)

                } else {
                    AppConfig.loginStatusLiveData.value = false
                    UserPrefs.instance.isLogin = false
                }

                // Routing runs after login handling whatever its outcome. If is_majia equals 1,
                // the shell activity opens. Any other value, or a null shellData because the
                // config has not arrived, opens the main activity. The splash activity is finished
                // in both cases, so Back does not return to it.
                val shellValue = shellData.value
                if (shellValue != null && shellValue.is_majia == 1) {
                    ActivityNavigator.instance.startShellActivity()
                    ActivityNavigator.instance.finishCurrentActivity()
                } else {
                    ActivityNavigator.instance.startMainActivity()
                    ActivityNavigator.instance.finishCurrentActivity()
                }
            },
            isShowDialog = false
        )
    }

    /**
     * Inflates dialog_privacy, builds a title with two clickable links and wires the agree and
     * decline buttons.
     */
    fun showProtocolDialog(appCompatActivity: AppCompatActivity) {
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_privacy) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val dialogPrivacyTitle = v.findViewById<TextView>(R.id.dialog_privacy_title)
                    val dialogPrivacyAgree = v.findViewById<TextView>(R.id.dialog_privacy_agree)
                    val dialogPrivacyDisable = v.findViewById<TextView>(R.id.dialog_privacy_disable)
                    val privacyTitle = appCompatActivity.getString(R.string.privacy_title)
                    val spannableString = SpannableString(privacyTitle)
                    val blackColor = Color.parseColor("#000000")
                    val privacyColor = Color.parseColor("#56B4E7")

                    // Each link span opens a web page with its own URL and title. updateDrawState
                    // keeps the default link drawing, then forces an underline and privacyColor.
                    val useProtocol = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            ActivityNavigator.instance.startWebPage(
                                AppConfig.helpPageUrl,
                                "用户服务协议"
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = privacyColor
                        }
                    }

                    val privacy = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            ActivityNavigator.instance.startWebPage(
                                AppConfig.privacyPolicyUrl,
                                "隐私政策"
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = privacyColor
                        }
                    }
                    // 按 privacy_title 文案中的固定位置着色并挂上两个协议链接
                    spannableString.setSpan(
                        ForegroundColorSpan(blackColor),
                        0,
                        20,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The offsets are fixed positions in privacy_title, with exclusive ends: 22–30
                    // is the service-agreement link, 30–31 is black, and 31–39 is the privacy
                    // link. Characters 20–22 get no span. The string must be at least 39
                    // characters long, or setSpan throws IndexOutOfBoundsException, so editing or
                    // translating the text means updating these numbers.
                    spannableString.setSpan(
                        useProtocol,
                        22,
                        30,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        ForegroundColorSpan(blackColor),
                        30,
                        31,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        privacy,
                        31,
                        39,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    dialogPrivacyTitle.text = spannableString
                    // Without LinkMovementMethod the ClickableSpans are drawn but never receive
                    // taps.
                    dialogPrivacyTitle.movementMethod = LinkMovementMethod.getInstance()

                    // Agreeing persists false and pushes false to the LiveData, so observers can
                    // move on.
                    dialogPrivacyAgree.setOnClickListener {
                        isShowPrivacy = false
                        isShowPrivacyLiveData.value = false
                        dialog.dismiss()
                    }
                    // Declining persists true, so the dialog appears again next launch. It then
                    // dismisses the dialog, and exitProcess(0) ends the process at once.
                    dialogPrivacyDisable.setOnClickListener {
                        isShowPrivacy = true
                        isShowPrivacyLiveData.value = true
                        dialog.dismiss()
                        exitProcess(0)
                    }
                }
            })
            .setMaskColor(ContextCompat.getColor(appCompatActivity, R.color.black30))
            .show()
    }
}
