/*
 * Covers the app with a PIN keypad, and a fingerprint prompt when the device has hardware and
 * enrolled fingerprints, until the user unlocks it. All instances share state through the
 * companion's `bus` and `locked`. An `AppLockEvent` on the bus shows the shield and sets `locked`.
 * A correct PIN or a successful fingerprint scan sends the private `SuccessfullyAuthenticated`
 * event, which clears `locked`, hides the shield and publishes `AppUnlockedEvent`. Lifecycle start
 * and pause events start and stop fingerprint listening, and every subscription ends on the
 * destroy event.
 */
package universal.minasidor.authentication.secondlayer

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.andrognito.pinlockview.IndicatorDots
import com.andrognito.pinlockview.PinLockAdapter
import com.andrognito.pinlockview.PinLockListener
import com.andrognito.pinlockview.PinLockView
import com.github.ajalt.reprint.core.AuthenticationResult
import com.github.ajalt.reprint.core.Reprint
import com.github.ajalt.reprint.rxjava2.RxReprint
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import universal.minasidor.R
import universal.minasidor.authentication.secondlayer.model.ShieldEvent
import universal.minasidor.common.Session
import universal.minasidor.core.cache.CacheSession
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.eventPause
import universal.minasidor.core.helpers.eventStart
import universal.minasidor.core.helpers.withLatestFrom
import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.core.utils.logcat

class Shield(private val shieldContainer: View, private val cacheSession: CacheSession, lifecycle: Observable<LifecycleEvent>) : PinLockListener {

    companion object {
        /**
         * A BehaviorSubject replays its latest event to each new subscriber, so a Shield created
         * after a lock still sees the `AppLockEvent` and shows itself.
         */
        internal val bus: BehaviorSubject<ShieldEvent> = BehaviorSubject.create()

        /**
         * Shared by every Shield instance and starts true, so the first Shield shown on an enabled
         * session appears locked.
         */
        internal var locked = true

        /**
         * Private, so only this class can send the event that unlocks the app.
         */
        private object SuccessfullyAuthenticated : ShieldEvent

        const val PIN_LENGTH = 4

        const val INFO_TEXT_ANIMATION_DURATION_IN_MS = 500L
    }

    private var fingerprintSubscription: Disposable? = null

    internal val pinLockView = shieldContainer.findViewById<PinLockView>(R.id.shieldPinLockView)
    private val indicatorDots = shieldContainer.findViewById<IndicatorDots>(R.id.shieldIndicatorDots)
    internal val infoText = shieldContainer.findViewById<TextView>(R.id.shieldInfoText)
    private val fingerprintIndicator = shieldContainer.findViewById<View>(R.id.shieldFingerprintIndicator)
    // the keypad's listener, put back after each error indication (one may start while another has removed it)
    private val keypadListener = (pinLockView.adapter as PinLockAdapter).onItemClickListener

    /**
     * Captured before any error turns the text red, so later steps can restore the normal color.
     */
    private val originalInfoColor: ColorStateList = infoText.textColors

    // Check if HW is available and that we have fingerprints registered
    private var canAuthenticateWithFingerprint = Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()

    init {
        indicatorDots.pinLength = PIN_LENGTH
        pinLockView.attachIndicatorDots(indicatorDots)
        pinLockView.setPinLockListener(this)
        pinLockView.pinLength = PIN_LENGTH

        // On a lock, the shield is shown before `locked` is set. On success, `locked` is cleared
        // before the shield is hidden.
        bus
                .takeUntil(eventDestroy(lifecycle))
                .subscribe {
                    when {
                        it == ShieldEvent.AppLockEvent -> {
                            showShield()
                            locked = true
                        }
                        it == SuccessfullyAuthenticated -> {
                            locked = false
                            hideShield()

                            // Sent from inside the subscriber, so the bus then replays
                            // `AppUnlockedEvent` instead of the lock to later subscribers.
                            bus.onNext(ShieldEvent.AppUnlockedEvent)
                        }
                    }
                }

        if (cacheSession.isShieldEnabled() && locked) {
            showShield()
        }

        // On each start, fingerprint listening restarts only if fingerprints are usable and the
        // app is still locked. The pairing with the bus's `AppLockEvent`s ties this to a lock
        // having occurred.
        eventStart(lifecycle).withLatestFrom(bus.ofType(ShieldEvent.AppLockEvent::class.java), { _, _ -> /* noop */ })
                .map { if (canAuthenticateWithFingerprint && locked) startListeningForFingerprintAuth() }
                .takeUntil(eventDestroy(lifecycle))
                .subscribe()

        // Pausing releases the fingerprint sensor. A later start event turns it back on.
        eventPause(lifecycle)
                .takeUntil(eventDestroy(lifecycle))
                .subscribe {
                    stopListeningForFingerprintAuth()
                }
    }

