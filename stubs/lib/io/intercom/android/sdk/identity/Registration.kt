// Stand-in for Intercom's Registration (io.intercom.android.sdk.identity), a remote service not reachable here.
package io.intercom.android.sdk.identity

class Registration private constructor() {
    var userId: String? = null
        private set

    fun withUserId(userId: String) = apply { this.userId = userId }

    companion object {
        fun create() = Registration()
    }
}
