/*
 * Holds a titled row whose checked state exists only as check mark visibility, with VISIBLE
 * meaning checked. One stored callback can forward changes to a listener and can be detached
 * around an update to keep that update unreported.
 */
package universal.minasidor.core.databinding.models

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import universal.minasidor.core.databinding.OnCheckStateChanged
import universal.minasidor.core.databinding.OnPropertyChange

class TextViewWithCheckMark(
        title: String?,
        isChecked: Boolean = true,
        val itemId: Int = -1,
        enabled: Boolean = true,
        visibility: Int = View.VISIBLE
) : BaseBindingModel(visibility, enabled) {
    val title = ObservableField<String>(title)
    /**
     * Uses toVisibility with goneIfHidden false, so an unchecked start is INVISIBLE rather than
     * GONE; isChecked still reads false, and toggleChecked turns it VISIBLE.
     */
    val checkVisibility = ObservableInt(toVisibility(isChecked))
    var onPropertyChangedCallback: Observable.OnPropertyChangedCallback? = null

    fun toggleChecked() {
        checkVisibility.set(if (checkVisibility.get() == View.VISIBLE) View.GONE else View.VISIBLE)
    }

    fun markAsUnchecked() {
        checkVisibility.set(View.GONE)
    }

    fun markAsChecked() {
        checkVisibility.set(View.VISIBLE)
    }

    fun isChecked(): Boolean {
        return checkVisibility.get() == View.VISIBLE
    }

    fun setCheckStateChangeListener(onCheckStateChanged: OnCheckStateChanged) {
        // Wraps the listener so each change to checkVisibility reports true when it is VISIBLE and
        // false otherwise.
        onPropertyChangedCallback = OnPropertyChange<ObservableInt> {
            onCheckStateChanged.onStateChanged(it.get() == View.VISIBLE)
        }

        listenToCheckStateChanges()
    }

    fun listenToCheckStateChanges() {
        onPropertyChangedCallback?.let { checkVisibility.addOnPropertyChangedCallback(it) }
    }

    fun stopListeningCheckStateChanges() {
        onPropertyChangedCallback?.let { checkVisibility.removeOnPropertyChangedCallback(it) }
    }

    /**
     * Removing the callback first keeps this change from reaching the listener; reattaching it
     * afterwards restores reporting for later changes.
     */
    fun setCheckedStateSilently(stateChecked: Boolean) {
        stopListeningCheckStateChanges()
        if (stateChecked) {
            markAsChecked()
        } else {
            markAsUnchecked()
        }
        listenToCheckStateChanges()
    }
}
