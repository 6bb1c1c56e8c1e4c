/*
 * Builds the Epoxy rows for a GDPR settings screen, choosing them by the activity's
 * gdprSettingType each time the controller calls this function object. Every branch adds a
 * description text row; some also add a checkbox or text input and an action button. Each button's
 * listener is a separate closure built from this instance plus any model it must read. The general
 * branch's save click reads the session customer id and runs an Rx chain that wraps the opt-in or
 * opt-out request between the activity's loading and error-handling steps. Row ids only need to be
 * unique within one branch, since a single type renders at a time.
 */
package universal.minasidor.settings

import com.airbnb.epoxy.EpoxyController
import io.reactivex.Observable
import universal.minasidor.ActionButtonBindingModel_
import universal.minasidor.CheckboxBindingModel_
import universal.minasidor.EditTextBindingModel_
import universal.minasidor.R
import universal.minasidor.TextBindingModel_
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.databinding.models.ActionButtonModel
import universal.minasidor.core.databinding.models.CheckboxModel
import universal.minasidor.core.databinding.models.TextInputModel
import universal.minasidor.core.databinding.models.TextModel
import universal.minasidor.core.helpers.setSchedulersForApiCall
import universal.minasidor.settings.model.GdprSettingType

/**
 * Listener closures below are built from this instance, not from the activity directly, so they
 * reach the screen through it.
 */
internal class GdprSettingActivitySetupUiBasedOnTypeClosure(val activity: GdprSettingActivity) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        when (activity.gdprSettingType) {
            GdprSettingType.GENERAL -> {
                TextBindingModel_()
                        .id(2L)
                        .model(TextModel(activity.getString(R.string.description_gdpr_general)))
                        .addTo(controller)
                // The box starts checked only when the cached dashboard response says isOptedIn is
                // true. A missing response, missing customer details or a null flag all give an
                // unchecked box. The same model instance is passed to the save listener.
                val checkboxModel = CheckboxModel(activity.getString(R.string.gdpr_acceptance_text),
                        Reservoir.models.dashboardResponse?.customerDetails?.isOptedIn == true)
                // Rows appear in the order addTo is called, not by id, so this checkbox shows
                // under the text row even though its id is 0 and the text's id is 2.
                CheckboxBindingModel_()
                        .id(0L)
                        .model(checkboxModel)
                        .addTo(controller)
                ActionButtonBindingModel_()
                        .id(1L)
                        .model(ActionButtonModel(
                                activity.getString(R.string.save)
                        ))
                        .listener(object : GdprSettingActivitySetupUiBasedOnTypeSaveClickClosure(this@GdprSettingActivitySetupUiBasedOnTypeClosure, checkboxModel) {
                            override fun onActionButtonClick() {
                                // The non-null assertion throws if the session has no customer id
                                // when Save is tapped. That happens before the Rx chain starts, so
                                // handleError never sees it.
                                val customerId = Reservoir.session.customerId()!!
                                // The listener is captured here because inside with(activity)
                                // below, this refers to the activity and no longer to the click
                                // listener.
                                val listener = this

                                // startLoading, handleError and stopLoading are extensions declared in the activity
                                with(activity) {
                                    // just(Unit) emits a single item, so each tap sends one
                                    // request. flatMapCompletable turns that item into the opt-in
                                    // or opt-out call, and toObservable converts back so the
                                    // activity's Observable extensions can follow. startLoading is
                                    // applied before the request and stopLoading after
                                    // handleError.
                                    Observable.just(Unit)
                                            .startLoading()
                                            .flatMapCompletable(GdprSettingActivitySetupUiBasedOnTypeOptInOrOutClosure(customerId, listener))
                                            .toObservable<Unit>()
                                            .setSchedulersForApiCall()
                                            .handleError()
                                            .stopLoading()
                                            .subscribe()
                                }
                            }
                        })
                        .addTo(controller)
            }

            GdprSettingType.DATA_ACCESS -> {
                TextBindingModel_()
                        .id(0L)
                        .model(TextModel(
                                activity.getString(R.string.description_gdpr_data_access)
                        ))
                        .addTo(controller)
            }

            GdprSettingType.DATA_CORRECTION -> {
                TextBindingModel_()
                        .id(0L)
                        .model(TextModel(
                                activity.getString(R.string.description_gdpr_data_correction)
                        ))
                        .addTo(controller)
            }

            GdprSettingType.DATA_ERASURE -> {
                TextBindingModel_()
                        .id(0L)
                        .model(TextModel(
                                activity.getString(R.string.description_gdpr_data_erasure)
                        ))
                        .addTo(controller)
                // The erasure, limitation and portability request branches share the same layout:
                // a text row with id 0 and a Request button with id 1. Only the description string
                // and the listener closure differ.
                ActionButtonBindingModel_()
                        .id(1L)
                        .model(ActionButtonModel(activity.getString(R.string.button_request)))
                        .listener(GdprSettingActivitySetupUiBasedOnTypeRequestErasureClosure(this))
                        .addTo(controller)
            }

            GdprSettingType.DATA_LIMITATION -> {
                TextBindingModel_()
                        .id(0L)
                        .model(TextModel(
                                activity.getString(R.string.description_gdpr_data_limitation)
                        ))
                        .addTo(controller)
                ActionButtonBindingModel_()
                        .id(1L)
                        .model(ActionButtonModel(activity.getString(R.string.button_request)))
                        .listener(GdprSettingActivitySetupUiBasedOnTypeRequestLimitationClosure(this))
                        .addTo(controller)
            }

            GdprSettingType.DATA_PORTABILITY -> {
                TextBindingModel_()
                        .id(0L)
                        .model(TextModel(
                                activity.getString(R.string.description_gdpr_data_portability)
                        ))
                        .addTo(controller)
                ActionButtonBindingModel_()
                        .id(1L)
                        .model(ActionButtonModel(activity.getString(R.string.button_request)))
                        .listener(GdprSettingActivitySetupUiBasedOnTypeRequestPortabilityClosure(this))
                        .addTo(controller)
            }

            GdprSettingType.DATA_PROTECTION_OFFICER -> {
                TextBindingModel_()
                        .id(0L)
                        .model(TextModel(
                                activity.getString(R.string.description_gdpr_data_protection_officer)
                        ))
                        .addTo(controller)
                // This input model is kept in a local so the same instance can go to both the
                // edit-text row and the button's listener, letting the click read the typed
                // message.
                val textModel = TextInputModel(activity.getString(R.string.hint_message_to_data_protection_officer))
                EditTextBindingModel_()
                        .id(1L)
                        .model(textModel)
                        .addTo(controller)
                // The button takes id 2 because ids 0 and 1 are already used by the description
                // and the input in this branch.
                ActionButtonBindingModel_()
                        .id(2L)
                        .model(ActionButtonModel(activity.getString(R.string.button_request)))
                        .listener(GdprSettingActivitySetupUiBasedOnTypeContactProtectionOfficerClosure(this, textModel))
                        .addTo(controller)
            }
        }
    }
}