    private fun prepareLayout() {
        if (!canAuthenticateWithFingerprint) {
            fingerprintIndicator.visibility = View.INVISIBLE
            infoText.setText(R.string.shield_authenticate_with_pin)
        } else {
            infoText.setText(R.string.shield_authenticate_with_pin_or_fingerprint)
        }

        shieldContainer.requestFocus()
    }

    private fun startListeningForFingerprintAuth() {
        // Disposing first keeps at most one fingerprint subscription active.
        fingerprintSubscription?.dispose()
        fingerprintSubscription = RxReprint.authenticate()
                .doOnNext {
                    if (it.status == AuthenticationResult.Status.SUCCESS) {
                        authenticated()
                    } else {
                        failedFingerprintAuth(it)
                    }
                }
                .subscribe()

    }

    private fun failedFingerprintAuth(result: AuthenticationResult?) {
        result?.let {
            // After a fatal failure, the fingerprint indicator is hidden. A non-fatal failure only
            // shows the error text.
            val fatal = it.status == AuthenticationResult.Status.FATAL_FAILURE
            if (fatal) {
                fingerprintIndicator.visibility = View.GONE
            }

            indicateErrorWithAnimation(it.errorMessage?.toString())

            logcat("Shield", "Failure (fatal=$fatal)with fingerprint auth: ${it.failureReason}: ${it.errorMessage}")
        }
    }

    private fun stopListeningForFingerprintAuth() {
        fingerprintSubscription?.dispose()

        if (canAuthenticateWithFingerprint) {
            Reprint.cancelAuthentication()
        }
    }

    /**
     * Either argument may set the message. A null text or a resource id of 0 leaves that source
     * unused.
     */
    private fun indicateErrorWithAnimation(errorText: String? = null, @StringRes errorTextResId: Int = 0) {
        val adapter = pinLockView.adapter as PinLockAdapter
        val onItemClickListener = keypadListener

        infoText.animate().alpha(0f)
                .withStartAction { adapter.setOnItemClickListener(null) }
                .withEndAction {
                    errorText?.let { infoText.text = it }
                    if (errorTextResId != 0) {
                        infoText.setText(errorTextResId)
                    }

                    infoText.setTextColor(Color.RED)
                    infoText.animate().alpha(1f).setDuration(250)
                            .withEndAction {
                                adapter.setOnItemClickListener(onItemClickListener)
                                pinLockView.resetPinLockView()
                            }
                            .start()
                }
                .setDuration(250)
                .start()
    }

    // On PIN checks
    override fun onPinChange(pinLength: Int, intermediatePin: String) {
        // The first digit of a new attempt restores the normal text color after a red error.
        if (pinLength == 1) {
            infoText.setTextColor(originalInfoColor)
        }
    }

    override fun onComplete(pin: String) {
        if (pin == cacheSession.shieldPin()) {
            authenticated()
        } else if (cacheSession.shieldFailedAttemptCount() == 4) {
            Session.logoutWithApiCall()
        } else {
            cacheSession.addShieldFailedAttempt()
            indicateErrorWithAnimation(errorTextResId = R.string.shield_pin_authentication_failure)
        }
    }

    override fun onEmpty() {
        /* noop */
    }

    private fun authenticated() {
        infoText.setTextColor(originalInfoColor)
        // The event is published first, so the shield is hidden before the keypad and the failure
        // count are reset.
        bus.onNext(SuccessfullyAuthenticated)

        pinLockView.resetPinLockView()
        cacheSession.resetShieldFailedAttempts()
    }

    // "UI" methods

    private fun showShield() {
        if (canAuthenticateWithFingerprint) {
            startListeningForFingerprintAuth()
        }

        prepareLayout()

        shieldContainer.visibility = View.VISIBLE
    }

    private fun hideShield() {
        stopListeningForFingerprintAuth()

        shieldContainer.visibility = View.GONE
    }

    /**
     * Reads the shared companion flag, so every instance gives the same answer.
     */
    fun isLocked() = locked

    fun isShieldEnabled() = cacheSession.isShieldEnabled()
}
