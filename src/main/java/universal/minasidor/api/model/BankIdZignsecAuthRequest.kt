/*
 * Gson request body; BrandId and Source default to 23 and "MobileAndroid" when not supplied.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class BankIdZignsecAuthRequest( @SerializedName("BrandId")
                                val brandId: Int = 23,
                                @SerializedName("Source")
                                val Source: String = "MobileAndroid")
