/*
 * Adapts a MaterialDialog button callback to an OnDialogClickListener, forwarding a press without
 * the dialog or action that fired it.
 */
package universal.minasidor.services

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import universal.minasidor.services.base.OnDialogClickListener

class SubscriptionDetailsActivityConfirmAddDataDialogCancelClosure(private val onCancelClick: OnDialogClickListener) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        onCancelClick.onDialogButtonClick()
    }

}
