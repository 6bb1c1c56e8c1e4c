package universal.minasidor.api.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddOnInfo(
    val name: String?,
    val nameSwedish: String?,
    val price: Float?
) : Parcelable
