/*
 * Binding state for a text input field: title, current text, Android input type flags and an
 * optional error message, each observable so edits and validation results can pass between model
 * and view.
 */
package universal.minasidor.core.databinding.models

import android.text.InputType
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class TextInputModel(
        title: String,
        value: String = "",
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        error: CharSequence? = null,
        enabled: Boolean = true,
        visibility: Int = View.VISIBLE
) : BaseBindingModel(visibility, enabled) {
    val title = ObservableField<String>(title)
    val value = ObservableField<String>(value)
    val inputType = ObservableInt(inputType)
    val error = ObservableField<CharSequence?>(error)

    /**
     * Returns the current text, or an empty string when the field holds null, so callers need no
     * null check.
     */
    fun valueOrEmpty() = value.get() ?: ""
}
