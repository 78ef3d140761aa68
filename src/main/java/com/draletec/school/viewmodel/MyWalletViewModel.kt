/*
 * Backs the wallet screens. It loads the balance, recharge prices, bills and user info through the
 * user repository into LiveData fields, opens related screens, and runs the payment flow. Each
 * request goes through launchOnlyresultByBind with a second lambda that receives the result; some
 * results are also copied into AppConfig's shared LiveData and into UserPrefs. pay reads
 * sourceIdData, which getMyWalletPrice sets, and payType, which defaults to "weixin".
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.b.ResponseThrowable
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.BillItem
import com.draletec.school.bean.Data
import com.draletec.school.bean.PriceItem
import com.draletec.school.bean.WalletDetailBean
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PayHelper
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.draletec.school.ui.user.AmountDetailsActivity
import com.draletec.school.ui.user.RechargeActivity
import com.draletec.school.ui.user.WithdrawActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class MyWalletViewModel : BaseBindViewModel() {
    private val userRepository by lazy { RepositoryProvider.getUserRepository() }

    var amountDetailData = MutableLiveData<List<String>>()
    var walletDetailData = MutableLiveData<WalletDetailBean>()
    var sourceIdData = MutableLiveData<Int>()
    var payType = MutableLiveData<String>() // weixin 微信，其他为支付宝
    var billData=MutableLiveData<List<BillItem>>()
    /**
     * Starts at 1; getBillDetailList overwrites it with the response's last_page.
     */
    var billPageData=MutableLiveData(1)
    var pmData=MutableLiveData<Int>() //3.提现

    init {
        // Starts as three empty strings, so observers get a three-entry list before anything
        // loads.
        amountDetailData.value = mutableListOf("", "", "")
        payType.value = "weixin"
    }

    var rechargeAmountData = MutableLiveData<List<PriceItem>>()

    fun bindAccount(weixin:String?,zhifubao:String?){
        // The two account strings go to updatePassword. On success the returned value is toasted
        // and getUserData refreshes the global user LiveData and UserPrefs.
        launchOnlyresultByBind({userRepository.updatePassword(weixin, zhifubao)},
            {
                defUI.toastEvent.value = it
                getUserData()
            })
    }

    fun getBillDetailList(page:Int,pm:Int?=null){
        var type=""
        var tpm:Int?=pm
        // pm 3 becomes type "balance_withdrawal" with pm sent as null. Any other pm, including
        // null, is passed as is with an empty type: pm=3 gives getBills(page, null,
        // "balance_withdrawal"), and pm=1 gives getBills(page, 1, "").
        when(pm){
            3->{
                type="balance_withdrawal"
                tpm=null
            }
        }
        launchOnlyresultByBind({userRepository.getBills(page,tpm,type)},
            { t: Data<BillItem> ->
                billData.value= t.data.toMutableList()
                // Stores the last page number, not the page just loaded.
                billPageData.value=t.last_page
            })
    }

    fun getMyWalletPrice() {
        launchOnlyresultByBind({ userRepository.getPriceList() },
            {
                rechargeAmountData.value = it
                // The first price's recharge_id becomes the default order source used by pay. An
                // empty list leaves the previous value in place.
                if (it.isNotEmpty()){
                    sourceIdData.value=it[0].recharge_id
                }
            }
        )
    }

    fun getUserData() {
        launchOnlyresultByBind({ userRepository.getUserInfo() },
            {
                // A null user is skipped; otherwise it is published globally and saved as JSON.
                it?.let { it1 ->
                    AppConfig.userLiveData.value=it1
                    UserPrefs.instance.userInfo = GsonUtils.toJson(it1)
                }
            }
        )
    }

    fun getWalletDetail() {
        launchOnlyresultByBind({ userRepository.getWallet() },
            {
                walletDetailData.value = it
                AppConfig.walletDetailLiveData.value = it
            }
        )
    }

    fun jumpAmountDetail(){
        ActivityNavigator.startLoggedInActivity(AmountDetailsActivity::class.java)
    }

    fun jumpRecharge() {
        ActivityNavigator.startLoggedInActivity(RechargeActivity::class.java)
    }

    fun jumpWithdraw(){
        ActivityNavigator.startLoggedInActivity(WithdrawActivity::class.java)
    }

    fun pay() {
        launchUI {
            // Falls back to source id 0 if no price has been selected.
            launchFlow { userRepository.getOrder(sourceIdData.value?: 0) }
                .flatMapConcat { orderResult ->
                    if (orderResult.isSuccess.not()){
                        // Throwing skips the pay-info request and hands the failure to the catch
                        // below.
                        throw ResponseThrowable(orderResult.code(), orderResult.msg())
                    }
                    val orderBean = orderResult.data
                    launchFlow {  userRepository.getPayInfo(orderBean.ordernum, orderBean.order_id, payType.value?:"") }
                }
                .onStart {
                    // The flowOn(Dispatchers.Main) below runs the upstream steps, including this
                    // one, on the main dispatcher.
                    defUI.showDialog.postValue(null)
                }.flowOn(Dispatchers.Main)
                .onCompletion {
                    // Runs after success or failure, so the dialog is dismissed either way.
                    defUI.dismissDialog.call()
                }.catch {
                    // Errors are only logged here.
                    val error = GlobalConfig.instance.handleException(it)
                    LogUtils.e("${error.code()}: ${error.msg()}")
                }
                .collect {
                    // Unsuccessful pay-info results trigger nothing. Otherwise "weixin" passes the
                    // whole data to the WeChat payment, and any other type passes aliStr, or "" if
                    // it is null, to Alipay.
                    if (it.isSuccess) {
                        if ( payType.value == "weixin") {
                            PayHelper.instance.payWechat(ActivityNavigator.getCurrentActivity()!!,it.data)
                        } else {
                            PayHelper.instance.payAlipay(ActivityNavigator.getCurrentActivity()!!,it.data.aliStr ?: "")
                        }
                    }
                }
        }
    }

}
