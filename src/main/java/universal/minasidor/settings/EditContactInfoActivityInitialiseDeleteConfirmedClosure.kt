/*
 * Passes only dialog click events equal to DialogPositiveClick, so a stream filtered by it
 * continues only after a positive answer.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogPositiveClick

internal object EditContactInfoActivityInitialiseDeleteConfirmedClosure : Predicate<DialogClickEvent> {
    override fun test(it: DialogClickEvent): Boolean {
        return it == DialogPositiveClick
    }
}
