/*
 * Fills an Epoxy controller with the email settings form: an email input, a confirmation input, a
 * validation info text and a validation button. The button's listener subclasses
 * InvoiceSettingActivitySetupForEmailSettingsValidateClickClosure around this closure. Inside the
 * activity's scope, each click runs one Rx chain whose step closures each receive that listener.
 * The chain wraps a loading state around the validation request and status update, then shows a
 * dialog.
 */
package universal.minasidor.settings

import com.airbnb.epoxy.EpoxyController
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference
import universal.minasidor.ActionButtonBindingModel_
import universal.minasidor.EditTextBindingModel_
import universal.minasidor.TextBindingModel_
import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.helpers.setSchedulersForApiCall

internal class InvoiceSettingActivitySetupForEmailSettingsBuildModelsClosure(
    val safeModels: InvoiceSettingActivity.EmailInputs,
    val invoiceEmail: AtomicReference<String?>,
    val activity: InvoiceSettingActivity
) : Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        // Fixed ids 0 to 3 keep each of the four rows identified the same way every time the
        // controller rebuilds.
        EditTextBindingModel_()
            .id(0L)
            .model(safeModels.email)
            .addTo(controller)

        EditTextBindingModel_()
            .id(1L)
            .model(safeModels.confirmEmail)
            .addTo(controller)

        TextBindingModel_()
            .id(2L)
            .model(safeModels.validationInfo)
            .addTo(controller)

        ActionButtonBindingModel_()
            .id(3L)
            .model(safeModels.validationButton)
            .listener(object : InvoiceSettingActivitySetupForEmailSettingsValidateClickClosure(this@InvoiceSettingActivitySetupForEmailSettingsBuildModelsClosure) {
                override fun onActionButtonClick() {
                    // Inside with(activity) "this" is the activity, so keep a handle on the listener
                    val listener = this
                    with(activity) {
                        // Each click starts a fresh chain from a single Unit. The dialog step
                        // comes after stopLoading, so it runs only for items that pass the
                        // request, the status update and handleError.
                        Observable.just(Unit)
                            .startLoading()
                            .flatMap(InvoiceSettingActivitySetupForEmailSettingsRequestValidationClosure(listener))
                            .flatMapSingle(InvoiceSettingActivitySetupForEmailSettingsUpdateStatusClosure(listener))
                            .setSchedulersForApiCall()
                            .handleError()
                            .stopLoading()
                            .flatMapSingle(InvoiceSettingActivitySetupForEmailSettingsValidationRequestedDialogClosure(listener))
                            .subscribe()
                    }
                }
            }).addTo(controller)
    }
}
