/*
 * Gates loading on the app lock: when locked, it waits for the shield bus to report an unlock,
 * otherwise it emits at once.
 */
package universal.minasidor.common

import io.reactivex.Observable
import io.reactivex.functions.Function

import universal.minasidor.authentication.secondlayer.Shield
import universal.minasidor.authentication.secondlayer.model.ShieldEvent

/**
 * Wait for successful unlock if the app is locked
 */
internal object BaseActivityOnReadyToLoadClosure : Function<Boolean, Observable<*>> {
  override fun apply(isLocked: Boolean): Observable<*> {
    return if (isLocked) {
      // take(1) completes the stream after the first unlock event, so later unlock events are not
      // emitted.
      Shield.bus.ofType(ShieldEvent.AppUnlockedEvent::class.java).take(1)
    } else {
      Observable.just(Unit)
    }
  }
}
