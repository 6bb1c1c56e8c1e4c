/*
 * Runs a BankID login as one Rx chain. It checks that the app is installed, has the server
 * validate the personal number and start an order, and launches the app with the order's
 * auto-start token. It then awaits the app's activity result, collects the order and exchanges it
 * for a SAML token that it gives to LoginPerformer. Each step waits for the previous one, and any
 * exception thrown fails the returned Completable.
 */
package universal.minasidor.authentication.bankid

import android.app.Activity
import android.content.Intent
import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import universal.minasidor.api.ApiServices
import universal.minasidor.api.model.BankIdCollectRequest
import universal.minasidor.api.model.BankIdCollectResponse
import universal.minasidor.api.model.BankIdOrderRequest
import universal.minasidor.api.model.BankIdOrderResponse
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.core.helpers.isAppInstalled
import universal.minasidor.core.rx.models.ActivityResult
import universal.minasidor.core.rx.models.UiEvent

class BankIdHandler(
        private val activity: Activity,
        private val apiServices: ApiServices,
        private val uiEvents: Observable<UiEvent>,
        private val loginPerformer: LoginPerformer
) {

    private val bankIdPackageName = "com.bankid.bus"
    private val bankIdIntentType = "bankId"
    /**
     * Shared by startBankIdApp and resumedFromBankIdActivity; if the two disagree, the wait never
     * matches a result.
     */
    private val requestId = 1

    fun authenticateWithBankId(personalNumber: String): Completable {
        return verifyBankAppInstalled()
                .flatMap { apiValidatePersonalNumber(personalNumber) }
                .flatMap { apiStartBankIdOrder(personalNumber) }
                // start bank id app and wait for resume
                .flatMap { bankIdOrderResponse ->
                    startBankIdApp(bankIdOrderResponse.autoStartToken)
                            .andThen(resumedFromBankIdActivity())
                            .flatMap { apiBankIdCollect(bankIdOrderResponse).subscribeOn(Schedulers.io()) }
                }
                .flatMap { apiGetSamlToken(it) }
                .flatMapCompletable { loginPerformer.loginWithBankId(it) }
    }

    /**
     * isAppInstalled runs when this method is called, not on subscription; a false result is
     * thrown inside map and becomes an error signal.
     */
    private fun verifyBankAppInstalled(): Single<Unit> = Single.just(isAppInstalled(activity, bankIdPackageName))
            .map { if (!it) throw BankIdException.BankIdAppNotInstalled() }

    /**
     * Any body other than exactly "true", null included, fails as an invalid personal number.
     */
    private fun apiValidatePersonalNumber(personalNumber: CharSequence) = apiServices.validatePersonalNumber(personalNumber.toString())
            .map { if (it.body() != "true") throw BankIdException.InvalidPersonalNumber() }

    private fun apiStartBankIdOrder(personalNumber: String) = apiServices.startBankIdOrder(BankIdOrderRequest(personalNumber))

    /**
     * fromAction defers the launch until the chain actually reaches this step.
     */
    internal fun startBankIdApp(autoStartToken: String) = Completable.fromAction {
        activity.startActivityForResult(Intent().apply {
            setPackage(bankIdPackageName)
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            type = bankIdIntentType
            data = Uri.parse("bankid://autostarttoken=$autoStartToken&redirect=null")
        }, requestId)
    }

    /**
     * Takes the first ActivityResult carrying requestId and ignores its result code, so a
     * cancelled app still proceeds to collect; if uiEvents completes without a match,
     * singleOrError fails.
     */
    internal fun resumedFromBankIdActivity(): Single<ActivityResult> = uiEvents.ofType(ActivityResult::class.java)
            .filter { it.requestCode == requestId }
            .take(1)
            .singleOrError()

    internal fun apiBankIdCollect(bankOrderResponse: BankIdOrderResponse) =
            apiServices.bankIdCollect(bankOrderResponse.collectUrl, BankIdCollectRequest(bankOrderResponse.orderRef))

    /**
     * Only a complete collect response goes on to its completeUrl; the throw happens inside
     * flatMap, so Rx reports it as an error of the chain.
     */
    private fun apiGetSamlToken(response: BankIdCollectResponse): Single<String> {
        if (!response.isComplete()) throw BankIdException.BankIdServerNotWorking()
        return apiServices.bankIdSaml(response.completeUrl).map { it.saml }
    }

}
