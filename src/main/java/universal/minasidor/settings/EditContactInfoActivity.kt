/*
 * Lets the user add a customer contact, or edit or delete an existing one, choosing its type from
 * the cached contact type list. onCreate reads the intent extras and the cache. initialise then
 * builds the spinner and text models, hands them to the epoxy view and wires the Rx chains for
 * saving and deleting. The selected type is held in contactTypeKey, which the spinner callback,
 * validation and request building all read, so initialise must set it before any of them run.
 */
package universal.minasidor.settings

import android.os.Bundle
import android.text.InputType
import androidx.databinding.ObservableInt
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_with_epoxy_view.*
import universal.minasidor.R
import universal.minasidor.api.model.AddEditContact
import universal.minasidor.api.model.CustomerContact
import universal.minasidor.api.model.CustomerContactType
import universal.minasidor.api.model.inputDisplayName
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.databinding.OnPropertyChange
import universal.minasidor.core.databinding.models.SpinnerModel
import universal.minasidor.core.databinding.models.TextInputModel
import universal.minasidor.core.helpers.ValidationUtils
import universal.minasidor.core.helpers.addFooterSeparatorsVertical
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.ViewClickEvent

class EditContactInfoActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys: a parcelable CustomerContact switches the screen to edit mode, and a
         * type key string preselects the type when adding.
         */
        const val ARG_CONTACT = "contact"
        const val ARG_PRESET_CONTACT_TYPE = "presetType"
    }

    /**
     * Key of the selected contact type, set from the preset extra, then by initialise and
     * onContactTypeChange; it is compared against "email" to pick the keyboard type and
     * validation.
     */
    internal lateinit var contactTypeKey: String
    internal lateinit var firstRow: TextInputModel
    internal lateinit var contactTypePicker: SpinnerModel
    internal lateinit var contactTypeStatic: TextInputModel

    internal lateinit var contactTypes: List<CustomerContactType>
    internal var customerContact: CustomerContact? = null
    /**
     * Turned off in onCreate only when a contact extra is present.
     */
    internal var isAddMode = true

    /**
     * Runs when the spinner's selected position changes: it maps the position to a type key, then
     * updates the input row's title and keyboard type. The value is cleared only when switching
     * from or to email, so moving between two phone-like types keeps the typed number, while phone
     * to email starts empty.
     */
    @Suppress("SwitchIntDef")
    internal val onContactTypeChange = OnPropertyChange<ObservableInt> {
        val prevContactTypeKey = contactTypeKey
        contactTypeKey = contactTypes[it.get()].key
        firstRow.title.set(getString(contactTypes.byKey(contactTypeKey).inputDisplayName()))
        val inputType = when {
            isEmailContactType() -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_PHONE
        }
        firstRow.inputType.set(inputType)
        if (prevContactTypeKey == "email" || isEmailContactType()) {
            firstRow.value.set("")
        }
    }

    override fun menuLayoutId() = R.menu.edit_contact

    override fun mainContentLayoutId() = R.layout.activity_with_epoxy_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxy.addHeaderSpacingVertical()

        if (shouldShowNavigationTools) {
            epoxy.addFooterSeparatorsVertical()
        }

        intent.extras?.also {
            customerContact = it.getParcelable(ARG_CONTACT)
            if (customerContact != null) isAddMode = false
            it.getString(ARG_PRESET_CONTACT_TYPE)?.also {
                contactTypeKey = it
            }
        }

        // A missing cache counts as an empty list, which shows the error instead of calling
        // initialise, so byKey and contactTypes[selectedIndex] never see an empty list.
        contactTypes = Reservoir.models.contactTypes ?: emptyList()
        if (contactTypes.isNotEmpty() && (isAddMode || customerContact != null)) {
            initialise()
        } else {
            showError(errorMessage = getString(R.string.general_unexpected_error_message))
        }
    }

    private fun initialise() {
        // indexOfFirst gives -1 when no preset was passed or the preset matches no type, and
        // coerceAtLeast turns that into 0, the first type.
        var selectedIndex = 0
        if (isAddMode) {
            // a preset type (a missing contact's placeholder) is kept; else the first type
            selectedIndex = contactTypes.indexOfFirst { ::contactTypeKey.isInitialized && it.key == contactTypeKey }.coerceAtLeast(0)
            contactTypeKey = contactTypes[selectedIndex].key
        } else {
            // Edit mode matches on contactTypeId rather than key; if several types share the id,
            // the last one wins.
            contactTypes.forEachIndexed { index, contactType ->
                if (contactType.contactTypeId == customerContact?.contactTypeId) {
                    contactTypeKey = contactType.key
                    selectedIndex = index
                }
            }
        }

        val contactTypeNames = contactTypes.map {
            // Uses the localised name with name as its fallback; a type with neither shows as an
            // empty entry.
            it.nameSwedish.toLocalisedString(it.name) ?: ""
        }
        contactTypePicker = SpinnerModel(
                getString(R.string.contact_type),
                contactTypeNames,
                selectedIndex)
        // A disabled field showing the selected type's name, built from the same index as the
        // spinner.
        contactTypeStatic = TextInputModel(
                getString(R.string.contact_type),
                contactTypeNames[selectedIndex],
                enabled = false)
        firstRow = TextInputModel(
                getString(contactTypes.byKey(contactTypeKey).inputDisplayName()),
                customerContact?.contactValue ?: "",
                if (isEmailContactType()) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                } else {
                    InputType.TYPE_CLASS_PHONE
                })

        epoxy.withModels(EditContactInfoActivityInitialiseBuildModelsClosure(this))

        // Save flow: clicks on an email type are validated first, and their error strings are
        // toasted and dropped. Only valid email clicks and any non-email clicks go on to the
        // request.
        uiEvents.ofType(ViewClickEvent::class.java)
                .filter(EditContactInfoActivityInitialiseSaveClickEventClosure).also {
            // Emits either the error string or Unit, so the two filters below can split the
            // stream.
            val validatedEmailClick = it.filter { isEmailContactType() }.map {
                if (!ValidationUtils.validateEmail(firstRow.value.get())) {
                    getString(R.string.email_not_valid)
                } else Unit
            }
            // Errors
            validatedEmailClick.filter(EditContactInfoActivityInitialiseInvalidEmailClosure).cast(String::class.java)
                .subscribe { toast(it) }

            val emails = validatedEmailClick.filter(EditContactInfoActivityInitialiseValidEmailCandidateClosure)
            val others = it.filter { !isEmailContactType() }.map(EditContactInfoActivityInitialiseNonEmailCandidateClosure)
            // Fed by the retry dialog from handleErrorAndWaitForRetry, so a failed save can run
            // again without another click.
            val dialogEventTrigger = PublishSubject.create<DialogClickEvent>()
            val eventTrigger = Observable.merge(others, emails, dialogEventTrigger)

            eventTrigger
                .startLoading()
                .flatMap {
                    // Built inside flatMap, so every attempt, retries included, sends the type and
                    // value current at that moment; in add mode the contactId is null.
                    val contact = AddEditContact(customerContact?.contactId,
                            contactTypes.byKey(contactTypeKey).contactTypeId, firstRow.valueOrEmpty())
                    // The dashboard is resynced only after the add or edit completes, and the
                    // trailing Unit gives the chain one item to deliver to the subscriber.
                    apiServices.addEditContact(contact)
                            .andThen(synchronizer.dashboardSync)
                            .andThen(Observable.just(Unit))
                            .subscribeOn(Schedulers.io())
                }
                .stopLoading()
                .handleErrorAndWaitForRetry(dialogClickEventPublisher = dialogEventTrigger)
                .takeUntil(lifecycleEvents.eventDestroy())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    toast(getString(R.string.data_saved))
                    finish()
                }
        }

        // Delete
        uiEvents.ofType(ViewClickEvent::class.java).filter(EditContactInfoActivityInitialiseDeleteClickClosure).also {
            val dialogEventTrigger = PublishSubject.create<DialogClickEvent>()
            // Each click opens a confirmation dialog and only confirmed results continue. Retry
            // events from the error dialog are merged in after that filter, so they skip the
            // confirmation.
            val click = it.flatMapSingle {
                showDialog(getString(R.string.message_delete_contact, customerContact?.contactValue),
                        getString(R.string.title_delete_contact),
                        getString(R.string.button_delete_contact),
                        getString(R.string.general_cancel))
            }.filter(EditContactInfoActivityInitialiseDeleteConfirmedClosure).map(EditContactInfoActivityInitialiseDialogClickToUnitClosure).mergeWith(
                    dialogEventTrigger.map { })
            click.startLoading().flatMap {
                // A delete sends only the existing contactId together with the delete flag.
                val contact = AddEditContact(customerContact?.contactId, delete = true)
                apiServices.addEditContact(contact)
                        .andThen(synchronizer.dashboardSync)
                        .andThen(Observable.just(Unit))
                        .subscribeOn(Schedulers.io())
            }.stopLoading().handleErrorAndWaitForRetry(obs = it, dialogClickEventPublisher = dialogEventTrigger)
                    .takeUntil(lifecycleEvents.eventDestroy())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        toast(getString(R.string.contact_removed))
                        finish()
                    }
        }
    }

    private fun isEmailContactType(): Boolean {
        return contactTypeKey == "email"
    }

    /**
     * Falls back to the first type when the key is unknown; first() would throw on an empty list,
     * which onCreate prevents.
     */
    private fun List<CustomerContactType>.byKey(key: String): CustomerContactType {
        return find { it.key == key } ?: first()
    }

}
