/*
 * Retrofit converter that parses a response body into T with a Gson TypeAdapter and accepts two
 * body forms. Text starting with "{" is parsed directly. Any other text is first passed through
 * UserPrefs.decodeData, logged through DebugLogger, then parsed. Every exception is printed and
 * rethrown, so Retrofit reports a failure to the caller instead of returning a null result.
 */
package com.draletec.school.converter

import com.draletec.school.util.DebugLogger
import com.draletec.school.util.UserPrefs
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import retrofit2.Converter
import java.io.StringReader
import okhttp3.ResponseBody

class ResponseConverter<T> (private val mGson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {
    override fun convert(responseBody: ResponseBody): T? {
        try {
            // The whole body is read into one String before branching, so a large response is held
            // fully in memory.
            var true_value = responseBody.string()
            // An exact first-character test: a body with leading whitespace, or a JSON array, goes
            // to the decode branch instead.
            if (true_value.startsWith("{")) {
                val jsonReader = mGson.newJsonReader(StringReader(true_value))
                return try {
                    // A parse failure is printed and rethrown. The body is
                    // closed either way.
                    adapter.read(jsonReader)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                } finally {
                    responseBody.close()
                }
            } else {
                true_value = UserPrefs.decodeData(true_value)
                // The decoded text is logged before parsing, so a later parse failure can be
                // matched to the logged input.
                DebugLogger.logTestMessage(true_value)
                val jsonReader = mGson.newJsonReader(StringReader(true_value))
                return try {
                    adapter.read(jsonReader)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                } finally {
                    responseBody.close()
                }
            }
        } catch (e: Exception) {
            // Failures before parsing, such as reading or decoding, are also rethrown.
            e.printStackTrace()
            throw e
        }
    }

}
