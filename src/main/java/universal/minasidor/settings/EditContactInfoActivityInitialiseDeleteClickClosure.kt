/*
 * Passes only view click events whose id is the delete menu item; every other click is dropped.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate
import universal.minasidor.R
import universal.minasidor.core.rx.models.ViewClickEvent

internal object EditContactInfoActivityInitialiseDeleteClickClosure : Predicate<ViewClickEvent> {
    override fun test(it: ViewClickEvent): Boolean {
        return it.id == R.id.menuDelete
    }
}
