/*
 * Callback contract receiving the GdprSettingType of a clicked GDPR item.
 */
package universal.minasidor.settings.listeners

import universal.minasidor.settings.model.GdprSettingType

interface GdprItemClickListener {
    fun onGdprItemClick(type: GdprSettingType)
}
