/*
 * Ignores its Unit input and refetches the email status through updateInvoiceEmailStatus, passing
 * the shared models so the validation text and button reflect the new status.
 */
package universal.minasidor.settings

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Unit
import universal.minasidor.api.responses.InvoiceEmailStatusResponse

// Get updated status

internal class InvoiceSettingActivitySetupForEmailSettingsUpdateStatusClosure internal constructor(private val parent: InvoiceSettingActivitySetupForEmailSettingsValidateClickClosure) :
    Function<Unit, Single<InvoiceEmailStatusResponse>> {
    override fun apply(it: Unit): Single<InvoiceEmailStatusResponse> {
        return parent.outer.activity.updateInvoiceEmailStatus(parent.outer.safeModels)
    }
}
