/*
 * Drives the BankID login screen. A continue click hides the keyboard, shows a loader and runs
 * BankIdHandler with the typed personal number on io(), observing results on the main thread. On
 * success this screen closes and DashboardActivity opens; failures are logged, shown as a toast
 * and swallowed. The username button and back events both open LoginActivity.
 */
package universal.minasidor.authentication.bankid

import android.content.Intent
import android.os.Bundle

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_bank_id_login.*

import universal.minasidor.R
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.authentication.login.LoginActivity
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.hideKeyboard
import universal.minasidor.core.helpers.logcat
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.rx.models.OnBackClickEvent
import universal.minasidor.dashboard.DashboardActivity

class BankIdLoginActivity : BaseActivity() {

    /**
     * Built in the field initializer from BaseActivity's apiServices and uiEvents, which must
     * already be set by then.
     */
    internal val bankIdHandler = BankIdHandler(this, apiServices, uiEvents, LoginPerformer(apiServices))

    override fun mainContentLayoutId() = R.layout.activity_bank_id_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // handle bank id button click
        clicks(buttonContinue).map { hideKeyboard(buttonContinue) }
                // authenticate in the background
                .flatMapCompletable {
                    // Runs on the thread that delivered the click, before subscribeOn moves the
                    // login work to io().
                    showLoader()
                    // flatMapCompletable subscribes each inner login at once, so repeated clicks
                    // can run logins side by side.
                    bankIdHandler.authenticateWithBankId(personalNumberInput.editText.text.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete {
                                hideLoader()
                                finish()
                                startActivity(Intent(this, DashboardActivity::class.java))
                            }
                            .onErrorResumeNext {
                                hideLoader()
                                logcat("Error while authenticating with BankId: $it")
                                // A BankIdException carries its own message resource; anything
                                // else gets the generic one.
                                if (it is BankIdException) toast(getString(it.resourceId))
                                else toast(getString(R.string.error_unknown))
                                Completable.complete()
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        // handle login with username button
        clicks(buttonLoginWithUsername).map { } // so events can be merged
                .mergeWith(uiEvents.ofType(OnBackClickEvent::class.java).map { })
                .subscribe {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
    }
}
