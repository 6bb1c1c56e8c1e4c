package universal.minasidor.api.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class DriftUpdate(
    val disturbanceUpdate: String?,
    val updateDate: Date?
) : Parcelable
