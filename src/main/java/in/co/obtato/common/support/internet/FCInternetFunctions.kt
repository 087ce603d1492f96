/*
 * Sends form-encoded HTTP POST requests and returns the response body as text. serviceUrl may
 * first rewrite the target's scheme and host. postRequest then pairs keys with values, encodes
 * them as the body, sends it and reads the reply. Any failure comes back as the string "Connection
 * Error" instead of an exception, so callers must check for that text.
 */
package `in`.co.obtato.common.support.internet

import android.util.Log

import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.LinkedHashMap

class FCInternetFunctions {

    companion object {
        /**
         * The app's web services are reached at their own address unless the setting
         * "in.co.obtato.services" (a system property, e.g. http://127.0.0.1:8099) points them at
         * another server, such as the local stand-in of stubs/server.
         */
        fun serviceUrl(url: String): String {
            val services = System.getProperty("in.co.obtato.services") ?: return url
            // Only the scheme and host, up to the first slash, are swapped; the path and query
            // stay. Trailing slashes on the property are trimmed so no double slash appears.
            return url.replaceFirst(Regex("^https?://[^/]+"), services.trimEnd('/'))
        }
    }

    fun postRequest(urlString: String, keysArray: Array<String>, valuesArray: Array<String>): String {
        return try {
            val url = URL(serviceUrl(urlString))
            val connection = url.openConnection() as HttpURLConnection
            // Timeouts are in milliseconds: 15 seconds to connect and 10 seconds per read.
            connection.readTimeout = 10000
            connection.connectTimeout = 15000
            connection.requestMethod = "POST"
            connection.doInput = true
            connection.doOutput = true

            if (keysArray.isNotEmpty()) {
                // LinkedHashMap keeps the keys in order; a repeated key keeps its first position
                // but takes its last value.
                val map: MutableMap<String, String> = LinkedHashMap()
                for (i in keysArray.indices) {
                    // valuesArray must be at least as long as keysArray; otherwise the index fails
                    // and the outer catch returns "Connection Error".
                    map[keysArray[i]] = valuesArray[i]
                }
                val postData = StringBuilder()
                for ((key, value) in map) {
                    if (postData.isNotEmpty()) {
                        postData.append('&')
                    }
                    postData.append(URLEncoder.encode(key, "UTF-8"))
                    postData.append('=')
                    // For keys a,b and values "x y","1&2" the body is a=x+y&b=1%262.
                    postData.append(URLEncoder.encode(value.toString(), "UTF-8"))
                }
                val postDataBytes = postData.toString().toByteArray(charset("UTF-8"))
                connection.setRequestProperty("Content-Length", postDataBytes.size.toString())

                connection.outputStream.write(postDataBytes)
                Log.d("AppPostRequest", "stage 1")
            }

            // Nothing more is written here; closing the stream ends the body, which is empty when
            // there are no keys.
            val os = connection.outputStream
            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
            writer.flush()
            writer.close()
            os.close()

            connection.connect()
            // An HTTP error status makes this read throw, which also ends in "Connection Error".
            val responseStream = connection.inputStream
            try {
                responseStream.bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                Log.d("AppPostRequest", "Error converting data")
                "Connection Error"
            }
        } catch (ex: Exception) {
            val message = ex.localizedMessage
            if (message != null) Log.d("AppPostRequest", message)
            "Connection Error"
        }
    }

}
