/*
 * Identity predicate that lets only true validation results through.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate

internal object InvoiceSettingActivitySetupForEmailSettingsInputValidClosure : Predicate<Boolean> {
    override fun test(it: Boolean) = it
}
