package universal.minasidor.common

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogNeutralClick

/**
 * Retries on each error once the neutral (retry) button is clicked, or, if given, once observable emits
 *
 * @param observable Observable to trigger on (optional)
 * @param dialogClickEventPublisher DialogClickEvents are read from here
 */
internal class BaseActivityHandleErrorAndWaitForRetryTriggerClosure(
  private val observable: Observable<*>?,
  private val dialogClickEventPublisher: PublishSubject<DialogClickEvent>
) : Function<Observable<Throwable>, ObservableSource<*>> {

  override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
    return if (observable != null) {
      Observable.merge(
        dialogClickEventPublisher
          .filter { dialogClickEvent -> dialogClickEvent === DialogNeutralClick }
          .map { Unit },
        observable.map { Unit }
      )
    } else {
      dialogClickEventPublisher
        .filter { dialogClickEvent -> dialogClickEvent === DialogNeutralClick }
        .map { Unit }
    }
  }
}
