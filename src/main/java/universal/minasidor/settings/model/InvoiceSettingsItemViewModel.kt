package universal.minasidor.settings.model

import android.view.View
import androidx.annotation.StringRes
import universal.minasidor.core.databinding.models.BaseBindingModel

/***
 * Model for easy mapping of the item to the correct data.
 */
class InvoiceSettingsItemViewModel(
        val type: InvoiceSettingType,
        @StringRes val title: Int = type.title,
        enabled: Boolean = true,
        visibility: Int = View.VISIBLE
) : BaseBindingModel(visibility, enabled)
