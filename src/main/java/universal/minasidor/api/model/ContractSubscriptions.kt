/*
 * Carries one subscription entry of a contract, decoded from JSON and parcelled so that
 * ContractInfoData can write and read a list of them with writeTypedList and createTypedArrayList.
 * Unlike ContractInfoData, its constructor parameters have no defaults.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractSubscriptions(

    @SerializedName("SubscriptionID")
    val subscriptionID: Int?,

    @SerializedName("Service")
    val service: String?,

    @SerializedName("ServiceTypeID")
    var serviceTypeID: Int?

): Parcelable{

    /**
     * Reads subscriptionID, service and serviceTypeID in the order writeToParcel writes them.
     * writeValue's type tag lets a null ID come back as null rather than 0.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(subscriptionID)
        writeString(service)
        writeValue(serviceTypeID)
    }

    companion object {

        @JvmField
        val CREATOR:Parcelable.Creator<ContractSubscriptions> = object :Parcelable.Creator<ContractSubscriptions>{
            override fun createFromParcel(source: Parcel): ContractSubscriptions {
                return ContractSubscriptions(source)
            }

            override fun newArray(size: Int): Array<ContractSubscriptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
