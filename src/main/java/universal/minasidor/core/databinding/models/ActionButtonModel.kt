/*
 * Holds a button's title as an observable string, plus the visibility and enabled state shared by
 * binding models.
 */
package universal.minasidor.core.databinding.models

import android.view.View
import androidx.databinding.ObservableField

class ActionButtonModel(
        title: String,
        visibility: Int = View.VISIBLE,
        enabled: Boolean = true
) : BaseBindingModel(visibility, enabled) {
    val title = ObservableField<String>(title)
}
