/*
 * Sends an email validation request for the address held in the shared invoiceEmail reference,
 * then emits one Unit so later steps can chain; the !! throws if that reference holds null.
 */
package universal.minasidor.settings

import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.Unit

internal class InvoiceSettingActivitySetupForEmailSettingsRequestValidationClosure internal constructor(private val parent: InvoiceSettingActivitySetupForEmailSettingsValidateClickClosure) :
    Function<Unit, Observable<Unit>> {
    override fun apply(it: Unit): Observable<Unit> {
        return parent.outer.activity.apiServices
            .requestEmailValidation(parent.outer.invoiceEmail.get()!!)
            .andThen(Observable.just(Unit))
    }
}
