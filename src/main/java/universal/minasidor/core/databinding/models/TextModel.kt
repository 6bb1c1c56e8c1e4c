/*
 * Binding state for a text label: observable text, which may be null, and an alignment constant
 * defaulting to TEXT_ALIGNMENT_INHERIT, plus visibility and enabled.
 */
package universal.minasidor.core.databinding.models

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class TextModel(
        text: String?,
        textAlignment: Int = View.TEXT_ALIGNMENT_INHERIT,
        visibility: Int = View.VISIBLE,
        enabled: Boolean = true
) : BaseBindingModel(visibility, enabled) {
    val text = ObservableField<String>(text)
    val textAlignment = ObservableInt(textAlignment)
}
