package universal.minasidor.settings

import io.reactivex.functions.Predicate

internal object EditContactInfoActivityInitialiseClosure3 : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return it is String
    }
}
