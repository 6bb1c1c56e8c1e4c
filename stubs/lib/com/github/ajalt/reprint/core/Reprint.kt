// Stand-in for reprint (com.github.ajalt.reprint), which no registry serves here: the fingerprint reader is a
// device, so this reports no fingerprint hardware and the shield falls back to the PIN.
package com.github.ajalt.reprint.core

import android.content.Context

object Reprint {
    fun initialize(context: Context) {}

    /**
     * Always false in this stub, unlike reprint, which asks the device.
     */
    fun isHardwarePresent() = false

    fun hasFingerprintRegistered() = false

    fun cancelAuthentication() {}
}
