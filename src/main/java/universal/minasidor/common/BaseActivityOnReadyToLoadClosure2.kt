package universal.minasidor.common

import io.reactivex.functions.Function

internal object BaseActivityOnReadyToLoadClosure2 : Function<Any, Unit> {
  override fun apply(any: Any) {

  }
}
