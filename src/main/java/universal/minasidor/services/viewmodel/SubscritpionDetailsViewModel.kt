/*
 * Mutable data class holding the fields of a subscription details screen. Every property is
 * nullable but has a non-null default, so a no-argument instance starts with empty strings, zero,
 * false, and new Subscription and DataUsageResponse objects.
 */
package universal.minasidor.services.viewmodel

import universal.minasidor.api.model.Subscription
import universal.minasidor.api.responses.DataUsageResponse

/**
 * Because the properties are vars, equals and hashCode use the current values.
 */
data class SubscritpionDetailsViewModel(
    var iconAttrResId: Int? = 0,
    var title: String? = "",
    var subtitle: String? = "",
    var price: String? = "",
    var startDate: String? = "",
    var detailsTitle: String? = "",
    var hasExtraServices: Boolean? = false,
    var hasDataConsumption: Boolean? = false,
    var faqUrl: String? = "",
    var tocInfo: String? = "",
    var subscription: Subscription? = Subscription(),
    var dataUsageResponse: DataUsageResponse? = DataUsageResponse()
)
