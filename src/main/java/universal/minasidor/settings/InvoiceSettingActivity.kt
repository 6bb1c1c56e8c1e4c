/*
 * Shows one invoice setting screen, chosen by the InvoiceSettingType passed in the launch intent.
 * onCreate adds header spacing and then branches by type: list types get dividers and load their
 * items through the API mapper, DIRECT_DEBIT and E_INVOICE load a service status, and EMAIL builds
 * input models. For EMAIL, the models are shared with the epoxy builder closure, the current email
 * status is fetched to fill the validation text and button, and save clicks run through
 * validateEmailInput before the change-email call. The mapper needs the cached dashboard invoice
 * info on first use.
 */
package universal.minasidor.settings

import android.os.Bundle
import android.view.View
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_with_epoxy_view.*
import universal.minasidor.R
import universal.minasidor.api.responses.InvoiceEmailStatusResponse
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.databinding.models.ActionButtonModel
import universal.minasidor.core.databinding.models.TextInputModel
import universal.minasidor.core.databinding.models.TextModel
import universal.minasidor.core.helpers.ValidationUtils
import universal.minasidor.core.helpers.addDividersVertical
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.core.helpers.setSchedulersForApiCall
import universal.minasidor.core.rx.models.ViewClickEvent
import universal.minasidor.settings.handlers.InvoiceSettingsApiMapper
import universal.minasidor.settings.model.InvoiceSettingType

class InvoiceSettingActivity : BaseActivity() {

    companion object {
        /**
         * Key of the serializable extra read by invoiceSettingType; launching without it makes
         * that first read throw.
         */
        const val EXTRA_INVOICE_SETTING_TYPE = "invoiceSettingType"
    }

    /**
     * Set only by setupForEmailSettings, so it stays null for every other setting type.
     */
    private var emailModels: EmailInputs? = null

    internal val invoiceApiMapper: InvoiceSettingsApiMapper by lazy {
        // Throws NullPointerException on first access if the cached dashboard response, customer
        // details or invoice info is missing; in this class only the list and service status paths
        // read it.
        val invoiceInfo = Reservoir.models.dashboardResponse?.customerDetails?.invoiceInfo ?: throw NullPointerException()
        return@lazy InvoiceSettingsApiMapper(apiServices, invoiceInfo)
    }

    internal val invoiceSettingType: InvoiceSettingType by lazy {
        // The non-null cast throws if the extra is absent or of another type, and the failure
        // surfaces at the first access, such as menuLayoutId or onCreate.
        intent.getSerializableExtra(EXTRA_INVOICE_SETTING_TYPE) as InvoiceSettingType
    }

    override fun mainContentLayoutId(): Int = R.layout.activity_with_epoxy_view

