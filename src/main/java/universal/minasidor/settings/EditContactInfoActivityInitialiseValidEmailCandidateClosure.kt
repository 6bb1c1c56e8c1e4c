/*
 * Accepts an item only when it equals Unit; Strings and other values fail.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate

internal object EditContactInfoActivityInitialiseValidEmailCandidateClosure : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return it == Unit
    }
}
