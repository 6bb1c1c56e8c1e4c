/*
 * Runs a two-step PIN setup on a four-digit PIN pad. The first completed entry is held in memory
 * and the second is compared with it. A mismatch shows a red error and starts over. A match saves
 * the shield flag and PIN to the cache session, clears Shield.locked and calls the listener.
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

import universal.minasidor.R
import universal.minasidor.core.cache.CacheSession

class ShieldSetup(
    shieldContainer: View,
    private val cacheSession: CacheSession,
    private val onCompleteListener: OnCompleteListener
) : PinLockListener {

    private val pinLockView = shieldContainer.findViewById<PinLockView>(R.id.shieldPinLockView)
    private val indicatorDots = shieldContainer.findViewById<IndicatorDots>(R.id.shieldIndicatorDots)

    internal val infoText = shieldContainer.findViewById<TextView>(R.id.shieldInfoText)

    /**
     * Captured in init so that the red error colour can be undone when a new entry starts.
     */
    private var originalInfoColor: ColorStateList

    /**
     * Null while waiting for the first entry, and set back to null after a mismatch so the next
     * entry counts as the first again.
     */
    private var firstPinInput: String? = null

    init {
        originalInfoColor = infoText.textColors
        indicatorDots.setPinLength(PIN_LENGTH)
        pinLockView.apply {
            attachIndicatorDots(indicatorDots)
            setPinLockListener(this@ShieldSetup)
            setPinLength(PIN_LENGTH)
        }

        infoText.setText(R.string.shield_setup_enter_pin_first_time)
    }

    /**
     * Fades the info text out over 250 ms, swaps in the new text (red on error), then fades it
     * back in over 250 ms. On error, key taps are detached for the whole fade. The listener
     * captured beforehand is put back on the adapter after the fade-in ends.
     */
    private fun animateStateChange(@StringRes textResId: Int, isError: Boolean) {
        val adapter = pinLockView.adapter as PinLockAdapter

        val originalOnItemClick = adapter.onItemClickListener

        infoText.animate()
            .alpha(0f)
            .withStartAction {
                if (isError) {
                    adapter.setOnItemClickListener(null)
                }
            }
            .withEndAction {
                infoText.setText(textResId)

                if (isError) {
                    infoText.setTextColor(Color.RED)
                }

                infoText.animate()
                    .alpha(1f)
                    .setDuration(250)
                    .withEndAction {
                        adapter.setOnItemClickListener(originalOnItemClick)
                    }
                    .start()
            }
            .setDuration(250)
            .start()
    }

    override fun onEmpty() {
        // no-op
    }

    override fun onPinChange(pinLength: Int, intermediatePin: String) {
        // A length of 1 means a new entry has just begun, so any red colour left from the last
        // mismatch is cleared.
        if (pinLength == 1) {
            infoText.setTextColor(originalInfoColor)
        }
    }

    override fun onComplete(pin: String) {
        if (firstPinInput == null) {
            firstPinInput = pin
            animateStateChange(R.string.shield_setup_enter_pin_second_time, isError = false)
        } else if (firstPinInput != pin) {
            animateStateChange(R.string.shield_setup_pin_does_not_match, isError = true)
            // Cleared so that the next full entry is treated as a new first PIN.
            firstPinInput = null
        } else {
            cacheSession.cacheShieldEnabled(true)
            cacheSession.cacheShieldPin(pin)

            Shield.locked = false

            onCompleteListener.onComplete()
        }
    }

    /**
     * Turns the shield off by storing a false flag and a null PIN; the views are left unchanged.
     */
    fun disable() {
        cacheSession.cacheShieldEnabled(false)
        cacheSession.cacheShieldPin(null)
    }

    interface OnCompleteListener {
        fun onComplete()
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
