/*
 * Callback contract receiving the InvoiceSettingType of a clicked settings item.
 */
package universal.minasidor.settings.listeners

import universal.minasidor.settings.model.InvoiceSettingType

interface SettingsItemClickListener {
    fun onSettingsItemClick(type: InvoiceSettingType)
}
