/*
 * Tests the invoice list, its monthly chart, the details screen, payment, and the PDF hand-off to
 * another app. invoiceList logs in and waits for invoice 1003. details taps an invoice number,
 * takes the intent the list started and builds the details activity from it. It also returns the
 * controller, so a test can stop and resume the details around a payment made outside the app. In
 * the payment test the list stays alive behind the details and must pick up the paid state too.
 */
package universal.minasidor.invoices

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.inbox.tap
import universal.minasidor.inbox.viewWithText

@RunWith(AppTestRunner::class)
class InvoicesTest : AppTest() {

    /**
     * Returns once invoice 1003 is shown, which means the rows are bound.
     */
    private fun invoiceList(): InvoicesActivity {
        loggedIn()
        val list = AppHost.start(Intent(app, InvoicesActivity::class.java)) as InvoicesActivity
        AppHost.waitUntil { AppHost.texts(list).contains("1003") }
        return list
    }

    private fun details(list: InvoicesActivity, number: String): Pair<org.robolectric.android.controller.ActivityController<InvoiceDetailsActivity>, InvoiceDetailsActivity> {
        tap(list, number)
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // pops that intent, and the class check confirms the tap led to the details screen.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(InvoiceDetailsActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(InvoiceDetailsActivity::class.java, intent).setup()
        val details = controller.get()
        // The details container is taken as shown once the invoice has loaded.
        AppHost.waitUntil { details.findViewById<View>(R.id.invoiceDetailsContainer).isShown }
        return controller to details
    }

    private fun text(activity: InvoiceDetailsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    @Config(qualifiers = "h2000dp")   // a tall screen: the whole list in view
    fun listChartDetailsAndPayment() {
        val list = invoiceList()
        val texts = AppHost.texts(list)
        // 990 is an invoice number; its row belongs to the month a year before the latest.
        assertTrue(texts.containsAll(listOf("1003", "748.00 kr", "Not paid", "1002", "699.00 kr", "Paid", "990")))
        // the chart: one point per month, the month's total
        val chart = list.findViewById<LineChart>(R.id.chart)
        val points = chart.data!!.dataSets[0].values.map { it.y }
        // Thirteen points: 649 for the oldest month, ten empty months at 0, then 699 and 748. The
        // first and last points therefore fall in the same calendar month, a year apart.
        assertEquals(listOf(649f) + List(10) { 0f } + listOf(699f, 748f), points)
        // a tap on the last point picks that month's invoices, not those of the same month a year before
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, chart.width - 1f, 1f, 0))
        AppHost.idle()
        fun color(number: String) = (viewWithText(list.window.decorView, number) as TextView).currentTextColor
        // After the pick, 1002 and 990 keep the same colour and only 1003 differs. So only the
        // latest month's invoice is marked, not 990 from the same month a year earlier.
        assertEquals(color("1002"), color("990"))
        assertNotEquals(color("1003"), color("990"))

        val (controller, details) = details(list, "1003")
        assertEquals("748.00 kr", text(details, R.id.amount))
        assertEquals("710033", text(details, R.id.ocrNumber))
        assertEquals("5555-1234", text(details, R.id.bankAccount))
        assertEquals("Not paid", text(details, R.id.paidStatus))

        details.findViewById<View>(R.id.payNow).performClick()
        var payment: Intent? = null
        // Pay now leaves the app with an ACTION_VIEW intent whose data is the payment page.
        AppHost.waitUntil { payment = shadowOf(details).nextStartedActivity; payment != null }
        assertEquals(Intent.ACTION_VIEW, payment!!.action)
        // the browser opens the payment page; the person pays and comes back to the app
        controller.pause().stop()
        OkHttpClient().newCall(Request.Builder().url(payment!!.data.toString()).build()).execute().close()
        controller.restart().start().resume()
        AppHost.waitUntil { text(details, R.id.paidStatus) == "Paid" }
        // A paid invoice offers no pay button.
        assertFalse(details.findViewById<View>(R.id.payNow).isShown)
        // the list behind it follows
        AppHost.waitUntil { "Not paid" !in AppHost.texts(list) }
    }

    private fun openPdf(details: InvoiceDetailsActivity): Intent {
        // A click starts an activity, so the intent is read from the shadow rather than waited for
        // on screen.
        details.findViewById<View>(R.id.openPdf).performClick()
        var opened: Intent? = null
        AppHost.waitUntil { opened = shadowOf(details).nextStartedActivity; opened != null }
        return opened!!
    }

    @Test
    fun pdfOpensThroughTheFileProvider() {
        val (_, details) = details(invoiceList(), "1003")
        // no app for PDFs on the device: the store is searched for one
        assertEquals("market://search?q=pdf&c=apps", openPdf(details).data.toString())

        // a PDF viewer installed
        val viewer = ComponentName("pdf.viewer", "pdf.viewer.Main")
        // Registers an activity for ACTION_VIEW on application/pdf. The DEFAULT category is needed
        // for it to match an implicit intent.
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf")
            .apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))   // a second tap, not a double tap
        val opened = openPdf(details)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The URI names the file under filesDir's container folder through the app's FileProvider
        // authority. The read grant lets the viewer open it.
        assertEquals("content://alltele.minasidor.fileprovider/container/1003.pdf", opened.data.toString())
        assertEquals("application/pdf", opened.type)
        assertTrue(opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the file the URI names holds the invoice's PDF
        assertTrue(String(java.io.File(app.filesDir, "container/1003.pdf").readBytes()).startsWith("%PDF"))
    }

    @Test
    fun paidInvoiceShowsItsAmountAndNoPayment() {
        // A paid invoice: the details show its amount and status, and neither pay button.
        val (_, details) = details(invoiceList(), "1002")
        assertEquals("699.00 kr", text(details, R.id.amount))
        assertEquals("Paid", text(details, R.id.paidStatus))
        assertFalse(details.findViewById<View>(R.id.payNow).isShown)
        assertFalse(details.findViewById<View>(R.id.payNowSwish).isShown)
    }
}
