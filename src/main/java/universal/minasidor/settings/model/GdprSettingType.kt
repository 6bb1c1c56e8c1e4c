/*
 * Fixed list of GDPR setting entries, each carrying the id of its title string resource.
 */
package universal.minasidor.settings.model

import androidx.annotation.StringRes
import universal.minasidor.R

/**
 * Declaration order fixes each entry's ordinal and the order that values() returns.
 */
enum class GdprSettingType (@StringRes val title: Int) {
    GENERAL(R.string.title_gdpr_general),
    DATA_ACCESS(R.string.title_gdpr_data_access),
    DATA_CORRECTION(R.string.title_gdpr_data_correction),
    DATA_ERASURE(R.string.title_gdpr_data_erasure),
    DATA_LIMITATION(R.string.title_gdpr_data_limitation),
    DATA_PORTABILITY(R.string.title_gdpr_data_portability),
    DATA_PROTECTION_OFFICER(R.string.title_gdpr_data_protection_officer)
}
