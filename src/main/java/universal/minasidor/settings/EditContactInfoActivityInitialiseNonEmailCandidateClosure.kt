/*
 * Turns a view click event into Unit, keeping only the fact that a click happened.
 */
package universal.minasidor.settings

import io.reactivex.functions.Function
import universal.minasidor.core.rx.models.ViewClickEvent

internal object EditContactInfoActivityInitialiseNonEmailCandidateClosure : Function<ViewClickEvent, Unit> {
    override fun apply(it: ViewClickEvent) {
    }
}
