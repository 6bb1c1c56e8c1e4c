/*
 * Builds the push registration body, where only the new token is required and app and device
 * details come from defaults.
 */
package universal.minasidor.api.requests

import android.os.Build

import com.google.gson.annotations.SerializedName

/**
 * Platform version and model are read from Build when each instance is created; the old token
 * defaults to an empty string rather than null.
 */
data class RegisterForPushBody(
    @SerializedName("PushNotificationToken")
    val pushNotificationToken: String,
    @SerializedName("PushNotificationTokenOld")
    val pushNotificationTokenOld: String? = "",
    @SerializedName("AppVersion")
    val appVersion: String = "2.1.2",
    @SerializedName("ApplicationId")
    val applicationId: Int = 1,
    @SerializedName("DeviceTypeId")
    val deviceTypeId: Int = 1,
    @SerializedName("PlatformVersion")
    val platformVersion: String = Build.VERSION.RELEASE,
    @SerializedName("DeviceModelName")
    val deviceModelName: String = Build.MODEL)
