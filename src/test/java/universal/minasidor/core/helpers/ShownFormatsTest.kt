/*
 * Plain JUnit tests, with no Android runner, for the helpers that format prices, localised texts
 * and dates. The init block sets the default locale to Swedish and the After method restores it.
 * JUnit makes a new instance per test method, so each test starts in Swedish, and every expected
 * string depends on that locale.
 */
package universal.minasidor.core.helpers

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates and prices as the invoice, service and order screens show them on a Swedish device. */
class ShownFormatsTest {

    /**
     * Captured before the init block changes it, because property initialisers and init run in
     * declaration order.
     */
    private val deviceLocale = Locale.getDefault()

    init {
        Locale.setDefault(Locale("sv", "SE"))
    }

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * clear zeroes the seconds and milliseconds so built dates compare equal. Calendar months
     * start at zero, hence month - 1.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.time

    @Test
    fun pricesInKronor() {
        assertEquals("99 kr/mån", formatPrice(99f, "/mån"))        // ExtraServiceDetailsActivity, with R.string.month_short
        assertEquals("149,5 kr", formatPrice(149.5f))
        assertEquals("0 kr", formatPrice(null))
        // The Swedish grouping separator is a no-break space, which is written as an escape so it
        // stays visible.
        assertEquals("1\u00a0234,50 kr/mån", formatPriceDecimal(1234.5f, "mån"))   // SubscriptionDetailsActivity, R.string.month
        assertEquals("99,00 kr", 99f.formatPriceDecimal())             // invoice list and details
    }

    @Test
    fun textsInTheDevicesLanguage() {
        assertEquals("Betald", toLocalisedString("Betald", "Paid"))
        Locale.setDefault(Locale.UK)
        assertEquals("Paid", "Betald".toLocalisedString("Paid"))
    }

    @Test
    fun dates() {
        assertEquals("5 mars 2024", Dates.toDefaultMedium(date(2024, 3, 5)))
        assertEquals("5 mars 2024 kl. 14:30", Dates.toDefaultMediumWithTime(date(2024, 3, 5, 14, 30), "kl."))

        val day = 24 * 60 * 60 * 1000L
        // Two and a half days ahead gives 3, so partial days round up. Exactly one day gives 1.
        assertEquals(3, Dates.daysDiff(Date(System.currentTimeMillis() + 5 * day / 2)))   // data usage reset, rounded up
        assertEquals(1, Dates.daysDiff(Date(System.currentTimeMillis() + day)))

        // the months on the invoice chart's axis
        val from = date(2023, 11, 20, 12).time
        val to = date(2024, 1, 10, 8).time
        // With true, the end date's month is included: 20 November to 10 January gives November,
        // December and January, each as the first of its month. With false the list stops at
        // December.
        assertEquals(listOf(date(2023, 11, 1), date(2023, 12, 1), date(2024, 1, 1)), Dates.monthsForPeriod(from, to, true))
        assertEquals(listOf(date(2023, 11, 1), date(2023, 12, 1)), Dates.monthsForPeriod(from, to, false))
    }
}
