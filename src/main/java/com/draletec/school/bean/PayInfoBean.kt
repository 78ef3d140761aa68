package com.draletec.school.bean

/**
 * Description:支付
 */
data class PayInfoBean(
    val  appid: String?,
    val  noncestr: String?,
    val  `package`: String?,
    val  timestamp: String?,
    val partnerid: String?,
    val prepayid: String?,
    val  sign: String?,
    val  aliStr: String?

)
