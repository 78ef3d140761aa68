/*
 * Holds one user's profile, counters and account flags as a single value object. It has no
 * behaviour of its own. Only is_attention and is_vip can be reassigned after construction; every
 * other property is fixed.
 */
package com.draletec.school.bean

/**
 * Every constructor argument except is_vip must be supplied, and is_vip may also be null. As a
 * data class, equals, hashCode and copy cover all listed properties, including the mutable ones,
 * so setting is_attention changes the hash of an instance already stored in a hash set. pay_pwd
 * accepts any non-null value.
 */
data class UserBean (
        val account: String ,
        val add_ip: String ,
        val add_time: Int ,
        val addres: String ,
        val adminid: Int ,
        val agent_level: Int ,
        val avatar: String ,
        val birthday: Int ,
        val brokerage_price: String ,
        val card_id: String ,
        val clean_time: Int ,
        val exp: String ,
        val group_id: Int ,
        val integral: Int  ,/*积分*/
        val is_admin: Int ,
        val is_dayi: Int ,
        val is_ever_level: Int ,
        val is_money_level: Int ,
        val is_promoter: Int ,
        val is_teacher: Int ,
        val last_ip: String ,
        val last_time: Long , /*最后登录时间*/
        val level: Int ,/*用户等级*/
        val login_type: String ,/*wechat*/
        val mark: String ,
        val nickname: String ,
        val now_money: String ,
        val overdue_time: Int ,
        val partner_id: Int ,
        val pay_count: Int ,
        val pay_pwd: Any ,
        val phone: String ,
        val pwd: String ,
        val real_name: String ,
        val record_phone: String ,
        val sex: String ,
        val sign_num: Int ,
        val spread_count: Int ,
        val spread_lottery: Int ,
        val spread_open: Int ,
        val spread_time: Int ,
        val spread_uid: Int ,
        val status: Int,  /*是否禁用*/
        val uid: Int ,
        val uniqid: String ,
        val weixin: String ,
        val zhifubao: String ,
        val user_type: String ,
        val xuebi: String ,
        val level_name: String,
        val fensi_count: String,    //粉丝数
        val guanzhu_count: String,  //关注数
        var is_attention: Boolean, //是否关注此用户
        var is_vip: Boolean? = false,
        val teacher_subject_name: String? ,
        val teacher_subject_id: String?
)
