package universal.minasidor.core.helpers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil

/** Date formats shown by the app, in the device's language. */
object Dates {

    val MMMM = SimpleDateFormat("MMMM")
    val MMMM_YYYY = SimpleDateFormat("MMMM yyyy")
    val MMM_D = SimpleDateFormat("MMM d")
    val HH_MM = SimpleDateFormat("HH:mm")

    private const val DAY_MS = 24 * 60 * 60 * 1000.0

    fun toDefaultMedium(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    fun toDefaultMediumWithTime(date: Date, separator: String): String =
        "${toDefaultMedium(date)} $separator ${HH_MM.format(date)}"

    /** Whole days from now until [date], rounded up. */
    fun daysDiff(date: Date): Int = ceil((date.time - System.currentTimeMillis()) / DAY_MS).toInt()

    /** The first day of each month from [from]'s month to [to]'s month ([to]'s own month only if [inclusive]). */
    fun monthsForPeriod(from: Long, to: Long, inclusive: Boolean): List<Date> {
        val month = firstOfMonth(from)
        val end = firstOfMonth(to).apply { if (inclusive) add(Calendar.MONTH, 1) }
        val months = mutableListOf<Date>()
        while (month.before(end)) {
            months.add(month.time)
            month.add(Calendar.MONTH, 1)
        }
        return months
    }

    private fun firstOfMonth(millis: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
