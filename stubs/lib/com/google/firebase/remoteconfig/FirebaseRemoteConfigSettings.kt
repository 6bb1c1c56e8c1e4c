// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig), a remote service not reachable here.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long, val isDeveloperModeEnabled: Boolean) {
    class Builder {
        private var minimumFetchInterval = 43200L
        private var developerMode = false

        fun setMinimumFetchIntervalInSeconds(duration: Long) = apply { minimumFetchInterval = duration }

        fun setDeveloperModeEnabled(enabled: Boolean) = apply { developerMode = enabled }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, developerMode)
    }
}
