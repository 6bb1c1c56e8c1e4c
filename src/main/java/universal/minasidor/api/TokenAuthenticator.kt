/*
 * Implements OkHttp's Authenticator hook, which OkHttp calls with a challenged response to obtain
 * a retry request.
 */
package universal.minasidor.api

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        TODO("not implemented")
    }

}
