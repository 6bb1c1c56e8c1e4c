/*
 * Shows a fixed list of six invoice setting rows and opens the detail screen for the one tapped.
 * onCreate adds spacing and dividers to the epoxy list, builds one view model per setting type and
 * renders each as a row, with this activity as the click listener. onSettingsItemClick then passes
 * the chosen type to InvoiceSettingActivity as an extra.
 */
package universal.minasidor.settings

import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_with_epoxy_view.*

import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.addDividersVertical
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.invoiceSettingsRow
import universal.minasidor.settings.listeners.SettingsItemClickListener
import universal.minasidor.settings.model.InvoiceSettingType
import universal.minasidor.settings.model.InvoiceSettingsItemViewModel

class InvoiceSettingsListActivity : BaseActivity(), SettingsItemClickListener {

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_with_epoxy_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxy.addHeaderSpacingVertical()
        epoxy.addDividersVertical(this)

        // The order of this list is the order on screen, and each entry wraps only its setting
        // type.
        val settingsItems = listOf<InvoiceSettingsItemViewModel>(
            InvoiceSettingsItemViewModel(InvoiceSettingType.INVOICE_FORMAT),
            InvoiceSettingsItemViewModel(InvoiceSettingType.E_INVOICE),
            InvoiceSettingsItemViewModel(InvoiceSettingType.DIRECT_DEBIT),
            InvoiceSettingsItemViewModel(InvoiceSettingType.INVOICE_PARTS),
            InvoiceSettingsItemViewModel(InvoiceSettingType.BILLING_INTERVAL),
            InvoiceSettingsItemViewModel(InvoiceSettingType.EMAIL)
        )

        epoxy.withModels {
            settingsItems.forEachIndexed { idx, model ->
                invoiceSettingsRow {
                    // The list index serves as the epoxy id, which keeps ids unique and stable as
                    // long as the list order does not change.
                    id(idx)
                    model(model)
                    listener(this@InvoiceSettingsListActivity)
                }
            }
        }
    }

    override fun onSettingsItemClick(type: InvoiceSettingType) {
        val intent = Intent(this, InvoiceSettingActivity::class.java)
        // The type travels under the key "invoiceSettingType", and the receiving activity must
        // read that same key.
        intent.putExtra("invoiceSettingType", type)
        // A negative request code means no result is delivered back, so this acts like a plain
        // start.
        startActivityForResult(intent, -1)
    }

}
