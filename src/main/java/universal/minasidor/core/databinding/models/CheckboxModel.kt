/*
 * Binding state for a checkbox: an observable title, which may be null, and a checked flag that
 * starts true by default, plus the inherited visibility and enabled state.
 */
package universal.minasidor.core.databinding.models

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class CheckboxModel(
        title: String?,
        isChecked: Boolean = true,
        enabled: Boolean = true,
        visibility: Int = View.VISIBLE
) : BaseBindingModel(visibility, enabled) {
    val title = ObservableField<String>(title)
    val isChecked = ObservableBoolean(isChecked)
}
