/*
 * Accepts an item only when it is a String; any other value fails.
 */
package universal.minasidor.settings

import io.reactivex.functions.Predicate

internal object EditContactInfoActivityInitialiseInvalidEmailClosure : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return it is String
    }
}
