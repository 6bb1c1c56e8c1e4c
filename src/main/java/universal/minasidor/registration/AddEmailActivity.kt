/*
 * Collects an email address from the user, checks it when continue is tapped and hands it back to
 * the caller as an activity result. A failed check puts an error on the input layout, and the
 * text-change subscription clears that error again on the next edit.
 */
package universal.minasidor.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.activity_add_email.*
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.TextHelper

class AddEmailActivity : BaseActivity() {

    companion object {

        /**
         * Extra key for the trimmed, validated address in the result Intent; PickEmailActivity
         * reads its result with this constant.
         */
        const val RESULT_EMAIL = "ResultEmail"

        fun newIntent(context: Context): Intent {
            return Intent(context, AddEmailActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buttonContinue.setOnClickListener { onContinueTap() }

        RxTextView.afterTextChangeEvents(inputFieldEmail.editText)
                .subscribe { inputFieldEmail.textInputLayout.error = null }
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_add_email
    }

    private fun onContinueTap() {
        // Trimmed first, so leading or trailing spaces neither fail validation nor end up in the
        // result.
        val email = inputFieldEmail.editText.text.toString().trim()

        if (TextHelper.isValidEmail(email)) {
            setResult(RESULT_OK, Intent().putExtra(RESULT_EMAIL, email))
            ActivityCompat.finishAfterTransition(this)
        } else {
            inputFieldEmail.textInputLayout.error = getString(R.string.error_invalidEmail)
        }
    }
}
