/*
 * Shows whether the user has a WeChat and an Alipay account bound, lets them bind one by typing it
 * into an input dialog, and returns an already bound account type to the caller. Binding state is
 * read from the shared AppConfig.userLiveData. The status labels use it, and so do the row click
 * handlers each time a row is tapped. Submitted accounts go to MyWalletViewModel.bindAccount. A
 * chosen bound type is returned as a "payType" extra with RESULT_OK just before finish.
 */
package com.draletec.school.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.UserBean
import com.draletec.school.databinding.ActivityMywalletbindBinding
import com.draletec.school.viewmodel.MyWalletViewModel
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener

class MyWalletBindActivity : BaseBindingActivity<MyWalletViewModel,ActivityMywalletbindBinding>(){
    override fun layoutId(): Int {
        return R.layout.activity_mywalletbind
    }

    /**
     * 刷新绑定状态
     */
    fun refreshBindStatus(userBean:UserBean){
        // 微信
        if (TextUtils.isEmpty(userBean.weixin)){
            // TextUtils.isEmpty is true for both null and "", so a missing or blank weixin field
            // gets the grey "未绑定" style. Any non-empty value, whatever it holds, shows "已绑定".
            mBinding.tvWxStatus.setTextColor(resources.getColor(R.color.common_text_color2))
            mBinding.tvWxStatus.background = resources.getDrawable(R.drawable.mwb_bind_bg_no)
            mBinding.tvWxStatus.text = "未绑定"
        } else {
            mBinding.tvWxStatus.setTextColor(resources.getColor(R.color.withdraw_amount_stroke))
            mBinding.tvWxStatus.background = resources.getDrawable(R.drawable.mwb_bind_bg)
            mBinding.tvWxStatus.text = "已绑定"
        }
        // 支付宝
        if (TextUtils.isEmpty(userBean.zhifubao)){
            // The same rule applies to the Alipay label, driven only by zhifubao, so the two
            // labels can show different states.
            mBinding.tvZfbStatus.setTextColor(resources.getColor(R.color.common_text_color2))
            mBinding.tvZfbStatus.background = resources.getDrawable(R.drawable.mwb_bind_bg_no)
            mBinding.tvZfbStatus.text = "未绑定"
        } else {
            mBinding.tvZfbStatus.setTextColor(resources.getColor(R.color.withdraw_amount_stroke))
            mBinding.tvZfbStatus.background = resources.getDrawable(R.drawable.mwb_bind_bg)
            mBinding.tvZfbStatus.text = "已绑定"
        }
    }

    override fun initData() {
        // Paints the labels from the UserBean already cached in AppConfig. When userLiveData or
        // its value is null, nothing is drawn here.
        AppConfig.userLiveData?.value?.let {
            refreshBindStatus(it)
        }
        // Repaints both labels for every new UserBean, bound to this activity's lifecycle.
        AppConfig.userLiveData?.observe(this,object :Observer<UserBean>{
            override fun onChanged(t: UserBean) {
                refreshBindStatus(t)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        mBinding.wxSelectView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // 选择微信
                val weixin = AppConfig.userLiveData?.value?.weixin
                // The bound state is read at click time from the shared LiveData, not from the
                // label text, so it follows the latest UserBean.
                if (TextUtils.isEmpty(weixin)){
                    // When the account is unbound, the dialog asks for one; setCancelable(false)
                    // keeps it from being dismissed by tapping outside or pressing back.
                    InputDialog("请输入需要绑定的微信账号","","确定","取消","")
                        .setCancelable(false)
                        .setOkButton(object :OnInputDialogButtonClickListener<InputDialog>{
                            override fun onClick(
                                baseDialog: InputDialog?,
                                v: View?,
                                inputStr: String?
                            ): Boolean {
                                // An empty entry is rejected with a toast and never reaches the
                                // view model.
                                if (TextUtils.isEmpty(inputStr)){
                                    ToastUtils.showShort("请输入正确的账号")
                                    return false
                                }
                                // The WeChat account goes in the first argument with null in the
                                // second; the Alipay handlers pass them the other way round.
                                viewModel.bindAccount(inputStr,null)
                                return false
                            }
                        })
                        .show()
                } else {
                    // 已绑定，返回所选的支付方式
                    val intent = Intent()
                    // When the account is already bound, the caller gets payType "weixin" with
                    // RESULT_OK and this screen closes.
                    intent.putExtra("payType","weixin")
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }
        })
        mBinding.zfbSelectView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val zhifubao = AppConfig.userLiveData?.value?.zhifubao
                // Same flow as the WeChat row, keyed on zhifubao; a bound account returns payType
                // "zhifubao".
                if (TextUtils.isEmpty(zhifubao)){
                    InputDialog("请输入需要绑定的支付宝账号","","确定","取消","")
                        .setCancelable(false)
                        .setOkButton(object :OnInputDialogButtonClickListener<InputDialog>{
                            override fun onClick(
                                baseDialog: InputDialog?,
                                v: View?,
                                inputStr: String?
                            ): Boolean {
                                if (TextUtils.isEmpty(inputStr)){
                                    ToastUtils.showShort("请输入正确的账号")
                                    return false
                                }
                                viewModel.bindAccount(null,inputStr)
                                return false
                            }
                        })
                        .show()
                } else {
                    // 已绑定，返回所选的支付方式
                    val intent = Intent()
                    intent.putExtra("payType","zhifubao")
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

        })
        // Unlike the row, tapping the status label always opens the bind prompt, even when WeChat
        // is already bound, so it is the path for entering a different account.
        mBinding.tvWxStatus.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                InputDialog("请输入需要绑定的微信账号","","确定","取消","")
                    .setCancelable(false)
                    .setOkButton(object :OnInputDialogButtonClickListener<InputDialog>{
                        override fun onClick(
                            baseDialog: InputDialog?,
                            v: View?,
                            inputStr: String?
                        ): Boolean {
                            if (TextUtils.isEmpty(inputStr)){
                                ToastUtils.showShort("请输入正确的账号")
                                return false
                            }
                            viewModel.bindAccount(inputStr,null)
                            return false
                        }
                    })
                    .show()
            }
        })
        // Alipay label path: always prompts and calls bindAccount(null, input), whether or not
        // zhifubao is already set.
        mBinding.tvZfbStatus.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                InputDialog("请输入需要绑定的支付宝账号","","确定","取消","")
                    .setCancelable(false)
                    .setOkButton(object :OnInputDialogButtonClickListener<InputDialog>{
                        override fun onClick(
                            baseDialog: InputDialog?,
                            v: View?,
                            inputStr: String?
                        ): Boolean {
                            if (TextUtils.isEmpty(inputStr)){
                                ToastUtils.showShort("请输入正确的账号")
                                return false
                            }
                            viewModel.bindAccount(null,inputStr)
                            return false
                        }
                    })
                    .show()
            }
        })
    }
}
