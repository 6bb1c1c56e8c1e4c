/*
 * Maps every dialog click event to Unit, discarding which button was pressed so only the
 * occurrence remains.
 */
package universal.minasidor.settings

import io.reactivex.functions.Function
import universal.minasidor.core.rx.models.DialogClickEvent

internal object EditContactInfoActivityInitialiseDialogClickToUnitClosure : Function<DialogClickEvent, Unit> {
    override fun apply(it: DialogClickEvent) {
    }
}
