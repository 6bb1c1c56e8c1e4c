/*
 * Add-on activation request body; Gson maps each property to its PascalCase key.
 */
package universal.minasidor.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except addOnType, which starts at 2 unless the caller overrides it.
 */
data class ActivateAddOnBody(
    @SerializedName("SubscriptionID")
    var subscriptionId: Int? = null,
    @SerializedName("AddOnID")
    var addOnID: Int? = null,
    @SerializedName("ProductID")
    var productId: Int? = null,
    @SerializedName("CustomerID")
    var customerID: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("PriceWithUnit")
    var priceWithUnit: String? = null,
    @SerializedName("Price")
    var price: Int? = null,
    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("ActionType")
    var actionType: Int? = null,
    @SerializedName("AddOnType")
    var addOnType: Int? = 2
)
