package universal.minasidor.settings.model

import android.graphics.Bitmap

/**
 * Profile view Data classes
 * This Data classes use for showing profile
  */

data class ProfileModel(
    val name: String,
    val customerId: String,
    val memberTitle: String,
    var profileImage: Bitmap?
)
