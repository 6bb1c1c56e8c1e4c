// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), a remote service not reachable here:
// answers from the defaults set from an XML resource (<defaultsMap><entry><key/><value/></entry>...) or a map;
// fetchAndActivate completes at once, with nothing new activated.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser
import universal.minasidor.common.MinaSidorApp

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    // There is no server to fetch from, so the fetch settings have no use.
    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {}

    fun setDefaults(resourceId: Int) {
        val parser = MinaSidorApp.instance.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") defaults[key!!] = parser.text
            }
        }
        parser.close()
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void> {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Only "true", in any case, counts as true; Firebase also reads 1, t, yes, y and on as true.
     */
    fun getBoolean(key: String) = defaults[key].equals("true", ignoreCase = true)

    fun getString(key: String) = defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }
}
