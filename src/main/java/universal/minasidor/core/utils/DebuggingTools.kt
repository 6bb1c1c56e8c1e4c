/*
 * Logcat wrappers that share a default tag: one logs at debug level, and the form taking a
 * throwable logs at error level.
 */
package universal.minasidor.core.utils

import android.util.Log

// General logcat method
fun logcat(message: String, tag: String = "MinaDebug") {
    Log.d(tag, message)
}

fun logcat(message: String, tag: String = "MinaDebug", throwable: Throwable) {
    Log.e(tag, message, throwable)
}
