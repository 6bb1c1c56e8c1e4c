/*
 * Adapts a dialog button callback into a reactive stream: a click sends DialogPositiveClick to the
 * subscriber.
 */
package universal.minasidor.common

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import org.reactivestreams.Subscriber

import universal.minasidor.core.rx.models.DialogPositiveClick

internal class BaseActivityShowDialogPositiveClickClosure(
  private val subscriber: Subscriber<in DialogPositiveClick>
) : MaterialDialog.SingleButtonCallback {
  override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
    subscriber.onNext(DialogPositiveClick)
    // Completion follows the single click event, ending the stream so the click is treated as a
    // one-shot result.
    subscriber.onComplete()
  }
}
