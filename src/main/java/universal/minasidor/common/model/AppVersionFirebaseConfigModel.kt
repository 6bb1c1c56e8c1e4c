/*
 * Version and update-prompt values that Gson reads from the JSON keys named in SerializedName.
 * @Parcelize generates the Parcelable code, so an instance can be put in a Bundle or Intent.
 */
package universal.minasidor.common.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppVersionFirebaseConfigModel(
    @SerializedName("latest_version_code")
    val latestVersionCode: Int,
    @SerializedName("is_required")
    val isRequired: Boolean,
    @SerializedName("title")
    var updateTitle: String,
    @SerializedName("subtitle")
    var updateSubtitle: String,
    @SerializedName("text")
    var updateText: String,
    @SerializedName("button_text")
    var updateButtonText: String,
    @SerializedName("button_link")
    var updateButtonLink: String
) : Parcelable
