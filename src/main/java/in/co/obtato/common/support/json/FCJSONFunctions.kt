/*
 * Builds a Volley POST request to a caller-given address with one form field, androidapikey, and
 * queues it on a new request queue tied to the activity. The call returns at once; the listeners
 * run later and store either the reply body or the marker "servererror".
 */
package `in`.co.obtato.common.support.json

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import `in`.co.obtato.common.mainframe.MainActivity
import java.util.Hashtable

class FCJSONFunctions {

    private fun getJSON(activity: MainActivity, jsonAPI: String) {
        var jsonString: String? = null
        val responseListener = Response.Listener<String> { response ->
            jsonString = response
        }
        val responseErrorListener = Response.ErrorListener {
            jsonString = "servererror"
        }
        val stringRequest = object : StringRequest(Method.POST, jsonAPI, responseListener, responseErrorListener) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = Hashtable()
                params["androidapikey"] = "YOUR_ANDROID_API_KEY"
                return params
            }
        }
        val requestQueue = Volley.newRequestQueue(activity)
        requestQueue.add(stringRequest)
    }
}
