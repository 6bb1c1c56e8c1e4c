package universal.minasidor.core.helpers

import java.text.NumberFormat
import java.util.Locale

/**
 * Reads the default locale on each call; only the language is compared, not the country.
 */
fun isSwedish(): Boolean = Locale.getDefault().language == "sv"

/** The Swedish text on a Swedish device, the English one elsewhere. */
fun toLocalisedString(swedish: String?, english: String?): String? = if (isSwedish()) swedish else english

/**
 * Needed because both functions would become static toLocalisedString(String, String) on the JVM.
 */
@JvmName("localisedOr")
fun String?.toLocalisedString(english: String?): String? = toLocalisedString(this, english)

/** "99 kr" (decimals only when there are any) followed by [unit], e.g. "/mån". */
fun formatPrice(price: Float?, unit: String = ""): String =
    NumberFormat.getNumberInstance().apply { maximumFractionDigits = 2 }.format(price ?: 0f) + " kr" + unit

/** "99,00 kr", or "99,00 kr/[unit]". */
fun formatPriceDecimal(price: Float?, unit: String? = null): String =
    NumberFormat.getNumberInstance().apply {
        // Separators follow the default locale: 99.5 gives "99,50 kr" on a Swedish device.
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(price ?: 0f) + " kr" + (unit?.let { "/$it" } ?: "")

fun Float.formatPriceDecimal(): String = formatPriceDecimal(this)

/**
 * Null is treated like false.
 */
inline fun Boolean?.ifTrue(block: () -> Unit) {
    if (this == true) block()
}
