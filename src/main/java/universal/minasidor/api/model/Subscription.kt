/*
 * Holds one customer subscription with its rented hardware, price lists, contract data, drift
 * events and subscription hardwares, filled from JSON by Gson and passed between Android
 * components as a Parcel. Every primary-constructor parameter has a default, so Kotlin also emits
 * a no-arg constructor, and Gson starts from those defaults when a JSON key is absent.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor reads them back
 * in that same order, so the two must change together. CREATOR is the hook Android uses to rebuild
 * instances from a Parcel.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Subscription(
    @SerializedName("CustomerID") var customerId: Int? = 0,
    @SerializedName("HardwareID") var hardwareId: Int? = 0,
    var hardwareIdentifier: String? = "",
    var serialNumber: String? = "",
    @SerializedName("CanChangeRouterSSID") var canChangeRouterSSID: Boolean? = false,
    @SerializedName("HardwareStatusID") var hardwareStatusId: Int? = 0,
    var faulty: Boolean? = false,
    var hardwareDiscarded: Boolean? = false,
    var hardwareMigrated: Boolean? = false,
    var hardwareInserted: Date? = Date(0),
    @SerializedName("HardwareModelID") var hardwareModelId: Int? = 0,
    var hardwareModelServiceTypeId: Int? = 0,
    var hardwareModelName: String? = "",
    var modemType: String? = "",
    var hardwareRentalID: Int? = 0,
    @SerializedName("HardwareRentalStatusID") var hardwareRentalStatusId: Int? = 0,
    var hardwareRentalReturned: Date? = Date(0),
    var hardwareRentalMigrated: Date? = Date(0),
    var hardwareRentalSent: Date? = Date(0),
    var hardwareRentalKolliId: String? = "",
    var hardwareRentalShippingFeeProductID: String? = "",
    var hardwareRentalSubscriptions: ArrayList<Int>? = ArrayList<Int>(),
    var mobileCardInfo: MobileCardInfo? = MobileCardInfo(),
    @SerializedName("SubscriptionPricelistInfo") var subscriptionPriceListInfo: PriceListInfo? = PriceListInfo(),
    @SerializedName("SubscriptionID") var subscriptionId: Int? = 0,
    var subscriptionNumber: String? = "",
    @SerializedName("SubscriptionServiceTypeID") var subscriptionServiceTypeId: Int? = 0,
    var phoneNumber: String? = "",
    var registerDate: Date? = Date(0),
    var isSubscriptionActive: Boolean? = false,
    @SerializedName("ProductPricelistInfo") var productPriceListInfo: PriceListInfo? = PriceListInfo(),
    var subsciptionType: SubscriptionType = SubscriptionType.BROADBAND,
    var subsciptionSubType: SubscriptionSubType = SubscriptionSubType.MOBILE_BROADBAND,
    @SerializedName("ContractInfoData") var contractInfoData: ContractInfoData? = ContractInfoData(),
    @SerializedName("DriftEvents") var driftEvents: ArrayList<Drift>? = ArrayList<Drift>(),
    @SerializedName("SubscriptionHardwares") var subscriptionHardwares: ArrayList<SubscriptionHardware>? = ArrayList<SubscriptionHardware>(),
    @SerializedName("PriceSum") var priceSum: Float? = 0.0.toFloat(),
    @SerializedName("HaveTroubleshotingTool") var haveTroubleshotingTool: Boolean = false,
    @SerializedName("WifiAsServiceRouterMac") var wifiAsServiceRouterMac: String? = ""
) : Parcelable {
    // Reads values in exactly the order writeToParcel wrote them. One slot out of step shifts
    // every later read onto the wrong field and usually fails with a ClassCastException. readValue
    // restores boxed numbers, booleans and null from the type tag that writeValue stored, so
    // nullable primitives round-trip including null.
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readSerializable() as Date?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readSerializable() as Date?,
        source.readSerializable() as Date?,
        source.readSerializable() as Date?,
        source.readString(),
        source.readString(),
        ArrayList<Int>().apply { source.readList(this, Int::class.java.classLoader) },
        source.readParcelable<MobileCardInfo>(MobileCardInfo::class.java.classLoader),
        source.readParcelable<PriceListInfo>(PriceListInfo::class.java.classLoader),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readSerializable() as Date?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readParcelable<PriceListInfo>(PriceListInfo::class.java.classLoader),
        SubscriptionType.values()[source.readInt()],
        SubscriptionSubType.values()[source.readInt()],
        source.readParcelable<ContractInfoData>(ContractInfoData::class.java.classLoader),
        source.createTypedArrayList(Drift.CREATOR),
        source.createTypedArrayList(SubscriptionHardware.CREATOR),
        source.readValue(Int::class.java.classLoader) as Float?,
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue is used for nullable primitives because it records a type tag and can store
        // null, which writeInt or writeByte could not.
        writeValue(customerId)
        writeValue(hardwareId)
        writeString(hardwareIdentifier)
        writeString(serialNumber)
        writeValue(canChangeRouterSSID)
        writeValue(hardwareStatusId)
        writeValue(faulty)
        writeValue(hardwareDiscarded)
        writeValue(hardwareMigrated)
        // writeSerializable accepts a null Date, and readSerializable on the reading side returns
        // null for it.
        writeSerializable(hardwareInserted)
        writeValue(hardwareModelId)
        writeValue(hardwareModelServiceTypeId)
        writeString(hardwareModelName)
        writeString(modemType)
        writeValue(hardwareRentalID)
        writeValue(hardwareRentalStatusId)
        writeSerializable(hardwareRentalReturned)
        writeSerializable(hardwareRentalMigrated)
        writeSerializable(hardwareRentalSent)
        writeString(hardwareRentalKolliId)
        writeString(hardwareRentalShippingFeeProductID)
        writeList(hardwareRentalSubscriptions)
        // Nested objects are written with flags 0 and read back through readParcelable with their
        // own class loader, which lets Parcel find each class's CREATOR.
        writeParcelable(mobileCardInfo, 0)
        writeParcelable(subscriptionPriceListInfo, 0)
        writeValue(subscriptionId)
        writeString(subscriptionNumber)
        writeValue(subscriptionServiceTypeId)
        writeString(phoneNumber)
        writeSerializable(registerDate)
        writeValue(isSubscriptionActive)
        writeParcelable(productPriceListInfo, 0)
        // Enums are stored by ordinal and decoded with values()[ordinal]. Reordering or inserting
        // constants therefore changes which constant a given number maps to. For example, ordinal
        // 1 always becomes whichever constant is declared second.
        writeInt(subsciptionType.ordinal)
        writeInt(subsciptionSubType.ordinal)
        writeParcelable(contractInfoData, 0)
        // writeTypedList writes a null list as length -1, and createTypedArrayList returns null
        // for that, so a null list stays null after the round trip.
        writeTypedList(driftEvents)
        writeTypedList(subscriptionHardwares)
        // priceSum goes out tagged as a Float, and readValue returns a Float for that tag, which
        // the reader's Float? cast accepts.
        writeValue(priceSum)
        // haveTroubleshotingTool is non-nullable, so a Boolean is always written here, and the
        // reader's non-null Boolean cast always receives one.
        writeValue(haveTroubleshotingTool)
        writeString(wifiAsServiceRouterMac)
    }

    // Zero signals that no file descriptors are among the parcelled contents.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            override fun createFromParcel(source: Parcel): Subscription = Subscription(source)
            // Returns a null-filled array of the requested size for Android to populate.
            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }
    }
}
