/*
 * Passes only view click events whose id equals the menuSave menu item id.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate
import universal.minasidor.R
import universal.minasidor.core.rx.models.ViewClickEvent

internal object InvoiceSettingActivitySetupForEmailSettingsSaveClickClosure : Predicate<ViewClickEvent> {
    override fun test(it: ViewClickEvent) = it.id == R.id.menuSave
}
