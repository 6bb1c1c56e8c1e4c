// Stand-in for reprint's AuthenticationResult (com.github.ajalt.reprint.core), which no registry serves here.
package com.github.ajalt.reprint.core

class AuthenticationResult(val status: Status, val failureReason: AuthenticationFailureReason?, val errorMessage: CharSequence?) {
    enum class Status { SUCCESS, NONFATAL_FAILURE, FATAL_FAILURE }
}

/**
 * This stub has only NO_HARDWARE; reprint defines more reasons.
 */
enum class AuthenticationFailureReason { NO_HARDWARE }
