/*
 * Finishes a login once the server has been asked. Each entry point builds a header with
 * ApiHelper, calls its login endpoint, and passes the Response to postLoginAction. A non-200
 * response becomes a RetrofitException error. On 200, the CustomerId and Token headers are cached
 * in Reservoir.session, the profile image signature is invalidated, and the user is identified to
 * Crashlytics and Intercom. Push registration then runs only when a Firebase token is present. The
 * session is cached before push registration is attempted.
 */
package universal.minasidor.authentication.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.reactivex.Completable
import io.reactivex.CompletableSource
import retrofit2.Response
import universal.minasidor.api.ApiHelper
import universal.minasidor.api.ApiServices
import universal.minasidor.api.ImageClient
import universal.minasidor.api.RetrofitClient
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.api.requests.RegisterForPushBody
import universal.minasidor.core.cache.Reservoir

class LoginPerformer(
    val apiServices: ApiServices
) {

    fun loginWithUsername(username: String, password: String, rememberMe: Boolean): Completable {
        val header = ApiHelper.headerToLoginWithUsername(username, password)
        return apiServices.login(header, rememberMe)
            .flatMapCompletable {
                postLoginAction(it)
            }
    }

    fun loginWithBankId(saml: String): Completable {
        val header = ApiHelper.headerToLoginWithBankId(saml)
        // Unlike the other two entry points, this one always passes true as the second argument
        // rather than a caller's flag.
        return apiServices.loginWithBankId(header, true)
            .flatMapCompletable {
                postLoginAction(it)
            }
    }

    fun loginWithBankIdZignsec(orderRef: String, rememberMe: Boolean): Completable {
        val header = ApiHelper.headerToLoginWithBankIdZignsec(orderRef)
        return apiServices.loginWithBankIdZignsec(header, rememberMe)
            .flatMapCompletable {
                postLoginAction(it)
            }
    }

    private fun postLoginAction(response: Response<String>): CompletableSource {
        // Only exactly 200 counts as success; for example, a 204 is also turned into an error.
        return if (response.code() != 200) Completable.error(
            RetrofitException.httpError(
                "",
                response,
                RetrofitClient.retrofitInstance
            )
        ) else {
            val headers = response.headers()
            // A missing header gives null for either value, and both are cached without a check.
            val customerId = headers["CustomerId"]
            val token = headers["Token"]

            Reservoir.session.cacheCustomerId(customerId)
            Reservoir.session.cacheAuthToken(token)

            ImageClient.invalidateProfileImageSignature()

            // Crashlytics and Intercom learn the user only when a CustomerId header was present.
            customerId?.let {
                FirebaseCrashlytics.getInstance().setUserId(customerId)
                val registration = Registration.create().withUserId(customerId)
                Intercom.client().registerIdentifiedUser(registration)
            }

            FirebaseInstanceId.getInstance().token.let {
                // The check covers both a null and an empty token, so orEmpty below only satisfies
                // the non-null parameter type.
                if (it?.isNotEmpty() == true) {
                    // the session is cached: a failed push registration doesn't fail the login
                    apiServices.registerForPush(RegisterForPushBody(it.orEmpty())).onErrorComplete()
                } else {
                    // With no token, the login completes without any push registration call.
                    Completable.complete()
                }
            }
        }
    }
}
