/*
 * Wraps the user service so callers deal with one repository for login, registration, profile,
 * wallet and payment calls, upload tokens and the paged social and order lists. Each suspend
 * method passes its arguments straight through, in order, to a single api2 service method and
 * returns the BaseResult or BaseListResult it gets back. Nothing here caches, maps or checks
 * values. Nullable arguments, such as the old and new password or the bill filter, reach the
 * service as null, and page numbers go on exactly as given. The only state is the service
 * reference and the instance kept by Factory, which must be obtained through create.
 */
package com.draletec.school.repository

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

/**
 * ## 用户数据仓库
 *
 * 轻量级封装层，将用户相关 API 调用委托给底层的 [com.draletec.school.api2.UserApi]。
 *
 * @property service API 服务层实例
 *
 * @see com.draletec.school.api2.UserApi 用户 API 服务
 */
class UserApi private constructor(
    private val service: com.draletec.school.api2.UserApi,
) : com.dravevel.mvvm.base.BaseRepository() {

    /** 获取用户信息 */
    suspend fun getUserInfo(): BaseResult<UserBean> = service.getUserData()

    /** 通过验证码登录 */
    suspend fun loginByCode(account: String, code: String): BaseResult<LoginBean> =
        service.login(account, code)

    /** 修改密码 */
    suspend fun updatePassword(old: String?, new: String?): BaseResult<String> =
        service.passwordEditByIds(old, new)

    /** 发送绑定验证码 */
    suspend fun sendVerifyCode(name: String, score: String, key: String, role: String): BaseResult<String> =
        service.withdrawApply(name, score, key, role)

    /** 获取钱包信息 */
    suspend fun getWallet(): BaseResult<WalletDetailBean> = service.getWalletDetail()

    /** 获取七牛上传 Token */
    suspend fun getUploadToken(): BaseResult<QiniuToken> = service.getToken()

    /** 获取首页列表（分页） */
    suspend fun getHomeItems(page: Int): BaseListResult<HomeItem> = service.getCollectIntroduceList(page)

    /** 通过手机号登录 */
    suspend fun loginByPassword(phone: String, verifyCode: String): BaseResult<LoginBean> =
        service.codeLogin(phone, verifyCode)

    /** 获取充值金额列表 */
    suspend fun getPriceList(): BaseResult<List<PriceItem>> = service.getRechargeXueBiList()

    /** 用户注册 */
    suspend fun register(name: String, avatar: String, bio: String, code: String, name2: String): BaseResult<LoginBean> =
        service.pwdLogin(name, avatar, bio, code, name2)

    /** 充值 */
    suspend fun recharge(all: Int, key: Int): BaseResult<String> = service.attentionUserById(all, key)

    /** 获取关注列表 */
    suspend fun getFollowing(page: Int): BaseListResult<ConcernedItem> = service.getAttentionUserList(page)

    /** 获取会员等级列表 */
    suspend fun getUserLevels(): BaseResult<List<SystemUserLevelBean>> = service.getSystemUserLevel()

    /** 获取粉丝列表 */
    suspend fun getFans(page: Int): BaseListResult<FansItem> = service.getFansList(page)

    /** 更新用户信息 */
    suspend fun updateUserInfo(score: String, name: String, avatar: String, url: String): BaseResult<String> =
        service.updateRegisterByPhone(score, name, avatar, url)

    /** 获取账单列表 */
    suspend fun getBills(page: Int, all: Int?, key: String): BaseListResult<BillItem> =
        service.getPlatFormOrderList(page, all, key)

    /** 获取购买列表 */
    suspend fun getPurchases(page: Int): BaseListResult<BuyItem> = service.getBuyList(page)

    /** 获取广场列表 */
    suspend fun getSquareList(page: Int): BaseListResult<SquareBean> = service.getCollectSeedingList(page)

    /** 根据用户ID获取用户信息 */
    suspend fun getUserById(id: Int): BaseResult<UserBean> = service.getUserIndexById(id)

    /** 签到 */
    suspend fun signIn(): BaseResult<String> = service.getIntegralById()

    /** 获取订单信息 */
    suspend fun getOrder(orderId: Int): BaseResult<OrderBean> = service.getOut_trade_no(orderId)

    /** 获取支付信息 */
    suspend fun getPayInfo(token: String, orderNum: Int, productCode: String): BaseResult<PayInfoBean> =
        service.platFormOrderPay(token, orderNum, productCode)

    /** 获取上传 Token */
    suspend fun getUploadToken2(): BaseResult<QiniuToken> = service.getUploadTokenV2()

    /** 获取标签列表 */
    suspend fun getUserTags(query: String): BaseResult<List<Any>> = service.getPhoneCode(query)

    /** 获取会员支付信息 */
    suspend fun getVipPayInfo(version: Int, productCode: String): BaseResult<VipPayInfoBean> =
        service.openVip(version, productCode)

    /**
     * Keeps at most one UserApi per process, built lazily the first time create is called; the
     * private constructor leaves no other way to make one.
     */
    companion object Factory {
        // Marked volatile so a thread reading instance outside the lock sees the object stored by
        // the thread that built it.
        @Volatile
        private var instance: UserApi? = null

        // Returns the existing instance whenever there is one, so netWork only matters on the very
        // first call; later arguments are dropped, and this class has no way to replace the stored
        // instance.
        fun create(netWork: com.draletec.school.api2.UserApi): UserApi {
            // Unlocked check first, so calls after setup skip synchronization entirely.
            return instance ?: synchronized(this) {
                // Rechecked under the lock because another thread may have built and stored the
                // instance between the first check and acquiring the lock.
                instance ?: UserApi(netWork).also { instance = it }
            }
        }
    }
}
