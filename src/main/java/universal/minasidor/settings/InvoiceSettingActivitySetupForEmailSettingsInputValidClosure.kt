package universal.minasidor.settings

import io.reactivex.functions.Predicate

internal object InvoiceSettingActivitySetupForEmailSettingsClosure1x5 : Predicate<Boolean> {
    override fun test(it: Boolean) = it
}
