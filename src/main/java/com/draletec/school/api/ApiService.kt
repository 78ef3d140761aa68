/*
 * Declares the backend requests the app makes as Retrofit suspend functions, one function per
 * call. The annotations on each method pick the HTTP verb and a relative path, which resolves
 * against the base URL of the Retrofit instance that implements the interface. They also decide
 * whether each argument travels in the URL query (@Query) or in a form-encoded body (@Field).
 * Replies are parsed into BaseResult for single payloads or BaseListResult for lists. Several
 * paths are reached by more than one method, each sending a different set of parameters.
 */
package com.draletec.school.api

import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.BillItem
import com.draletec.school.bean.BuyItem
import com.draletec.school.bean.CategoryItem
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.bean.ConfigBean
import com.draletec.school.bean.CouponItem
import com.draletec.school.bean.CourseDetail
import com.draletec.school.bean.DownloadInfo
import com.draletec.school.bean.FansItem
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.HomeItem
import com.draletec.school.bean.LoginBean
import com.draletec.school.bean.OrderBean
import com.draletec.school.bean.PascalUserCheck
import com.draletec.school.bean.PayInfoBean
import com.draletec.school.bean.PriceItem
import com.draletec.school.bean.QiniuToken
import com.draletec.school.bean.QuestionItem
import com.draletec.school.bean.RealNameApplyItem
import com.draletec.school.bean.ShellBean
import com.draletec.school.bean.SquareBean
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.bean.SubjectDetail
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.bean.SubjectItem
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.bean.SystemUserLevelBean
import com.draletec.school.bean.TopicDetail
import com.draletec.school.bean.UserBean
import com.draletec.school.bean.VipPayInfoBean
import com.draletec.school.bean.WalletDetailBean

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Retrofit generates the implementation at runtime, and no method keeps state, so calls are
 * independent of each other. Every method is suspend and must run inside a coroutine. Because each
 * return type is a parsed body rather than a Response, Retrofit throws an HttpException on a
 * non-2xx status and an IOException on a network failure instead of returning a value.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("pascal/addPascalAttrComment")
    suspend fun addPascalAttrComment(
        @Field("attr_id") attrId: Int,
        @Field("comment") comment: String,
        @Field("address") address: String,
        @Field("father_id") fatherId: Int?
    ): BaseResult<String>


    /**
     * This call takes no limit, unlike the son-comment lists, so page size is left to the server.
     * The page value is sent unchanged.
     */
    @GET("pascal/getPascalAttrComment")
    suspend fun getPascalAttrComment(
        @Query("page") page: Int,
        @Query("attr_id") attrId: Int
    ): BaseListResult<CommentItem>

    /**
     * commentId is a String here, while the delete calls in this interface take comment ids as
     * Int. An id held as Int must be turned into text before this call.
     */
    @GET("pascal/getPascalAttrSonComment")
    suspend fun getPascalAttrSonComment(
        @Query("comment_id") commentId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<CommentItem>

    @POST("pascal/motionPascal")
    suspend fun motionPascal(
        @Query("id") id: Int,
        @Query("type") type: String,
        @Query("action") action: Int
    ): BaseResult<String>

    /**
     * page and limit are copied into the query string as given. No paging base or bounds are
     * checked on this side.
     */
    @GET("pascal/getBuyList")
    suspend fun getPascalBuyList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<BuyItem>

    @GET("collect/getCollectIntroduceList")
    suspend fun getCollectIntroduceList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<HomeItem>

    /**
     * This method shares its path with addSeedingRootComment but sends father_id instead of img.
     * fatherId is a non-null String here, so father_id is always in the body, unlike the nullable
     * Int used by addPascalAttrComment and addIntroduceComment.
     */
    @FormUrlEncoded
    @POST("seeding/addSeedingComment")
    suspend fun addSeedingComment(
        @Field("seeding_id") seedingId: Int,
        @Field("comment") comment: String,
        @Field("address") address: String,
        @Field("father_id") fatherId: String
    ): BaseResult<String>

    /**
     * This call has the same shape as getPascalSonComment and getIntroduceSonComment, with a
     * String comment_id and paging values in the query.
     */
    @GET("seeding/getSeedingSonComment")
    suspend fun getSeedingSonComment(
        @Query("comment_id") commentId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<CommentItem>

    /**
     * It follows addPascalAttrComment: a null fatherId drops father_id from the body.
     */
    @FormUrlEncoded
    @POST("introduce/addIntroduceComment")
    suspend fun addIntroduceComment(
        @Field("introduce_id") introduceId: Int,
        @Field("comment") comment: String,
        @Field("address") address: String,
        @Field("father_id") fatherId: Int?
    ): BaseResult<String>

    /**
     * platform is sent as a query integer. The reply wraps a plain List in BaseResult rather than
     * using the paged BaseListResult.
     */
    @GET("banner/getBannerList")
    suspend fun getBannerList(@Query("platform") platform: Int): BaseResult<List<BannerItem>>

    // 用户相关
    @FormUrlEncoded
    @POST("pwdLogin")
    suspend fun pwdLogin(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): BaseResult<LoginBean>

    /**
     * It sends phone and code as form fields to upLogin and, like pwdLogin, returns a LoginBean.
     */
    @FormUrlEncoded
    @POST("upLogin")
    suspend fun codeLogin(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): BaseResult<LoginBean>

    /**
     * The method takes no arguments, so the request carries only what the Retrofit client adds to
     * every call.
     */
    @GET("signOut")
    suspend fun signOut(): BaseResult<String>

    /**
     * The reply data is declared as List<Any>, so whatever it holds is left untyped.
     */
    @FormUrlEncoded
    @POST("getPhoneCode")
    suspend fun getPhoneCode(@Field("phone") phone: String): BaseResult<List<Any>>

    @GET("getUserData")
    suspend fun getUserData(): BaseResult<UserBean>

    @GET("user/getSystemUserLevel")
    suspend fun getSystemUserLevel(): BaseResult<List<SystemUserLevelBean>>

    /**
     * 用户实名认证申请
     */
    @FormUrlEncoded
    @POST("question/applyQuestionCheck")
    suspend fun applyQuestionCheck(
        @Field("realname") realname: String,
        @Field("idcard") idcard: String,
        @Field("subject_id") subject_id: String,
        @Field("image1") image1: String,
        @Field("image2") image2: String
    ): BaseResult<String>

    /**
     * The form is the same as applyQuestionCheck plus a sixth field, image. All six values are
     * non-null Strings and are always sent.
     */
    @FormUrlEncoded
    @POST("question/applyQuestionTeacherCheck")
    suspend fun applyQuestionTeacherCheck(
        @Field("realname") realname: String,
        @Field("idcard") idcard: String,
        @Field("subject_id") subject_id: String,
        @Field("image1") image1: String,
        @Field("image2") image2: String,
        @Field("image") image: String
    ): BaseResult<String>


    /**
     * Compared with applyQuestionCheck, this call sends phone where that call sends subject_id.
     * The two image fields are kept.
     */
    @FormUrlEncoded
    @POST("question/applyIdCardCheck")
    suspend fun applyIdCardCheck(
        @Field("realname") realname: String,
        @Field("idcard") idcard: String,
        @Field("phone") phone: String,
        @Field("image1") image1: String,
        @Field("image2") image2: String
    ): BaseResult<String>

    /**
     * 用户实名认证申请状态
     */
    @GET("question/getIdCardCheck")
    suspend fun getIdCardCheck(@Query("user_id") user_id: String): BaseResult<RealNameApplyItem>

    /**
     * This is a paged admin list, with page and limit as query values.
     */
    @GET("admin/getPascalUserCheckList")
    suspend fun getPascalUserCheckList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<PascalUserCheck>

    /**
     * id and action both ride in the query of a GET request, with no body.
     */
    @GET("admin/applyPascalUserCheck")
    suspend fun applyPascalUserCheck(
        @Query("id") id: Int,
        @Query("action") action: String
    ): BaseResult<String>


    //-----------------------------------------------------教学-------------------------------------------------------------------------

    // 获取作品列表
    @GET("pascal/getPascalListV2")
    suspend fun getPascalListByType(
        @Query("type_id") typeId: Int,
        @Query("limit") limit: Int
    ): BaseListResult<SubjectItem>


    // 获取作品列表
    @GET("pascal/getPascalListV2")
    suspend fun getPascalListByFilter(
        @Query("type_id") typeId: String,
        @Query("class_id") classId: String,
        @Query("area_id") areaId: String,
        @Query("title") title: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<SubjectItem>

    // 获取作品详情
    @GET("pascal/getDetail")
    suspend fun getPascalDetail(@Query("id") id: Int): BaseResult<SubjectDetailBean>

    //    获取作品子目录详情
    @GET("pascal/getPascalAttrDetail")
    suspend fun getPascalAttrDetail(
        @Query("id") id: Int,
        @Query("pascal_id") pascalId: Int
    ): BaseResult<CourseDetail>

    //     获取作品评论
    @GET("pascal/getPascalComment")
    suspend fun getPascalComment(
        @Query("pascal_id") id: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<CommentItem>

    // 添加作品评论
    @FormUrlEncoded
    @POST("pascal/addPascalComment")
    suspend fun addPascalRootComment(
        @Field("pascal_id") pascalId: Int,
        @Field("comment") comment: String,
        @Field("img") img: String,
        @Field("address") address: String
    ): BaseResult<String>

    // 添加带图片的作品评论
    @POST("pascal/addPascalComment")
    @FormUrlEncoded
    suspend fun addPascalComment(
        @Field("pascal_id") pascalId: Int,
        @Field("comment") comment: String,
        @Field("img") img: String,
        @Field("address") address: String,
        @Field("father_id") fatherId: Int?
    ): BaseResult<String>

    /**
     * It mirrors getPascalAttrSonComment: a String comment_id plus page and limit in the query.
     */
    @GET("pascal/getPascalSonComment")
    suspend fun getPascalSonComment(
        @Query("comment_id") commentId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<CommentItem>

    // 删除作品评论
    @DELETE("pascal/delPascalComment")
    suspend fun deletePascalComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>

    // 删除作品评论
    @DELETE("pascal/delPascalAttrComment")
    suspend fun deletePascalAttrComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>

    /**
     * The argument is the same as in deletePascalComment. Only the path under admin/ differs.
     */
    @DELETE("admin/deletePascalComment")
    suspend fun adminDeletePascalComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>

    /**
     * The argument is the same as in deletePascalAttrComment. Only the admin/ path differs.
     */
    @DELETE("admin/deletePascalAttrComment")
    suspend fun adminDeletePascalAttrComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>


    @GET("getMaJiaConfig")
    suspend fun getMaJiaConfig(): BaseResult<ShellBean>

    /**
     * The reply type is SubjectDetail, which is a different class from the SubjectDetailBean
     * returned by getPascalDetail.
     */
    @GET("seeding/getSeedingDetail")
    suspend fun getSeedingDetail(
        @Query("seeding_id") seedingId: Int
    ): BaseResult<SubjectDetail>


    /**
     * The parameter order is page, limit, seedingId, while getPascalComment takes the id first.
     * Named arguments keep these three Ints from being swapped.
     */
    @GET("seeding/getSeedingComment")
    suspend fun getSeedingComment(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("seeding_id") seedingId: Int
    ): BaseListResult<CommentItem>

    @POST("user/updateUserInfo")
    suspend fun updateUserPaymentInfo(
        @Query("weixin") weixin: String?,
        @Query("zhifubao") zhifubao: String?
    ): BaseResult<String>

    /**
     * reason and image are sent in the query of a GET, so long text lengthens the URL because
     * nothing goes in a body.
     */
    @GET("question/refuseQuestion")
    suspend fun refuseQuestion(
        @Query("id") id: String,
        @Query("reason") reason: String,
        @Query("image") image: String
    ): BaseResult<String>

    /**
     * 答疑作品列表
     */
    @GET("question/getQuestionList")
    suspend fun getQuestionList(
        @Query("mask") mask: String,
        @Query("class_id") class_id: String,
        @Query("subject_id") subject_id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<QuestionItem>

    /**
     * 答疑作品添加
     */
    @FormUrlEncoded
    @POST("question/addQuestion")
    suspend fun addQuestion(
        @Field("class_id") classId: String,
        @Field("subject_id") subjectId: String,
        @Field("question_number") questionNumber: String,
        @Field("question") question: String,
        @Field("mask") mask: String
    ): BaseResult<String>

    /**
     * 课堂作品选项列表
     */
    @GET("pascal/getPascalClassList")
    suspend fun getPascalClassList(): BaseResult<List<SubjectOptionsItem>>

    /**
     * 课堂作品类型
     */
    @GET("pascal/getPascalTypeList")
    suspend fun getPascalTypeList(): BaseResult<List<SubjectOptionsItem>>

    /**
     * 课堂作品区域/分类
     */
    @GET("pascal/getPascalAreaList")
    suspend fun getPascalAreaList(): BaseResult<List<SubjectOptionsItem>>

    /**
     * The items come back as SquareBean, the same type that getSeedingList returns.
     */
    @GET("collect/getCollectSeedingList")
    suspend fun getCollectSeedingList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<SquareBean>


    /**
     * page and limit are sent as query values. Items are parsed as FansItem.
     */
    @GET("user/getMyFansUserList")
    suspend fun getMyFansUserList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<FansItem>

    /**
     * It uses its own item type, ConcernedItem, which is distinct from FansItem in
     * getMyFansUserList, though both calls take the same page and limit.
     */
    @GET("user/getAttentionUserList")
    suspend fun getAttentionUserList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<ConcernedItem>


    /**
     * There are no paging arguments, yet the reply is still typed as BaseListResult and is read
     * with the same wrapper as the paged lists.
     */
    @GET("introduce/getCategoryList")
    suspend fun getCategoryList(): BaseListResult<CategoryItem>

    /**
     * All four String filters are non-null, so each one is sent on every request. None can be
     * dropped the way a null query value would be.
     */
    @GET("introduce/getList")
    suspend fun getIntroduceList(
        @Query("category_id") categoryId: String,
        @Query("create_uid") createUid: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("title") title: String
    ): BaseListResult<HomeItem>

    /**
     * introduce_id is the only query value. The reply is parsed as HomeDetail.
     */
    @GET("introduce/getIntroduceDetail")
    suspend fun getIntroduceDetail(@Query("introduce_id") introduceId: Int): BaseResult<HomeDetail>

    /**
     * Like getPascalAttrComment, this call takes only page and an id, with no limit.
     */
    @GET("introduce/getIntroduceComment")
    suspend fun getIntroduceComment(
        @Query("page") page: Int,
        @Query("introduce_id") introduceId: Int
    ): BaseListResult<CommentItem>

    /**
     * Child comments are fetched by a String comment_id, matching the other son-comment calls.
     */
    @GET("introduce/getIntroduceSonComment")
    suspend fun getIntroduceSonComment(
        @Query("comment_id") commentId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<CommentItem>

    /**
     * The question id is a String here in the query of a GET. getQuestionDetail and the receive,
     * give-up and submit calls take it as Int.
     */
    @GET("question/commitQuestion")
    suspend fun commitQuestion(@Query("id") id: String): BaseResult<String>

    /**
     * The id is sent as an Int query value.
     */
    @GET("question/getQuestionDetail")
    suspend fun getQuestionDetail(@Query("id") id: Int): BaseResult<QuestionItem>

    /**
     * This call and getQuestionClassList both return CommonData items in a plain List with no
     * paging wrapper.
     */
    @GET("question/getQuestionSubjectList")
    suspend fun getQuestionSubjectList(): BaseResult<List<CommonData>>

    @GET("question/getQuestionClassList")
    suspend fun getQuestionClassList(): BaseResult<List<CommonData>>

    /**
     * status is a non-null Int, so it is always in the query. getMyAddQuestionList omits it when
     * null.
     */
    @GET("question/myReceiveQuestion")
    suspend fun getMyReceiveQuestionList(
        @Query("mask") mask: String,
        @Query("page") page: Int,
        @Query("status") status: Int,
        @Query("limit") limit: Int
    ): BaseListResult<QuestionItem>

    /**
     * A null status is left out of the query string, which lets a caller request the list without
     * a status value.
     */
    @GET("question/myAddQuestion")
    suspend fun getMyAddQuestionList(
        @Query("status") status: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<QuestionItem>

    /**
     * giveUpQuestion, submitQuestion and receiveQuestion send the id as a form field in a POST
     * body. commitQuestion and refuseQuestion instead carry it in the query of a GET.
     */
    @FormUrlEncoded
    @POST("question/giveUpQuestion")
    suspend fun giveUpQuestion(@Field("id") id: Int): BaseResult<String>

    /**
     * answer travels in the form body, so its length does not affect the URL.
     */
    @FormUrlEncoded
    @POST("question/submitQuestion")
    suspend fun submitQuestion(@Field("id") id: Int, @Field("answer") answer: String): BaseResult<String>

    /**
     * Only the question id is sent, as an Int form field.
     */
    @FormUrlEncoded
    @POST("question/receiveQuestion")
    suspend fun receiveQuestion(@Field("id") id: Int): BaseResult<String>

    /**
     * The method takes no arguments and parses the reply as WalletDetailBean.
     */
    @GET("wallet/getWalletDetail")
    suspend fun getWalletDetail(): BaseResult<WalletDetailBean>

    /**
     * pm is nullable and is dropped from the query when null. type, page and limit are always
     * sent.
     */
    @GET("wallet/getBillDetailList")
    suspend fun getBillDetailList(
        @Query("pm") pm: Int?,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<BillItem>

    /**
     * 发表心得
     */
    @FormUrlEncoded
    @POST("introduce/addIntroduce")
    suspend fun addIntroduce(
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("address") address: String,
        @Field("banner") banner: String,
        @Field("image_type") image_type: Int
    ): BaseResult<String>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("user/balanceWithdrawal")
    suspend fun withdrawBalance(
        @Field("cash_money") cash_money: String,
        @Field("type") type: String,
        @Field("tx_account") tx_account: String,
        @Field("tx_name") tx_name: String
    ): BaseResult<String>

    /**
     * 管理员后台作品管理添加
     * @param title 标题
     * @param content 内容
     * @param status 状态
     * @param type_id 类型
     * @param area_id 所属区域
     * @param class_id 所属分类
     * @param sort 排序
     * @param download_count 下载次数
     * @param dingyue_count 订阅次数
     * @param liulan_count 浏览次数
     * @param attrValue 附件数据
     */
    @FormUrlEncoded
    @POST("admin/addPascal")
    suspend fun addPascal(
        @Field("area_id") area_id: Int,
        @Field("attrValue") attrValue: String,
        @Field("class_id") class_id: Int,
        @Field("content") content: String,
        @Field("dingyue_count") dingyue_count: Int,
        @Field("download_count") download_count: Int,
        @Field("liulan_count") liulan_count: Int,
        @Field("sort") sort: Int,
        @Field("status") status: Int,
        @Field("title") title: String,
        @Field("type_id") type_id: Int,
        @Field("label_id") label_id: Int
    ): BaseResult<String>

    /**
     * The path is the same as updateUserPaymentInfo, but all four query values are non-null and
     * always sent. The query key is addres, and renaming it would change what the server receives.
     */
    @POST("user/updateUserInfo")
    suspend fun updateUserProfile(
        @Query("nickname") nickname: String,
        @Query("avatar") avatar: String,
        @Query("addres") addres: String,
        @Query("real_name") realName: String
    ): BaseResult<String>

    // 开通VIP支付
    @FormUrlEncoded
    @POST("user/openUserVip")
    suspend fun openUserVip(
        @Field("id") id: Int,
        @Field("pay_type") pay_type: String
    ): BaseResult<VipPayInfoBean>

    /**
     * Only source_id is sent as a form field, and the reply is parsed as OrderBean.
     */
    @FormUrlEncoded
    @POST(" order/createPlatformOrder")
    suspend fun createPlatformOrder(
        @Field("source_id") sourceId: Int,
    ): BaseResult<OrderBean>


    /**
     * comment_id and type are both Int form fields. The reply is a String result, unlike the
     * OrderBean from createPlatformOrder.
     */
    @FormUrlEncoded
    @POST("order/createCommentOrder")
    suspend fun createCommentOrder(
        @Field("comment_id") comment_id: Int,
        @Field("type") type: Int
    ): BaseResult<String>

    /**
     * All five form fields are non-null. type and contentType are both Int, so named arguments
     * keep them from being swapped.
     */
    @FormUrlEncoded
    @POST("pascal/addPascalAttrCheck")
    suspend fun addPascalAttrCheck(
        @Field("pascal_id") pascalId: Int,
        @Field("id") id: Int,
        @Field("type") type: Int,
        @Field("content") content: String,
        @Field("content_type") contentType: Int
    ): BaseResult<String>

    /**
     * id and type go in the query, and the reply is parsed into BaseResult<DownloadInfo>.
     */
    @Streaming
    @GET("pascal/attrDownload")
    suspend fun downloadPascalAttr(
        @Query("id") id: Int,
        @Query("type") type: String
    ): BaseResult<DownloadInfo>

    /**
     * order_num, id and pay_type are sent as form fields, and the reply is parsed into
     * PayInfoBean.
     */
    @FormUrlEncoded
    @POST("order/platFormOrderPay")
    suspend fun platFormOrderPay(
        @Field("order_num") orderNum: String,
        @Field("id") id: Int,
        @Field("pay_type") payType: String
    ): BaseResult<PayInfoBean>


    /**
     * It is form-encoded with an id and action pair, the same two fields that motionSeedingLabel
     * sends.
     */
    @FormUrlEncoded
    @POST("pascal/subscribePascal")
    suspend fun subscribePascal(
        @Field("id") id: Int,
        @Field("action") action: Int,
    ): BaseResult<String>


    /**
     * All seven fields are non-null Strings, so lat and lng must be formatted as text before the
     * call.
     */
    @FormUrlEncoded
    @POST("seeding/addSeeding")
    suspend fun addSeeding(
        @Field("label_id") labelId: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("image") image: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("city") city: String
    ): BaseResult<String>

    /**
     * All three Int form fields are required. id and pascal_id are separate values, and both are
     * always sent.
     */
    @FormUrlEncoded
    @POST("pascal/buyPascalAttr")
    suspend fun buyPascalAttr(
        @Field("id") id: Int,
        @Field("pascal_id") pascal_id: Int,
        @Field("type") type: Int,
    ): BaseResult<String>


    /**
     * The path is the same as getSeedingLabelList. This variant adds page and limit to the query,
     * while the other sends no parameters.
     */
    @GET("getSeedingLabelList")
    suspend fun getSeedingLabelPage(@Query("page") page: Int, @Query("limit") limit: Int): BaseListResult<SquareTagBean>

    @GET("getSeedingLabelList")
    suspend fun getSeedingLabelList(): BaseListResult<SquareTagBean>

    /**
     * The label id is an Int query value, and the reply is parsed as TopicDetail.
     */
    @GET("seeding/getSeedingLabelDetail")
    suspend fun getSeedingLabelDetail(@Query("id") id: Int): BaseResult<TopicDetail>

    /**
     * This method shares its path with addSeedingComment but sends img and no father_id. Its
     * Kotlin parameter pascalId is sent under the field name seeding_id.
     */
    @FormUrlEncoded
    @POST("seeding/addSeedingComment")
    suspend fun addSeedingRootComment(
        @Field("seeding_id") pascalId: Int,
        @Field("comment") comment: String,
        @Field("img") img: String,
        @Field("address") address: String
    ): BaseResult<String>


    /**
     * create_uid and label_id are non-null Strings and always present in the query. Unlike most
     * post calls, the path has no seeding/ prefix.
     */
    @GET("getSeedingList")
    suspend fun getSeedingList(
        @Query("create_uid") createUid: String,
        @Query("label_id") label_id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseListResult<SquareBean>

    /**
     * This is a delete by comment id. adminDeleteSeedingComment takes the same value under the
     * admin/ path.
     */
    @DELETE("seeding/deleteSeedingComment")
    suspend fun deleteSeedingComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>


    // 删除动态评论
    @DELETE("admin/deleteSeedingComment")
    suspend fun adminDeleteSeedingComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>

    // 删除动态
    @DELETE("seeding/deleteSeeding")
    suspend fun deleteSeeding(
        @Query("seeding_id") id: Int
    ): BaseResult<String>

    /**
     * The argument is the same as in deleteSeeding. Only the admin/ path differs.
     */
    @DELETE("admin/deleteSeeding")
    suspend fun adminDeleteSeeding(
        @Query("seeding_id") id: Int
    ): BaseResult<String>

    /**
     * The shape is the same body-less POST as motionPascal, with no form encoding.
     */
    @POST("seeding/motionSeeding")
    suspend fun motionSeeding(
        @Query("id") id: Int,  // 注意这里使用Query参数
        @Query("type") type: String,
        @Query("action") action: Int
    ): BaseResult<String>


    /**
     * This call is form-encoded, unlike motionSeeding, and it sends only id and action, with no
     * type.
     */
    @FormUrlEncoded
    @POST("seeding/motionSeedingLabel")
    suspend fun motionSeedingLabel(
        @Field("id") id: Int,
        @Field("action") action: Int
    ): BaseResult<String>

    /**
     * 增加关注
     *
     * @param uid     关注用户ID
     * @param action  操作类型
     */
    @FormUrlEncoded
    @POST("user/attentionUser")
    suspend fun attentionUser(
        @Field("uid") uid: Int,
        @Field("action") action: Int
    ): BaseResult<String>

    /**
     * The reply is a UserBean, the same type getUserData returns, here for the user whose id is
     * given.
     */
    @GET("user/getUserIndex")
    suspend fun getUserIndex(
        @Query("user_id") userId: Int,
    ): BaseResult<UserBean>

    /**
     * 转发干货转动态
     */
    @FormUrlEncoded
    @POST("seeding/zhuanContent")
    suspend fun transferSeedingContent(
        @Field("id") id: Int,
        @Field("content") content: String,
        @Field("type") type: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("city") city: String
    ): BaseResult<String>


    /**
     * The names are the same three as motionPascal and motionSeeding, but here they are sent as
     * form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("introduce/motionIntroduce")
    suspend fun motionIntroduce(
        @Field("id") id: Int,
        @Field("type") type: String,
        @Field("action") action: Int
    ): BaseResult<String>

    // 删除干货
    @DELETE("introduce/deleteIntroduce")
    suspend fun deleteIntroduce(
        @Query("introduce_id") id: Int
    ): BaseResult<String>

    // 删除干货评论
    @DELETE("introduce/deleteIntroduceComment")
    suspend fun deleteIntroduceComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>

    /**
     * The argument is the same as in deleteIntroduce. Only the admin/ path differs.
     */
    @DELETE("admin/deleteIntroduce")
    suspend fun adminDeleteIntroduce(
        @Query("introduce_id") id: Int
    ): BaseResult<String>

    /**
     * The argument is the same as in deleteIntroduceComment. Only the admin/ path differs.
     */
    @DELETE("admin/deleteIntroduceComment")
    suspend fun adminDeleteIntroduceComment(
        @Query("comment_id") id: Int
    ): BaseResult<String>

    // 获取平台币充值档位
    @GET("wallet/getRechargeXueBiList")
    suspend fun getRechargeXueBiList(): BaseResult<List<PriceItem>>

    /**
     * status is a non-null Int and is sent on every request along with page and limit.
     */
    @GET("coupon/getCouponList")
    suspend fun getCouponList(
        @Query("page") page: Int,
        @Query("status") status: Int,
        @Query("limit") limit: Int
    ): BaseListResult<CouponItem>

    /**
     * The method takes no arguments and parses the reply as ConfigBean.
     */
    @GET("getConfig")
    suspend fun getConfig(): BaseResult<ConfigBean>

    /**
     * getUploadToken and getUploadTokenV2 both return a QiniuToken and take no arguments. Only the
     * path differs between the two.
     */
    @GET("getUploadToken")
    suspend fun getUploadToken(): BaseResult<QiniuToken>

    /**
     * This is the second token path, and it has the same empty signature and reply type as
     * getUploadToken.
     */
    @GET("getUploadToken2")
    suspend fun getUploadTokenV2(): BaseResult<QiniuToken>


    /**
     * All five form fields are non-null, so each must be supplied. It returns a LoginBean like the
     * phone logins.
     */
    @FormUrlEncoded
    @POST("wxUpLogin")
    suspend fun wxUpLogin(
        @Field("devicetoken") devicetoken: String,
        @Field("openid") openid: String,
        @Field("city") city: String,
        @Field("avatar") avatar: String,
        @Field("nickname") nickname: String
    ): BaseResult<LoginBean>


    /**
     * id is sent as a String here, unlike the Int ids taken by the delete calls. All four fields
     * are always in the body.
     */
    @FormUrlEncoded
    @POST("report/reportContent")
    suspend fun reportContent(
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("report_message") reportMessage: String,
        @Field("image") image: String
    ): BaseResult<String>


    /**
     * It is a form-encoded POST under admin/ with Int id and status fields.
     */
    @FormUrlEncoded
    @POST("admin/motionUser")
    suspend fun adminMotionUser(
        @Field("id") id: Int,
        @Field("status") status: Int
    ): BaseResult<String>

}
