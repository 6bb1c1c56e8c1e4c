package universal.minasidor.settings

import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.Unit

internal class InvoiceSettingActivitySetupForEmailSettingsInlinedLetLambda1x1x1 internal constructor(private val parent: InvoiceSettingActivitySetupForEmailSettingsInlinedLetLambda1x1) :
    Any(), Function<Unit, Observable<Unit>> {
    override fun apply(it: Unit): Observable<Unit> {
        return parent.outer.activity.apiServices
            .requestEmailValidation(parent.outer.invoiceEmail.get()!!)
            .andThen(Observable.just(Unit))
    }
}
