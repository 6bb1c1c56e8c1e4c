/*
 * Carries the IDs and phone number for a top-up order, sent by Gson under its SerializedName keys.
 */
package universal.minasidor.api.requests

import com.google.gson.annotations.SerializedName

/**
 * The three IDs are nullable Ints; the phone number is a String.
 */
data class OrderTopupRequest(
    @SerializedName("SubscriptionID")
    var subscriptionId: Int? = null,
    @SerializedName("AddOnID")
    var addOnID: Int? = null,
    @SerializedName("CustomerID")
    var customerID: Int? = null,
    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null)
