/*
 * Ignores the dialog click event and returns Unit, so every click type becomes a plain signal.
 */
package universal.minasidor.common

import io.reactivex.functions.Function

import universal.minasidor.core.rx.models.DialogClickEvent

internal object BaseActivityOnReadyToLoadWithRetryClosure : Function<DialogClickEvent, Unit> {
  override fun apply(dialogClickEvent: DialogClickEvent) {

  }
}
