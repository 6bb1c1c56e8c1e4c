package universal.minasidor.settings

import io.reactivex.functions.Predicate
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogPositiveClick

internal object EditContactInfoActivityInitialiseClosure8 : Predicate<DialogClickEvent> {
    override fun test(it: DialogClickEvent): Boolean {
        return it == DialogPositiveClick
    }
}
