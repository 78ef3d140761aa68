/*
 * Property delegate that reads and writes one SharedPreferences key in the private file "pea". On
 * read, the runtime type of the default value picks the getter; on write, the value's type picks
 * the putter. Long, String, Int, Boolean and Float use the native methods, and anything else is
 * Java-serialized into a string. Reads and writes share one lazily opened SharedPreferences, so
 * MyApplication's context must be available at first access.
 */
package com.draletec.school.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.draletec.school.app.MyApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(private val key: String, private val defaultValue: T) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = readPreference(key, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writePreference(key, value)
    }

    private fun <A> deserialize(s: String): A {
        val redStr = URLDecoder.decode(s, "UTF-8")
        // ISO-8859-1 maps each char back to exactly one byte, which undoes serialize2.
        val bos = ByteArrayInputStream(redStr.toByteArray(charset("ISO-8859-1")))
        val bis = ObjectInputStream(bos)
        @Suppress("UNCHECKED_CAST")
        val result = bis.readObject() as A
        bis.close()
        bos.close()
        return result
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun <A> readPreference(name: String, default: A): A {
        val res: Any
        val prefs: SharedPreferences = getPreferences()
        with(prefs) {
            res = when (default) {
                is Long -> getLong(name, default as Long)
                is String -> getString(name, default as String?) ?: ""
                is Int -> getInt(name, default as Int)
                is Boolean -> getBoolean(name, default as Boolean)
                is Float -> getFloat(name, default as Float)
                else -> {
                    // 其他类型以序列化字符串的形式保存
                    deserialize(getString(name, serialize2(default)) ?: "")
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return res as A
    }

    @SuppressLint("CommitPrefEdits")
    private fun <A> writePreference(name: String, value: A) {
        with(getPreferences().edit()) {
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> putString(name, serialize2(value))
            }.apply()
        }
    }

    companion object {

        private val sharedPrefsLazy: Lazy<SharedPreferences> = lazy {
            MyApplication.getContext().getSharedPreferences("pea", Context.MODE_PRIVATE)
        }

        private fun getPreferences(): SharedPreferences {
            return loadPreferences()
        }

        private fun loadPreferences(): SharedPreferences {
            return sharedPrefsLazy.value
        }

        // 对象序列化后按 ISO-8859-1 转成字符串，再做 URL 编码
        private fun <A> serialize2(toStore: A): String {
            val bo = ByteArrayOutputStream()
            val so = ObjectOutputStream(bo)
            so.writeObject(toStore)
            // This byte-per-char mapping lets deserialize recover the exact bytes. writeObject
            // throws NotSerializableException when toStore isn't Serializable.
            val serStr = bo.toString("ISO-8859-1")
            val redStr = URLEncoder.encode(serStr, "UTF-8")
            so.close()
            bo.close()
            return redStr
        }
    }
}
