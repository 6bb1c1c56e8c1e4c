/*
 * Passes only dialog click events that are the exact DialogPositiveClick instance, compared by
 * reference rather than equality.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogPositiveClick

internal object DialogPositivePredicate : Predicate<DialogClickEvent> {
    override fun test(it: DialogClickEvent) = it === DialogPositiveClick
}
