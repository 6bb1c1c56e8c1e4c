// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar.cache), which no registry
// serves here: the in-memory cookies, a new cookie replacing the one with the same name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : MutableIterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        // Keyed by domain, path and name only; the library also compares secure and host-only.
        newCookies.forEach { cookies["${it.domain()}${it.path()}|${it.name()}"] = it }
    }

    override fun iterator() = cookies.values.iterator()
}
