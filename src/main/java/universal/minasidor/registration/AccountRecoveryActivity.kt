/*
 * Collects an e-mail address, mobile number or customer number, chosen by the recovery type in the
 * intent, and validates it before posting an account recovery request. The companion's factories
 * fix that type in the intent. onCreate sets the field's hint and keyboard to match it. A Continue
 * tap validates the trimmed input, builds the request body and sends it with a loader shown. A
 * success confirms and closes the screen, other responses open PickEmailActivity or show an error.
 * A picked e-mail is written into the same body, which is then sent again, so the body is the
 * state shared between the first send and the resend.
 */
package universal.minasidor.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_account_recovery.*
import universal.minasidor.R
import universal.minasidor.api.requests.AccountRecoveryBody
import universal.minasidor.api.responses.AccountRecoveryResponse
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.ValidationUtils

/**
 * Sends an account recovery (or creation) request for the customer found by e-mail, mobile number
 * or customer number. When the server asks where to send the credentials (no e-mail given, or the
 * customer has none), the e-mail is picked or added with [PickEmailActivity] and the request is sent again.
 */
class AccountRecoveryActivity : BaseActivity() {

    companion object {
        const val ARGS_RECOVERY_TYPE = "ArgsRecoveryType"
        const val RECOVERY_TYPE_EMAIL = 1
        const val RECOVERY_TYPE_MOBILE = 2
        const val RECOVERY_TYPE_CUSTOMER_NUMBER = 3
        const val REQUEST_CODE_PICK_EMAIL = 101

        fun newIntentEmail(context: Context) = newIntent(context, RECOVERY_TYPE_EMAIL)

        fun newIntentMobile(context: Context) = newIntent(context, RECOVERY_TYPE_MOBILE)

        fun newIntentCustomerNumber(context: Context) = newIntent(context, RECOVERY_TYPE_CUSTOMER_NUMBER)

        private fun newIntent(context: Context, recoveryType: Int): Intent {
            return Intent(context, AccountRecoveryActivity::class.java).putExtra(ARGS_RECOVERY_TYPE, recoveryType)
        }
    }

    /**
     * Lazy because the intent is only readable once the activity exists. A missing extra means
     * e-mail, and any value other than 1 or 2 falls into the customer-number branches below.
     */
    private val recoveryType by lazy { intent.getIntExtra(ARGS_RECOVERY_TYPE, RECOVERY_TYPE_EMAIL) }
    /**
     * Kept as a field so onActivityResult can amend and resend the last request. Each valid
     * Continue tap replaces it.
     */
    private var body = AccountRecoveryBody()

    override fun mainContentLayoutId() = R.layout.activity_account_recovery

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inputFieldRecovery.textInputLayout.hint = getString(when (recoveryType) {
            RECOVERY_TYPE_EMAIL -> R.string.account_recovery_hint_email
            RECOVERY_TYPE_MOBILE -> R.string.account_recovery_hint_mobile
            else -> R.string.account_recovery_hint_customer_number
        })
        // The e-mail type gets a text keyboard with the e-mail variation. Mobile and customer
        // number both get a numeric keyboard.
        inputFieldRecovery.editText.inputType =
                if (recoveryType == RECOVERY_TYPE_EMAIL) InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                else InputType.TYPE_CLASS_NUMBER

        buttonContinue.setOnClickListener { onContinueTap() }

        // Clears a shown validation error as soon as the text changes, so an old message does not
        // stay under edited input.
        RxTextView.afterTextChangeEvents(inputFieldRecovery.editText)
                .subscribe { inputFieldRecovery.textInputLayout.error = null }
    }

    private fun onContinueTap() {
        // Trimmed so spaces around the value neither fail validation nor reach the server.
        val value = inputFieldRecovery.editText.text.toString().trim()

        val error = when (recoveryType) {
            RECOVERY_TYPE_EMAIL -> if (ValidationUtils.validateEmail(value)) null else R.string.error_invalidEmail
            RECOVERY_TYPE_MOBILE -> if (ValidationUtils.validateMobile(value)) null else R.string.error_invalidMobile
            else -> if (ValidationUtils.validateCustomerNumber(value)) null else R.string.error_invalidCustomerNumber
        }
        // Invalid input shows the matching message on the field and sends nothing.
        if (error != null) {
            inputFieldRecovery.textInputLayout.error = getString(error)
            return
        }

        body = when (recoveryType) {
            RECOVERY_TYPE_EMAIL -> AccountRecoveryBody(email = value)
            RECOVERY_TYPE_MOBILE -> AccountRecoveryBody(mobileNumber = value)
            else -> AccountRecoveryBody(customerNumber = value)
        }
        // Set after construction because each constructor call above only sets the lookup value.
        body.recoveryType = recoveryType
        sendRecoveryRequest()
    }

    private fun sendRecoveryRequest() {
        showLoader()
        apiServices.recoverAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> hideLoader() }
                .handleError()
                .subscribe { response -> onRecoveryResponse(response) }
    }

    private fun onRecoveryResponse(response: AccountRecoveryResponse) {
        when {
            response.succeeded -> showOkDialog(getString(R.string.account_recovery_sent)).subscribe { _ -> finish() }
            // Checked after succeeded and before failedNoData. For example, a failed response that
            // lists one available username opens the picker with that list, even if failedNoData
            // is also set. When only failedNoUsername holds, the list passed may be null or empty.
            response.failedNoUsername || !response.availableUsernames.isNullOrEmpty() ->
                startActivityForResult(PickEmailActivity.newIntent(this, response.availableUsernames), REQUEST_CODE_PICK_EMAIL)
            response.failedNoData -> showError(errorMessage = getString(R.string.account_recovery_no_data))
            else -> showError(errorMessage = getString(R.string.account_recovery_failed))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val email = data?.getStringExtra(PickEmailActivity.RESULT_EMAIL)
        // A cancelled picker, another request code or a missing e-mail leaves the body as it was
        // and sends nothing.
        if (requestCode == REQUEST_CODE_PICK_EMAIL && resultCode == Activity.RESULT_OK && email != null) {
            // The existing body is amended rather than rebuilt, so the original lookup value and
            // recoveryType go out again with the chosen address.
            body.toEmail = email
            body.notifyCustomerByEmail = true
            sendRecoveryRequest()
        }
    }
}
