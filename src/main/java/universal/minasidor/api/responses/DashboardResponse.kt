/*
 * Holds the dashboard data that Gson fills from the keys named in each @SerializedName, and
 * implements Parcelable so it can be passed in an Intent or Bundle. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor reads them back in that same order.
 * CREATOR calls that constructor when Android rebuilds the object. The nested CustomerDetails,
 * SubscriptionSummary and ServiceLink values must themselves be Parcelable, and each is read with
 * its own class loader.
 */
package universal.minasidor.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import universal.minasidor.api.model.CustomerDetails
import universal.minasidor.api.model.ServiceLink
import universal.minasidor.api.model.SubscriptionSummary

@Suppress("unused")
data class DashboardResponse(
        @field:SerializedName("CustomerDetails")
        val customerDetails: CustomerDetails,
        @field:SerializedName("SubscriptionSummaryInfoData")
        val subscriptionSummaryInfoData: SubscriptionSummary,
        @field:SerializedName("ServiceLinks")
        val serviceLinks: Array<ServiceLink>,
        @field:SerializedName("CountOfUnSeen")
        val countOfUnseenMessages: Int,
        @field:SerializedName("CountOfOrdersInProgress")
        val countOfOrdersInProgress: Int,
        @field:SerializedName("LoginFromMobileUrl")
        val loginFromMobileUrl: String,
        @field:SerializedName("CancellationUrl")
        val cancellationUrl: String,
        @field:SerializedName("TokenAuthHashed")
        val tokenAuthHashed: String) : Parcelable {
    /**
     * Parcel data carries no field tags, so every read here must match the write order in
     * writeToParcel; changing the order on only one side would read the wrong values.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<CustomerDetails>(CustomerDetails::class.java.classLoader),
            source.readParcelable<SubscriptionSummary>(SubscriptionSummary::class.java.classLoader),
            // readParcelableArray returns a Parcelable[], so the elements are cast one by one
            (source.readParcelableArray(ServiceLink::class.java.classLoader) as Array<Parcelable>)
                    .map { it as ServiceLink }.toTypedArray(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(customerDetails, 0)
        dest.writeParcelable(subscriptionSummaryInfoData, 0)
        dest.writeParcelableArray(serviceLinks, 0)
        dest.writeInt(countOfUnseenMessages)
        dest.writeInt(countOfOrdersInProgress)
        dest.writeString(loginFromMobileUrl)
        dest.writeString(cancellationUrl)
        dest.writeString(tokenAuthHashed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardResponse> = object : Parcelable.Creator<DashboardResponse> {
            override fun createFromParcel(source: Parcel): DashboardResponse = DashboardResponse(source)
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<DashboardResponse?> = arrayOfNulls(size)
        }
    }
}
