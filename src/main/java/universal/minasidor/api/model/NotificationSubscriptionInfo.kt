/*
 * Describes one notification category and whether it is subscribed, read from JSON by Gson, with
 * Parcelize generating the Parcelable code.
 */
package universal.minasidor.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationSubscriptionInfo(
    @SerializedName("isSubscribed")
        val isSubscribed: Boolean,
    @SerializedName("NotificationTypeCategoryId")
        val notificationTypeCategoryId: Int,
    @SerializedName ("Name")
        val name: String,
    @SerializedName ("Desc")
        val desc :String):Parcelable
