// Stand-in for reprint's RxReprint (com.github.ajalt.reprint.rxjava2), which no registry serves here:
// with no fingerprint hardware, authentication ends at once with a fatal NO_HARDWARE failure.
package com.github.ajalt.reprint.rxjava2

import com.github.ajalt.reprint.core.AuthenticationFailureReason
import com.github.ajalt.reprint.core.AuthenticationResult
import io.reactivex.Observable

object RxReprint {
    /**
     * This stub always fails at once, unlike reprint, which waits for a finger.
     */
    fun authenticate(): Observable<AuthenticationResult> =
        Observable.just(AuthenticationResult(AuthenticationResult.Status.FATAL_FAILURE, AuthenticationFailureReason.NO_HARDWARE, null))
}
