/*
 * Account recovery request body for Gson; all fields default to null so callers set only what they
 * know.
 */
package universal.minasidor.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Only customerId and brandID get explicit JSON names; the rest use their property names.
 */
data class AccountRecoveryBody(
    @SerializedName("CustomerID")
    var customerId: Int? = null,
    var username: String? = null,
    var email: String? = null,
    var customerNumber: String? = null,
    var mobileNumber: String? = null,
    var postalCode: String? = null,
    var identityNumber: String? = null,
    var toEmail: String? = null,
    var notifyCustomerByEmail: Boolean? = null,
    var notifyCustomerBySms: Boolean? = null,
    @SerializedName("BrandID")
    var brandID: Int? = null,
    var recoveryType: Int? = null
)
