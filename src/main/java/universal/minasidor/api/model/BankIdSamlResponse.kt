/*
 * Gson model mapping the JSON field SAMLResponse onto saml.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class BankIdSamlResponse(
    @SerializedName("SAMLResponse")
    val saml: String
)
