package universal.minasidor.settings

import io.reactivex.functions.Function
import universal.minasidor.core.rx.models.DialogClickEvent

internal object EditContactInfoActivityInitialiseClosure9 : Function<DialogClickEvent, Unit> {
    override fun apply(it: DialogClickEvent) {
    }
}
