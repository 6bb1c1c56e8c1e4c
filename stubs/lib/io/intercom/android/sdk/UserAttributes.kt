// Stand-in for Intercom's UserAttributes (io.intercom.android.sdk), a remote service not reachable here.
package io.intercom.android.sdk

class UserAttributes private constructor(val attributes: Map<String, Any?>) {
    class Builder {
        private val attributes = LinkedHashMap<String, Any?>()

        fun withName(name: String?) = apply { attributes["name"] = name }

        fun withEmail(email: String?) = apply { attributes["email"] = email }

        fun withPhone(phone: String?) = apply { attributes["phone"] = phone }

        fun withCustomAttribute(key: String, attribute: Any?) = apply { attributes[key] = attribute }

        fun build() = UserAttributes(attributes)
    }
}
