/*
 * Holds app configuration values, with every APK update field stored as a string.
 */
package com.draletec.school.bean

data class ConfigBean(val android_download:String, val apk_version:String, val apk_update_url:String, val apk_update_info:String, val apk_force_update:String)
