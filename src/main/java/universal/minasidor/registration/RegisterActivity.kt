/*
 * Registration entry screen that opens AccountRecoveryActivity in a mode picked by one of three
 * factory methods: email, mobile or customer number. Each handler starts that screen and then
 * replaces the default window animation with a cross-fade.
 */
package universal.minasidor.registration

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_register.*
import universal.minasidor.R
import universal.minasidor.common.BaseActivity

class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buttonCreateAccountWithCustomerNo.setOnClickListener { onCreateAccountWithCustomerTap() }
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_register
    }

    private fun onCreateAccountWithEmailTap() {
        startActivity(AccountRecoveryActivity.newIntentEmail(this))
        // This call has to follow startActivity so that it applies to the transition just started.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun onCreateAccountWithMobileTap() {
        startActivity(AccountRecoveryActivity.newIntentMobile(this))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun onCreateAccountWithCustomerTap() {
        startActivity(AccountRecoveryActivity.newIntentCustomerNumber(this))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
