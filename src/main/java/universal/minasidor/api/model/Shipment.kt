package universal.minasidor.api.model

data class Shipment(
    val shipmentId: String?,
    val items: List<ShipmentItem>?
)
