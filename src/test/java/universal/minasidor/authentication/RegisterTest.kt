/*
 * Drives the account-recovery screens under the app's Robolectric runner. It starts at the
 * launched onboarding screen and goes through login and registration into recovery by customer
 * number. Each step clicks a real view and asks AppHost.next for the activity the previous one
 * started, so a cast fails if the flow opens a different screen. Child screens that finish with a
 * result are handed back to their parent through returnResult, innermost first, before the
 * confirmation dialog is awaited. The tests expect fixed answers for the numbers they type: one
 * number has an e-mail to pick, one has none and one is unknown.
 */
package universal.minasidor.authentication

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.widget.MinaSidorInputField
import universal.minasidor.registration.AccountRecoveryActivity
import universal.minasidor.registration.AddEmailActivity
import universal.minasidor.registration.PickEmailActivity
import universal.minasidor.registration.RegisterActivity

@RunWith(AppTestRunner::class)
class RegisterTest : AppTest() {

    /** From the launcher: onboarding skipped, "create account" on the login screen, then by customer number. */
    private fun recoveryByCustomerNumber(): Activity {
        val onboarding = AppHost.launch()
        onboarding.findViewById<View>(R.id.buttonSkip).performClick()
        val login = AppHost.next(onboarding)
        login.findViewById<View>(R.id.buttonOpenCreateAccount).performClick()
        val register = AppHost.next(login) as RegisterActivity
        register.findViewById<View>(R.id.buttonCreateAccountWithCustomerNo).performClick()
        return AppHost.next(register) as AccountRecoveryActivity
    }

    /**
     * Types into the inner EditText of the recovery field and presses continue, so both local
     * validation and the lookup start from that click.
     */
    private fun send(recovery: Activity, value: String) {
        recovery.findViewById<MinaSidorInputField>(R.id.inputFieldRecovery).editText.setText(value)
        recovery.findViewById<View>(R.id.buttonContinue).performClick()
    }

    /** [child] finished with its result, which the system hands to [parent] for the request it made. */
    private fun returnResult(parent: Activity, child: Activity) {
        // The child must already be finishing, or it has no result to deliver. The parent then
        // receives the child's own intent, result code and data, and idle lets the parent's
        // reaction run.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppHost.idle()
    }

    /**
     * The dialog appears only after the lookup completes, so this polls until the latest dialog is
     * showing before it collects that dialog's texts through the inherited dialogTexts.
     */
    private fun awaitDialog(): String {
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return dialogTexts()
    }

    @Test
    fun recoverySentToPickedEmail() {
        val recovery = recoveryByCustomerNumber()
        send(recovery, "100234")
        val pick = AppHost.next(recovery) as PickEmailActivity
        // The first radio button is the first e-mail choice. Its label is trimmed before the
        // comparison, so surrounding whitespace does not matter.
        val choice = pick.findViewById<ViewGroup>(R.id.radioGroupEmails).getChildAt(0) as RadioButton
        assertEquals("anna@example.se", choice.text.trim())
        choice.performClick()
        pick.findViewById<View>(R.id.buttonContinue).performClick()
        // Picking a listed address finishes the pick screen straight back into recovery, so a
        // single hand-back is enough here.
        returnResult(recovery, pick)
        assertTrue(awaitDialog().contains(recovery.getString(R.string.account_recovery_sent)))
    }

    @Test
    fun emailAddedForCustomerWithoutOne() {
        val recovery = recoveryByCustomerNumber()
        send(recovery, "100567")
        val pick = AppHost.next(recovery) as PickEmailActivity
        // This customer is expected to have no stored address, so the group has no choices and the
        // only way on is entering a new one.
        assertEquals(0, pick.findViewById<ViewGroup>(R.id.radioGroupEmails).childCount)
        pick.findViewById<View>(R.id.buttonEnterNewEmail).performClick()
        val add = AppHost.next(pick) as AddEmailActivity
        val field = add.findViewById<MinaSidorInputField>(R.id.inputFieldEmail)
        field.editText.setText("bertil@")
        add.findViewById<View>(R.id.buttonContinue).performClick()
        // An address that ends at the at sign must be refused inside the field, and the screen
        // stays open before the valid address is tried.
        assertEquals(add.getString(R.string.error_invalidEmail), field.textInputLayout.error)
        field.editText.setText("bertil@example.se")
        add.findViewById<View>(R.id.buttonContinue).performClick()
        // Results unwind innermost first: the add screen into the pick screen, then the pick
        // screen into recovery.
        returnResult(pick, add)
        returnResult(recovery, pick)
        assertTrue(awaitDialog().contains(recovery.getString(R.string.account_recovery_sent)))
        // the account's user name is now that e-mail
        loggedIn("bertil@example.se", "Vinter2024")
        // The session's customer id must match the number typed at the start, so the login reached
        // the same account.
        assertEquals("100567", Reservoir.session.customerId())
    }

    @Test
    fun invalidOrUnknownInputIsRejected() {
        // Starts recovery directly in e-mail mode without the launcher flow. An address with no
        // part after the dot is expected to fail locally with the invalid-email error.
        val byEmail = AppHost.start(AccountRecoveryActivity.newIntentEmail(app))
        send(byEmail, "anna@example")
        assertEquals(byEmail.getString(R.string.error_invalidEmail),
            byEmail.findViewById<MinaSidorInputField>(R.id.inputFieldRecovery).textInputLayout.error)

        val byNumber = AppHost.start(AccountRecoveryActivity.newIntentCustomerNumber(app))
        send(byNumber, "999999")
        // An unknown customer number passes the local checks but ends in a dialog that reports no
        // data found.
        assertTrue(awaitDialog().contains(byNumber.getString(R.string.account_recovery_no_data)))
    }
}
