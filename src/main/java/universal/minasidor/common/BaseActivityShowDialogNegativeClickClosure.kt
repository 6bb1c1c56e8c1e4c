/*
 * Bridges a dialog button callback to a reactive subscriber: clicking the button emits
 * DialogNegativeClick to it.
 */
package universal.minasidor.common

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import org.reactivestreams.Subscriber

import universal.minasidor.core.rx.models.DialogNegativeClick

internal class BaseActivityShowDialogNegativeClickClosure(
  private val subscriber: Subscriber<in DialogNegativeClick>
) : MaterialDialog.SingleButtonCallback {
  override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
    subscriber.onNext(DialogNegativeClick)
    // Completing right after onNext ends the stream, so the click acts as a one-shot result.
    subscriber.onComplete()
  }
}