    override fun menuLayoutId(): Int {
        // Only EMAIL gets the save menu, whose clicks drive the save pipeline in
        // setupForEmailSettings; every other type returns 0.
        return when (invoiceSettingType) {
            InvoiceSettingType.EMAIL -> R.menu.save
            else -> 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxy.addHeaderSpacingVertical()
        setupUiBasedOnType()
    }

    private fun setupUiBasedOnType() {
        when (invoiceSettingType) {
            InvoiceSettingType.BILLING_INTERVAL,
            InvoiceSettingType.INVOICE_FORMAT,
            InvoiceSettingType.INVOICE_PARTS -> {
                // Dividers are added only for the list-style types, after the header spacing from
                // onCreate.
                epoxy.addDividersVertical(this)
                setupForSimpleCheckmarkSettings()
            }
            InvoiceSettingType.EMAIL -> setupForEmailSettings()
            InvoiceSettingType.DIRECT_DEBIT,
            InvoiceSettingType.E_INVOICE -> setupForServiceStatusSettings()
        }
    }

    /**
     * Groups the four models so the builder and pipeline closures share and change the same
     * instances.
     */
    data class EmailInputs(val email: TextInputModel, val confirmEmail: TextInputModel, val validationInfo: TextModel, val validationButton: ActionButtonModel)
    
    private fun setupForEmailSettings() {
        val email = TextInputModel(getString(R.string.invoice_email_address))
        val confirmEmail = TextInputModel(getString(R.string.invoice_confirm_email_address))
        /**
         * The validation text and button start INVISIBLE; updateInvoiceEmailStatus reveals them
         * once the status response arrives.
         */
        val validationInfo = TextModel("", textAlignment = View.TEXT_ALIGNMENT_CENTER, visibility = View.INVISIBLE);
        val validationButton = ActionButtonModel(getString(R.string.invoice_validate_email), visibility = View.INVISIBLE)

        emailModels = EmailInputs(email, confirmEmail, validationInfo, validationButton)

        emailModels?.let { safeModels ->
            // Shared with the epoxy model builder, which sends the validation request for this address
            val invoiceEmail = AtomicReference<String?>("")

            // If the cached address is null, invoiceEmail stays "" and both inputs keep their
            // initial values.
            val primaryEmail = Reservoir.models.dashboardResponse?.customerDetails?.invoiceInfo?.ePostAddress
            if (primaryEmail != null) {
                invoiceEmail.set(primaryEmail)
                safeModels.email.value.set(primaryEmail)
                safeModels.confirmEmail.value.set(primaryEmail)
            }

            epoxy.withModels(InvoiceSettingActivitySetupForEmailSettingsBuildModelsClosure(safeModels, invoiceEmail, this))

            updateInvoiceEmailStatus(safeModels).subscribe()

            // Save clicks are filtered, then validated. The loader is shown only for input that
            // passes, just before the change-email call.
            uiEvents
                    .ofType(ViewClickEvent::class.java)
                    .filter(InvoiceSettingActivitySetupForEmailSettingsSaveClickClosure)
                    .map(InvoiceSettingActivitySetupForEmailSettingsValidateInputClosure(safeModels, this))
                    .filter(InvoiceSettingActivitySetupForEmailSettingsInputValidClosure)
                    .doOnNext { showLoader() }
                    .flatMapCompletable(InvoiceSettingActivitySetupForEmailSettingsChangeEmailClosure(safeModels, this))
                    .subscribe()
        }
    }

    /**
     * Called on setup and again by the update-status closure, returning the Single so callers can
     * chain. Because the check is == false, a null validity falls into the validated branch. With
     * valid=false and sent=null, the "validation necessary" text appears, along with the button.
     * The validated branch never hides a button that is already visible.
     */
    internal fun updateInvoiceEmailStatus(models: EmailInputs): Single<InvoiceEmailStatusResponse> {
        return apiServices
                .getInvoiceEmailStatus()
                .setSchedulersForApiCall()
                .handleError()
                .doOnSuccess { statusResponse ->
                    if (statusResponse.isInvoiceEmailValid == false) {
                        models.validationInfo.text.set(
                            if (statusResponse.isInvoiceEmailValidationSent == true) getString(R.string.invoice_email_validation_sent) else getString(
                                R.string.invoice_email_validation_necessary
                            )
                        )
                        models.validationInfo.visibility.set(View.VISIBLE)
                        models.validationButton.visibility.set(View.VISIBLE)
                    } else {
                        models.validationInfo.text.set(getString(R.string.invoice_email_validation_emailValidated))
                        models.validationInfo.visibility.set(View.VISIBLE)
                    }
                }
    }

    private fun setupForSimpleCheckmarkSettings() {
        // The loader appears before the fetch starts.
        showLoader()
        (
                Single
                        .just(Unit)
                        .flatMap { invoiceApiMapper.fetchForType(invoiceSettingType) }
                        .toObservable()
        ).handleError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InvoiceSettingActivitySetupForSimpleCheckmarkSettingsShowItemsClosure(this))
    }

    private fun setupForServiceStatusSettings() {
        // The activity itself is passed to the mapper, and the result is handled by the mapping
        // closure.
        invoiceApiMapper.fetchServiceStatusForType(invoiceSettingType, this)
                .map(InvoiceSettingActivitySetupForServiceStatusSettingsClosure(this))
                .subscribe()
    }

    internal fun validateEmailInput(emailInput: TextInputModel, emailConfirmInput: TextInputModel) : Boolean{
        val emailText = emailInput.valueOrEmpty()
        if (emailText.isEmpty()) {
            emailInput.error.set(getText(R.string.invoice_email_address_empty))
        } else if (!ValidationUtils.validateEmail(emailText)) {
            emailInput.error.set(getText(R.string.error_invalidEmail))
        } else if (ValidationUtils.validateStringsMatching(emailText, emailConfirmInput.valueOrEmpty())) {
            emailConfirmInput.error.set(null)
            emailInput.error.set(null)
            // APPROVED
            return true
        } else {
            emailConfirmInput.error.set(getText(R.string.email_not_confirmed))
            emailInput.error.set(null)
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // The title is set from the type's title resource on every resume.
        title = getText(invoiceSettingType.title)
    }
}
