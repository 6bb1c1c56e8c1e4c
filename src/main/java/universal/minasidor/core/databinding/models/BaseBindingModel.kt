/*
 * Gives each binding model an observable visibility constant and enabled flag that bound views can
 * watch.
 */
package universal.minasidor.core.databinding.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

open class BaseBindingModel(visibility: Int, enabled: Boolean = true) {
    val visibility = ObservableInt(visibility)
    val enabled = ObservableBoolean(enabled)
}
