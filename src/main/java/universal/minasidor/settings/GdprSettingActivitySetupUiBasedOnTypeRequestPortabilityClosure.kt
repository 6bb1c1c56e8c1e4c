/*
 * Sends a personal data request with a fixed label and no message for the session's customer when
 * the action button is clicked. Loading wraps the call, handleError and stopLoading run in that
 * order, and a success dialog appears after the call completes.
 */
package universal.minasidor.settings

import io.reactivex.Observable
import universal.minasidor.R
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.helpers.setSchedulersForApiCall

internal class GdprSettingActivitySetupUiBasedOnTypeRequestPortabilityClosure(
    private val outer: GdprSettingActivitySetupUiBasedOnTypeClosure
) : ActionButtonClickListener {
    override fun onActionButtonClick() {
        // The !! throws at click time when the session has no customer id.
        val customerId = Reservoir.session.customerId()!!
        outer.activity.run {
            Observable.just(Unit).startLoading()
                    .flatMap {
                        // Only the label string sets this request apart from the erasure and
                        // limitation handlers, which are otherwise identical.
                        apiServices.personalDataRequest(
                            customerId,
                            "Dataportabilitet",
                            "",
                            "application/json"
                        )
                            .andThen(Observable.just(Unit))
                    }
                    .setSchedulersForApiCall()
                    .handleError()
                    .stopLoading()
                    .flatMapSingle {
                        // flatMapSingle subscribes to the dialog's Single for each Unit that
                        // reaches this step.
                        showOkDialog(this@run.getString(R.string.gdpr_success_message))
                    }
                    .subscribe()
        }

    }
}
