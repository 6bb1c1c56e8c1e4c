/*
 * After a call whose path contains Login/logCustomer completes, copies a non-empty IntercomHash
 * response header into the Intercom client as the user hash; other responses pass through
 * untouched.
 */
package universal.minasidor.api

import io.intercom.android.sdk.Intercom
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class IntercomHashInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val path = request.url().encodedPath()
        val response = chain.proceed(request)

        if(path.contains("Login/logCustomer")) {
            response.header("IntercomHash")?.let {
                if (it.isNotEmpty()) {
                    Intercom.client().setUserHash(it)
                }
            }
        }

        return response
    }
}
