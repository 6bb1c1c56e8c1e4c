/*
 * Saves the new invoice email once validation has passed; the incoming Boolean is not read. It
 * sends the email field's value, via valueOrEmpty, to changeEmail and then chains the dashboard
 * sync.
 */
package universal.minasidor.settings

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import universal.minasidor.R
import universal.minasidor.core.helpers.setSchedulersForApiCall
import universal.minasidor.core.helpers.toast

internal class InvoiceSettingActivitySetupForEmailSettingsChangeEmailClosure(
    private val safeModels: InvoiceSettingActivity.EmailInputs,
    private val activity: InvoiceSettingActivity
) : Function<Boolean, CompletableSource> {
    override fun apply(it: Boolean): Completable =
        with(activity) {
            activity.invoiceApiMapper.changeEmail(safeModels.email.valueOrEmpty())
                .andThen(activity.synchronizer.dashboardSync)
                .setSchedulersForApiCall()
                .doOnComplete {
                    activity.hideLoader()
                    activity.toast(activity.getString(R.string.invoice_email_updated))
                    activity.finish()
                }.handleError()
        }
}
