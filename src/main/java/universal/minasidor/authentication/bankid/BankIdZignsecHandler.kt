/*
 * Runs a bank ID login from the app in four steps: it checks that the bank ID app is installed,
 * asks the server to start an order, opens the app with the order's auto-start token, and then
 * polls the order status. When the status call succeeds, it hands the order reference to
 * LoginPerformer. The order reference is kept in orderRefZignSec between steps, so the polling and
 * the login use the one from the latest startAuth run. requestId ties the launched activity to the
 * ActivityResult that resumedFromBankIdActivity waits for on uiEvents. Nothing runs until the
 * Completable returned by startAuth is subscribed.
 */
package universal.minasidor.authentication.bankid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import universal.minasidor.api.ApiServices
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.api.model.BankIdZignsecAuthRequest
import universal.minasidor.api.model.BankIdZignsecAuthStatusRequest
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.core.helpers.isAppInstalled
import universal.minasidor.core.rx.models.ActivityResult
import universal.minasidor.core.rx.models.UiEvent

class BankIdZignsecHandler(
    private val activity: Activity,
    private val apiServices: ApiServices,
    private val uiEvents: Observable<UiEvent>,
    private val loginPerformer: LoginPerformer
) {
    private val bankIdPackageName = "com.bankid.bus"
    private val bankIdIntentType = "bankId"

    /**
     * The same value is used to launch the app and to filter results in resumedFromBankIdActivity,
     * so the two must stay equal.
     */
    private val requestId = 1

    /**
     * This is written once the start call returns, and is read later by status polling and by the
     * login call.
     */
    private var orderRefZignSec = ""

    private fun verifyBankAppInstalled(): Single<Unit> {
        return Single.just(isAppInstalled(activity, bankIdPackageName))
            .map {
                // The throw inside map becomes an error of the Single, so the chain stops before
                // any network call is made.
                if (!it) throw BankIdZignSecException.BankIdAppNotInstalled()
            }
    }

    // Create and open an explicit Intent to start the bankId app.
    private fun startBankIdApp(autoStartToken: String): Completable =
        Completable.fromAction {
            // startActivityForResult makes the return from the app arrive as an ActivityResult
            // carrying requestId.
            activity.startActivityForResult(Intent().apply {
                setPackage(bankIdPackageName)
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                type = bankIdIntentType
                data = Uri.parse("bankid://autostarttoken=$autoStartToken&redirect=null")
            }, requestId)
        }

    fun startAuth(rememberMe: Boolean): Completable {
        return verifyBankAppInstalled()
            .flatMap { apiStartBankIdZignsecAuth() }
            .flatMap { order ->
                orderRefZignSec = order.orderRef
                // Using andThen means the wait for the result is subscribed only after the launch
                // has run. The result's content is not checked, so any ActivityResult with
                // requestId continues the chain.
                startBankIdApp(order.autoStartToken)
                    .andThen(resumedFromBankIdActivity())
            }
            .flatMap {
                // Poll the status every 3 seconds; give up on 400/401 or a timeout.
                apiBankIdZignsecAuthStatus(orderRefZignSec)
                    .subscribeOn(Schedulers.io())
                    .retryWhen { errors ->
                        errors.flatMap { error ->
                            when {
                                // The 401, 400 and timeout cases pass the error on, which ends
                                // polling and fails startAuth.
                                error is RetrofitException && error.responseCode == 401 -> {
                                    Flowable.error(error)
                                }
                                error is RetrofitException && error.responseCode == 400 -> {
                                    Flowable.error(error)
                                }
                                error is TimeoutException -> {
                                    Flowable.error(error)
                                }
                                else -> {
                                    // Any other error resubscribes to the status call once the
                                    // timer fires. A success on any attempt ends polling, whatever
                                    // the body holds. With the 60-second timeout below, a call
                                    // that keeps failing is retried at most about 20 times.
                                    Flowable.timer(3, TimeUnit.SECONDS)
                                }
                            }
                        }
                    }
                    .timeout(60, TimeUnit.SECONDS)
            }
            .flatMapCompletable {
                loginPerformer.loginWithBankIdZignsec(orderRefZignSec, rememberMe)
            }
    }

    private fun apiStartBankIdZignsecAuth() =
        apiServices.startBankIdZignsecAuth(BankIdZignsecAuthRequest())

    private fun apiBankIdZignsecAuthStatus(orderRef: String) =
        apiServices.bankIdZignsecAuthStatus(BankIdZignsecAuthStatusRequest(orderRef))

    /**
     * Only the first matching result is taken. If uiEvents completes without one, singleOrError
     * fails with NoSuchElementException.
     */
    private fun resumedFromBankIdActivity() =
        uiEvents
            .ofType(ActivityResult::class.java)
            .filter { it.requestCode == requestId }
            .take(1)
            .singleOrError()
}
