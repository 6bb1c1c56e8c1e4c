/*
 * Fixed list of invoice setting entries, each carrying the id of its title string resource.
 */
package universal.minasidor.settings.model

import androidx.annotation.StringRes
import universal.minasidor.R

/**
 * InvoiceSettingsItemViewModel uses this id as its default title.
 */
enum class InvoiceSettingType (@StringRes val title: Int) {
    INVOICE_FORMAT(R.string.title_invoice_format),
    E_INVOICE(R.string.title_e_invoice),
    DIRECT_DEBIT(R.string.title_direct_debit),
    INVOICE_PARTS(R.string.title_invoice_parts),
    BILLING_INTERVAL(R.string.title_billing_intervals),
    EMAIL(R.string.title_email)
}
