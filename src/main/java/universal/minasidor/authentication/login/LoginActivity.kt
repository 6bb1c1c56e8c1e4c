/*
 * Runs the login screen, which offers username/password login through a LoginPerformer, BankID
 * login through a BankIdZignsecHandler, and a button that opens registration. onCreate wires click
 * and text-change streams to these actions. Both login paths follow the same flow: show the
 * loader, run a Completable on the io scheduler, come back to the main thread, then hide the
 * loader. On success the activity finishes and opens the dashboard. The login button stays enabled
 * only while both input fields pass validation.
 */
package universal.minasidor.authentication.login

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

import universal.minasidor.R
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.authentication.bankid.BankIdZignSecException
import universal.minasidor.authentication.bankid.BankIdZignsecHandler
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.FirebaseRemoteConfigUtil
import universal.minasidor.core.helpers.ValidationUtils
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.logcat
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.widget.MinaSidorInputField
import universal.minasidor.dashboard.DashboardActivity
import universal.minasidor.registration.RegisterActivity

class LoginActivity : BaseActivity() {

    private val loginPerformer = LoginPerformer(apiServices)
    /**
     * The handler gets its own LoginPerformer instead of sharing loginPerformer, and it is given
     * the current rememberMeChecked value each time a tap happens.
     */
    internal val bankIdZignsecHandler = BankIdZignsecHandler(
            this,
            apiServices,
            uiEvents,
            LoginPerformer(apiServices)
    )

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseRemoteConfigUtil.fetchAndActivateRemote(this)
        buttonLogin.clicks()
                .subscribe { onLoginTap() }

        buttonOpenCreateAccount.clicks()
                .subscribe { startActivity(Intent(this, RegisterActivity::class.java)) }

        buttonBankIdLogin.clicks()
                .flatMapCompletable {
                    showLoader()
                    bankIdZignsecHandler.startAuth(rememberMeChecked)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete {
                                hideLoader()
                                // finish() removes this screen before the dashboard opens, so
                                // pressing back from the dashboard does not return to the login
                                // form.
                                finish()
                                startActivity(Intent(this, DashboardActivity::class.java))
                            }
                            .onErrorResumeNext { error ->
                                hideLoader()
                                logcat("Error while authenticating with BankId: $error")
                                // A BankIdZignSecException carries its own string resource id,
                                // which becomes the toast text. Any other error gets the generic
                                // unknown-error message.
                                if (error is BankIdZignSecException) {
                                    toast(getString(error.resourceId))
                                } else {
                                    toast(getString(R.string.error_unknown))
                                }
                                // Turning the error into a completion keeps the outer click stream
                                // alive. If the error were rethrown, the first failure would end
                                // the subscription and later BankID taps would do nothing.
                                Completable.complete()
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        val usernameObservable = RxTextView.afterTextChangeEvents(inputFieldUsername.editText)
        val passwordObservable = RxTextView.afterTextChangeEvents(inputFieldPassword.editText)

        // Each event re-reads both fields through the getters and ignores the event payload. For
        // example, with a valid username and an empty password, the button stays disabled.
        Observable.merge(usernameObservable, passwordObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    buttonLogin.isEnabled = ValidationUtils.validateUsername(usernameInput) && ValidationUtils.validatePasswordLogin(
                            passwordInput
                    )
                }
    }

    override fun onSoftKeyboardOpened() {
        super.onSoftKeyboardOpened()
        containerLogo.visibility = View.GONE
    }

    override fun onSoftKeyboardClosed() {
        super.onSoftKeyboardClosed()
        containerLogo.visibility = View.VISIBLE

    }

    /**
     * These getters read the live text on every access, so they always return what is in the field
     * at that moment.
     */
    private val usernameInput: String
        get() = inputFieldUsername.editText.text.toString()

    private val passwordInput: String
        get() = inputFieldPassword.editText.text.toString()

    internal val rememberMeChecked: Boolean
        get() = checkBoxRememberMe.isChecked

    private fun onLoginTap() {
        // The values are captured once at tap time, so edits made after the tap do not change the
        // request that is sent.
        val username = usernameInput
        val password = passwordInput
        val rememberMe = rememberMeChecked
        showLoader()
        loginPerformer.loginWithUsername(username, password, rememberMe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action {
                            hideLoader()
                            finish()
                            startActivity(Intent(this, DashboardActivity::class.java))
                        },
                        Consumer { error ->
                            hideLoader()
                            // Only an HTTP 401 wrapped in a RetrofitException is mapped to the
                            // invalid-credentials text. Every other error passes null, which
                            // leaves the choice of message to showError.
                            val failureMessage: String? = if (error is RetrofitException && error.responseCode == 401) {
                                getString(R.string.error_invalid_login_credentials)
                            } else {
                                null
                            }
                            showError(error, failureMessage)
                        })
    }
}
