package com.draletec.school.bean

/**
 * Description: 七牛云token
 */
data class QiniuToken(val token: String)
