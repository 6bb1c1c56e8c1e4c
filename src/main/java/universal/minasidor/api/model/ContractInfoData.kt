/*
 * Holds one contract's details decoded from the JSON keys named in SerializedName, and lets the
 * object pass between Android components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and the secondary constructor, reached through CREATOR, reads them back in
 * that same order. The nested subscription list is handed to ContractSubscriptions' own parcel
 * code. Every field is a nullable var with a default, so an instance built without arguments holds
 * zero, empty text, false, the epoch Date(0) or an empty list.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ContractInfoData(

    @SerializedName("ContractID")
    var contractID: Int? = 0,

    @SerializedName("ContractNumber")
    var contractNumber: String? = "",

    @SerializedName("ContractLenght")
    var contractLenght: Int? = 0,

    @SerializedName("StartDateOfAgreement")
    var startDateOfAgreement: Date? = Date(0),

    @SerializedName("ManualEndDateOverride")
    var manualEndDateOverride: String? = "",

    @SerializedName("ExtensionPeriodMonths")
    var extensionPeriodMonths: Int? = 0,

    @SerializedName("SignatureDate")
    var signatureDate: Date? = Date(0),

    @SerializedName("TocMonths")
    var tocMonths: Int? = 0,

    @SerializedName("TocFullLastMonth")
    var tocFullLastMonth: Boolean? = false,

    @SerializedName("AgreementTerminationRequested")
    var agreementTerminationRequested: Boolean? = false,

    @SerializedName("OrderProductID")
    var orderProductID: Int? = 0,

    @SerializedName("Terminated")
    var terminated: Boolean? = false,

    @SerializedName("ShopOrderID")
    var shopOrderID: Int? = 0,

    @SerializedName("ContractSubscriptions")
    var contractSubscriptions: ArrayList<ContractSubscriptions>? = arrayListOf(),

    @SerializedName("AgreementFirstCancelDate")
    var agreementFirstCancelDate: Date? = Date(0)

): Parcelable{

    /**
     * Each read here must match the type and position of the write in writeToParcel, because a
     * parcel stores no field names and one mismatch shifts every later value. readValue gives back
     * null for a field written as null, so nulls survive the round trip.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readSerializable() as Date?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readSerializable() as Date?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.createTypedArrayList(ContractSubscriptions.CREATOR),
        source.readSerializable() as Date?
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue puts a type tag before each boxed Int or Boolean, which is what lets a null be
     * stored and restored. Dates go through Java serialization, and a null contractSubscriptions
     * is written as a marker that createTypedArrayList turns back into null. A new field must be
     * added here and in the constructor at the same position.
     */
    override fun writeToParcel(dest:Parcel,flags: Int) = with(dest) {
        writeValue(contractID)
        writeString(contractNumber)
        writeValue(contractLenght)
        writeSerializable(startDateOfAgreement)
        writeString(manualEndDateOverride)
        writeValue(extensionPeriodMonths)
        writeSerializable(signatureDate)
        writeValue(tocMonths)
        writeValue(tocFullLastMonth)
        writeValue(agreementTerminationRequested)
        writeValue(orderProductID)
        writeValue(terminated)
        writeValue(shopOrderID)
        writeTypedList(contractSubscriptions)
        writeSerializable(agreementFirstCancelDate)
    }

    companion object {

        @JvmField
        val CREATOR:Parcelable.Creator<ContractInfoData> = object : Parcelable.Creator<ContractInfoData>{
            override fun createFromParcel(source: Parcel): ContractInfoData {
                return ContractInfoData(source)
            }

            override fun newArray(size: Int): Array<ContractInfoData?>? {
                return arrayOfNulls(size)
            }

        }
    }

}
