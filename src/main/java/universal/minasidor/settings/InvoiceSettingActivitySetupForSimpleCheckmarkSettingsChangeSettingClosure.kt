/*
 * Confirms and saves a change to a checkmark invoice setting. It shows a yes/no dialog naming the
 * setting type's title. Only on a positive click does it send the checked item's itemId to
 * changeSettingValue.
 */
package universal.minasidor.settings

import universal.minasidor.R
import universal.minasidor.core.databinding.models.TextViewWithCheckMark
import universal.minasidor.core.helpers.setSchedulersForApiCall

internal class InvoiceSettingActivitySetupForSimpleCheckmarkSettingsChangeSettingClosure(
    private val setup: SimpleCheckmarkSetup
) : Function2<TextViewWithCheckMark, () -> Unit, Unit> {
    override fun invoke(checkedItem: TextViewWithCheckMark, commitCheckmarkChange: () -> Unit) {
        with(setup.activity) {
            showYesNoDialog(getString(R.string.invoice_confirm_change, getText(invoiceSettingType.title)))
                .filter(DialogPositivePredicate)
                .flatMapCompletable {
                    invoiceApiMapper.changeSettingValue(invoiceSettingType, checkedItem.itemId).setSchedulersForApiCall()
                        .doOnComplete {
                            // The checkmark change is committed only after the server call
                            // completes, so a declined dialog or a failed request leaves
                            // commitCheckmarkChange uncalled.
                            commitCheckmarkChange()
                        }
                }.handleError().subscribe()
        }
    }
}
