/*
 * Binding state for a service status row: status text with a color resource, a description with
 * its URL, and an active flag, each observable so bound views can follow changes.
 */
package universal.minasidor.core.databinding.models

import android.view.View
import androidx.annotation.ColorRes
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Passes true for enabled, so callers choose the visibility but not the initial enabled state.
 */
class ServiceStatusModel(
        statusText: String,
        @ColorRes statusColorRes: Int,
        description: String,
        descriptionUrl: String,
        isActive: Boolean,
        visibility: Int = View.VISIBLE
) : BaseBindingModel(visibility, true) {
    val statusText = ObservableField<String>(statusText)
    val statusColorRes = ObservableInt(statusColorRes)
    val description = ObservableField<String>(description)
    val descriptionUrl = ObservableField<String>(descriptionUrl)
    val isActive = ObservableField<Boolean>(isActive)
}
