/*
 * Builds Authorization header values: Basic values for username, BankID and Zignsec logins, and a
 * Bearer value from the cached session token and customer id.
 */
package universal.minasidor.api

import java.nio.charset.Charset

import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.Base64
import universal.minasidor.core.helpers.asBase64Win1252

object ApiHelper {

  fun headerToLoginWithUsername(username: String, password: String): String {
    // Each part is encoded on its own, then the joined string is encoded again
    val base64UserName = asBase64Win1252(username)
    val base64Password = asBase64Win1252(password)
    val base64Params = asBase64Win1252("a3")

    // Base64 output never contains a colon, so these colons stay unambiguous separators between
    // the four fields.
    val authString =  "$base64UserName:$base64Password:$base64Params:True"

    return "Basic ${asBase64Win1252(authString)}"
  }

  fun headerToLoginWithBankId(saml: String): String {
    // `trim` drops surrounding whitespace from the token, and the fourth field is left empty
    // between the two colons.
    val authString = "BANKID:MOBILE:${saml.trim()}::a3"
    return "Basic ${asBase64Win1252(authString)}"
  }

  fun headerToLoginWithBankIdZignsec(orderRef: String): String {
    val authString = "BANKIDZIGNSEC:MOBILE:${orderRef.trim()}::a3"
    return "Basic ${asBase64Win1252(authString)}"
  }

  fun generateAuthenticationHeader(): String? {
    val authToken = Reservoir.session.authToken()
    val customerId = Reservoir.session.customerId()

    // Returns null unless both values are cached, so the caller must handle the case with no
    // header.
    if (authToken != null && customerId != null) {
      // This header is encoded as UTF-8, while the login headers use Windows-1252.
      val encoded = Base64.getEncoder().encodeToString("$authToken:$customerId".toByteArray(Charset.forName("UTF8")))
      return "Bearer $encoded"
    }
    return null
  }

}
