/*
 * Holds a reassignable, nullable Shipment list that Gson binds to the JSON key "shipments".
 */
package universal.minasidor.api.responses

import com.google.gson.annotations.SerializedName

import universal.minasidor.api.model.Shipment

data class ShipmentResponse(
        @SerializedName("shipments")
        var shipments: List<Shipment>?
)
