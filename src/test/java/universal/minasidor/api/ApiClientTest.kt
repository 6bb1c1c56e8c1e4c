/*
 * Exercises the app's Retrofit client against the server the test runner starts. The tests cover
 * which passwords the login header is accepted for and what RetrofitException carries for HTTP and
 * network failures. They also cover the session's bearer header on later calls and which base URL
 * the client calls.
 */
package universal.minasidor.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.api.responses.ChangePassword
import universal.minasidor.api.responses.errors.LoginErrorResponse
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.core.cache.Reservoir

@RunWith(AppTestRunner::class)
class ApiClientTest : AppTest() {

    private val api get() = RetrofitClient.apiServices

    /**
     * Completable.blockingGet returns the error the login ended with, or null when it completed,
     * so null here means a successful login.
     */
    private fun loginError(username: String, password: String) =
        LoginPerformer(api).loginWithUsername(username, password, true).blockingGet() as RetrofitException?

    @Test
    fun loginHeaderIsAcceptedForTheRightPasswordOnly() {
        val response = api.login(ApiHelper.headerToLoginWithUsername("anna@example.se", "Sommar2024"), true).blockingGet()
        assertEquals(200, response.code())
        assertEquals("100234", response.headers()["CustomerId"])

        // A wrong password must come back as a 401 whose body parses to the invalid-credentials
        // code and message.
        val error = loginError("anna@example.se", "Vinter2024")!!
        assertEquals(401, error.responseCode)
        val body = error.getErrorBodyAs(LoginErrorResponse::class.java)!!
        assertEquals(LoginErrorResponse.INVALID_CREDENTIALS, body.failedLoginCode)
        assertEquals("Invalid credentials", body.message)

        // the parts are sent in Windows-1252: a password with å/ö, set through the app, logs in
        loggedIn()
        // Switches to a password with non-ASCII letters, then clears the session so the next login
        // has to succeed on the header alone.
        api.changePassword(ChangePassword("Sommar2024", "Höstår2024", "Höstår2024")).blockingAwait()
        Reservoir.session.clear()
        assertEquals(null, loginError("anna@example.se", "Höstår2024"))
        // A successful login caches the customer id again after the clear.
        assertEquals("100234", Reservoir.session.customerId())
    }

    @Test
    fun laterCallsCarryTheSessionsBearerHeader() {
        loggedIn()
        assertEquals(100234, api.getDashboard().blockingGet().customerDetails.customerId)

        Reservoir.session.clear()
        // test().await() collects the failure instead of throwing, and single() requires exactly
        // one error.
        val error = api.getDashboard().test().await().errors().single() as RetrofitException
        assertEquals(RetrofitException.Kind.HTTP, error.kind)
        assertEquals(401, error.responseCode)
        assertTrue(error.isUnauthorized())
        // the base URL the host sets (minasidor.baseUrl) is the one the client calls
        assertEquals(System.getProperty("minasidor.baseUrl") + "Dashboard", error.url)
    }

    @Test
    fun anUnreachableServerIsANetworkError() {
        // the app's client at a base URL where nothing answers
        val unreachable = RetrofitClient.retrofitInstance.newBuilder().baseUrl("http://127.0.0.1:1/a3/").build()
            .create(ApiServices::class.java)
        val error = unreachable.getDashboard().test().await().errors().single() as RetrofitException
        assertTrue(error.isNetworkError)
        // A network failure has no HTTP status, reported as -1, and no error body to parse.
        assertEquals(-1, error.responseCode)
        assertEquals(null, error.getErrorBodyAs(LoginErrorResponse::class.java))
    }
}
