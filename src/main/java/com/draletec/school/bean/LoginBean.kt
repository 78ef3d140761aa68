/*
 * Login result pairing a token with user data, either of which may be null.
 */
package com.draletec.school.bean

data class LoginBean(
    val token: String?,
    val user_data: UserBean?
)
