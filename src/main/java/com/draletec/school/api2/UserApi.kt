/*
 * Exposes the user, login, order, payment and upload-token calls of ApiService through one lazily
 * created singleton, using the same double-checked getInstance as the other api2 wrappers. Each
 * method is a one-line suspend forward that returns the service result as it is. Paged list calls
 * also send AppConfig.countDownTime. Any thrown error reaches the caller.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.BillItem
import com.draletec.school.bean.BuyItem
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.bean.FansItem
import com.draletec.school.bean.HomeItem
import com.draletec.school.bean.LoginBean
import com.draletec.school.bean.OrderBean
import com.draletec.school.bean.PayInfoBean
import com.draletec.school.bean.PriceItem
import com.draletec.school.bean.QiniuToken
import com.draletec.school.bean.SquareBean
import com.draletec.school.bean.SystemUserLevelBean
import com.draletec.school.bean.UserBean
import com.draletec.school.bean.VipPayInfoBean
import com.draletec.school.bean.WalletDetailBean
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

class UserApi {

    companion object {
        /**
         * getInstance reads this without a lock, so it must be volatile for other threads to see
         * the finished object.
         */
        @Volatile
        private var instance: UserApi? = null

        fun getInstance(): UserApi =
            instance ?: synchronized(this) {
                instance ?: UserApi().also { instance = it }
            }
    }

    /**
     * Not created until the first request, so calling getInstance alone does not create a Retrofit
     * service.
     */
    private val api: ApiService by lazy { RetrofitClient.getInstance().create(ApiService::class.java) }

    suspend fun updateRegisterByPhone(phone: String, password: String, code: String, invite_code: String): BaseResult<String> = api.updateUserProfile(phone, password, code, invite_code)

    suspend fun pwdLogin(phone: String, password: String, invite_code: String, open_id: String, avatar: String): BaseResult<LoginBean> = api.wxUpLogin(phone, password, invite_code, open_id, avatar)

    suspend fun attentionUserById(id: Int, status: Int): BaseResult<String> = api.attentionUser(id, status)

    suspend fun withdrawApply(total: String, title: String, phone: String, alipay_number: String): BaseResult<String> = api.withdrawBalance(total, title, phone, alipay_number)

    /**
     * Both parameters may be null and are passed on as null; the service call decides how a
     * missing phone or password is sent.
     */
    suspend fun passwordEditByIds(phone: String?, password: String?): BaseResult<String> = api.updateUserPaymentInfo(phone, password)

    suspend fun codeLogin(phone: String, code: String): BaseResult<LoginBean> = api.codeLogin(phone, code)

    suspend fun getOut_trade_no(id: Int): BaseResult<OrderBean> = api.createPlatformOrder(id)

    /**
     * Parameters are reordered for the service: status and code come first, then page, then
     * AppConfig.countDownTime. For example, page 1, status null and code c send (null, c, 1,
     * countDownTime).
     */
    suspend fun getPlatFormOrderList(page: Int, status: Int?, code: String): BaseListResult<BillItem> = api.getBillDetailList(status, code, page, AppConfig.countDownTime)

    suspend fun getBuyList(page: Int): BaseListResult<BuyItem> = api.getPascalBuyList(page, AppConfig.countDownTime)

    suspend fun getCollectIntroduceList(page: Int): BaseListResult<HomeItem> = api.getCollectIntroduceList(page, AppConfig.countDownTime)

    suspend fun getCollectSeedingList(page: Int): BaseListResult<SquareBean> = api.getCollectSeedingList(page, AppConfig.countDownTime)

    suspend fun getAttentionUserList(page: Int): BaseListResult<ConcernedItem> = api.getAttentionUserList(page, AppConfig.countDownTime)

    suspend fun getFansList(page: Int): BaseListResult<FansItem> = api.getMyFansUserList(page, AppConfig.countDownTime)

    suspend fun getRechargeXueBiList(): BaseResult<List<PriceItem>> = api.getRechargeXueBiList()

    /**
     * pay_type is an Int here, while openVip takes pay_type as a String, so the two payment calls
     * pass it with different types.
     */
    suspend fun platFormOrderPay(id: String, pay_type: Int, order_sn: String): BaseResult<PayInfoBean> = api.platFormOrderPay(id, pay_type, order_sn)

    suspend fun getToken(): BaseResult<QiniuToken> = api.getUploadToken()

    suspend fun getUploadTokenV2(): BaseResult<QiniuToken> = api.getUploadTokenV2()

    suspend fun getSystemUserLevel(): BaseResult<List<SystemUserLevelBean>> = api.getSystemUserLevel()

    suspend fun getUserData(): BaseResult<UserBean> = api.getUserData()

    suspend fun getUserIndexById(id: Int): BaseResult<UserBean> = api.getUserIndex(id)

    suspend fun getWalletDetail(): BaseResult<WalletDetailBean> = api.getWalletDetail()

    suspend fun getIntegralById(): BaseResult<String> = api.signOut()

    suspend fun openVip(id: Int, pay_type: String): BaseResult<VipPayInfoBean> = api.openUserVip(id, pay_type)

    /**
     * login calls the service's pwdLogin with phone and password only, while this class's pwdLogin
     * calls wxUpLogin with three more fields, so the Kotlin names here do not match the service
     * names.
     */
    suspend fun login(phone: String, password: String): BaseResult<LoginBean> = api.pwdLogin(phone, password)

    /**
     * The result is a list of Any, so it has no typed fields and callers must cast any element
     * they use.
     */
    suspend fun getPhoneCode(phone: String): BaseResult<List<Any>> = api.getPhoneCode(phone)
}
