/*
 * Shows the caller's email addresses as radio buttons and returns the chosen one under
 * RESULT_EMAIL. The user can also enter a new address through AddEmailActivity. Tapping a radio
 * button only records selectedEmail, and nothing is returned until continue is tapped. A new
 * address that comes back through onActivityResult is returned at once, without needing continue.
 */
package universal.minasidor.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.app.ActivityCompat
import kotlinx.android.synthetic.main.activity_pick_email.*
import universal.minasidor.R
import universal.minasidor.common.BaseActivity

class PickEmailActivity : BaseActivity() {

    companion object {

        /**
         * onActivityResult matches this code to recognise the result from AddEmailActivity.
         */
        const val REQUEST_CODE_ADD_EMAIL = 100

        const val RESULT_EMAIL = "ResultEmail"

        const val ARGS_EMAILS = "ArgsEmails"

        fun newIntent(context: Context, emailsArray: Array<String>): Intent {
            val intent = Intent(context, PickEmailActivity::class.java)

            intent.putExtra(ARGS_EMAILS, emailsArray)

            return intent
        }
    }

    var selectedEmail: String? = null

    lateinit var emails: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        emails = intent.getStringArrayExtra(ARGS_EMAILS)

        for (email in emails) {
            // Each address gets a radio button followed by a divider, so a divider also follows
            // the last address.
            val divider = layoutInflater.inflate(R.layout.widget_divider, radioGroupEmails, false)
            val radioBtn =
                    layoutInflater.inflate(R.layout.widget_radio_button_pick_email, radioGroupEmails, false) as RadioButton
            // The leading spaces put a gap between the radio mark and the address text.
            radioBtn.text = "    $email"
            radioBtn.setOnClickListener { v -> onEmailCheckedOnList(email) }
            radioGroupEmails.addView(radioBtn)
            radioGroupEmails.addView(divider)
        }
        buttonEnterNewEmail.setOnClickListener { v -> onEnterNewEmailTap() }
        buttonContinue.setOnClickListener { v -> onContinueTap() }
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_pick_email
    }

    private fun onEnterNewEmailTap() {
        startActivityForResult(AddEmailActivity.newIntent(this), REQUEST_CODE_ADD_EMAIL)
    }

    private fun onContinueTap() {
        val email = selectedEmail
        // With no address tapped yet, continue does nothing and the screen stays open.
        if (email != null)
            onEmailPicked(email)
    }

    private fun onEmailCheckedOnList(email: String) {
        selectedEmail = email
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var email: String? = null
        // A result from another request code leaves email null and is ignored. A cancelled,
        // missing or empty address is ignored too, and the list stays open.
        if (requestCode == REQUEST_CODE_ADD_EMAIL && data != null)
            email = data.getStringExtra(AddEmailActivity.RESULT_EMAIL)
        if (resultCode == Activity.RESULT_OK && email != null && !email.isEmpty())
            onEmailPicked(email)
    }

    /**
     * Both paths end here: an address picked from the list, and one just added.
     */
    private fun onEmailPicked(email: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_EMAIL, email))
        ActivityCompat.finishAfterTransition(this)
    }
}
