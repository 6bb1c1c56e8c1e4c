/*
 * Maps any view click to the activity's validateEmailInput result for the email and confirmation
 * fields, so the click's contents are never used.
 */
package universal.minasidor.settings

import io.reactivex.functions.Function
import universal.minasidor.core.rx.models.ViewClickEvent

internal class InvoiceSettingActivitySetupForEmailSettingsValidateInputClosure(
    private val safeModels: InvoiceSettingActivity.EmailInputs,
    private val activity: InvoiceSettingActivity
) : Function<ViewClickEvent, Boolean> {
    override fun apply(it: ViewClickEvent) =
        activity.validateEmailInput(safeModels.email, safeModels.confirmEmail)
}
