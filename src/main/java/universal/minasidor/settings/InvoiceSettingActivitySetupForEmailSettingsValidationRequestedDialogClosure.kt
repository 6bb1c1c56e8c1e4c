/*
 * Ignores the status response it receives and shows an OK dialog confirming that validation was
 * requested. It returns showOkDialog's Single of the dialog click event, so the chain continues
 * from that event instead of the status.
 */
package universal.minasidor.settings

import io.reactivex.Single
import io.reactivex.functions.Function
import universal.minasidor.R
import universal.minasidor.api.responses.InvoiceEmailStatusResponse
import universal.minasidor.core.rx.models.DialogClickEvent

internal class InvoiceSettingActivitySetupForEmailSettingsValidationRequestedDialogClosure internal constructor(private val parent: InvoiceSettingActivitySetupForEmailSettingsValidateClickClosure) :
    Function<InvoiceEmailStatusResponse, Single<DialogClickEvent>> {
    override fun apply(it: InvoiceEmailStatusResponse): Single<DialogClickEvent> {
        return parent.outer.activity.showOkDialog(parent.outer.activity.getString(R.string.invoice_email_validation_requested_successfully))
    }
}
