package universal.minasidor.api.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// DashboardResponse.serviceLinks is indexed by SubscriptionSubType.ordinal
@Parcelize
data class ServiceLink(
    val orderUrl: String?,
    val orderDescSv: String?,
    val orderDescEn: String?,
    val generalFaqUrl: String?,
    val hasCancellation: Boolean?
) : Parcelable
