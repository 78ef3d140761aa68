package com.draletec.school.bean

/**
 * Wraps a Boolean status together with its PayInfoBean config.
 */
data class VipPayInfoBean(val status: Boolean, val config: PayInfoBean)
