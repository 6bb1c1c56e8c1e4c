/*
 * Discards any emitted value and returns Unit, turning emissions into plain signals.
 */
package universal.minasidor.common

import io.reactivex.functions.Function

internal object BaseActivityOnReadyToLoadToUnitClosure : Function<Any, Unit> {
  override fun apply(any: Any) {

  }
}
