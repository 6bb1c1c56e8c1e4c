/*
 * Checks the order list's status lines, then the fiber order's details, its shipment tracking, and
 * a shipment whose tracking ends in the generic error dialog. Screen texts are read as flat lists
 * in screen order, so some checks depend on where a text sits relative to an order's name.
 */
package universal.minasidor.orders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.inbox.assertShows
import universal.minasidor.inbox.tap

// a tall screen: the whole list in view
@Config(qualifiers = "h2000dp")
@RunWith(AppTestRunner::class)
class OrdersTest : AppTest() {

    @Test
    fun ordersWithTheirStepsAndShipmentEvents() {
        loggedIn()
        // The tall screen from the class's Config keeps every order row laid out.
        val orders = AppHost.start(Intent(app, OrdersActivity::class.java))
        AppHost.waitUntil { AppHost.texts(orders).contains("Fiber 1000/1000") }
        val texts = AppHost.texts(orders)
        // the TV order has reached its last step, the fiber order has not
        assertEquals(orders.getString(R.string.order_in_progress), texts[texts.indexOf("Fiber 1000/1000") + 2])
        assertEquals(orders.getString(R.string.order_completed), texts[texts.indexOf("TV Bas") + 2])

        tap(orders, "Fiber 1000/1000")
        val details = AppHost.next(orders)
        assertTrue(details is OrderDetailsActivity)
        assertEquals("Fiber 1000/1000", details.title)
        assertShows(details, details.getString(R.string.order_id_arg, "801"), "Din tjänst är nu aktiv", "Beställning mottagen",
            "Router skickad", "Din router är på väg.")

        // only the steps with a tracking number can be tracked, each its own shipment
        assertEquals(2, AppHost.texts(details).count { it == "Spåra leverans" })
        tap(details, "Spåra leverans")
        val tracking = AppHost.next(details)
        assertTrue(tracking is OrderTrackingActivity)
        AppHost.waitUntil { AppHost.texts(tracking).contains("Ombud Storgatan") }
        assertShows(tracking, tracking.getString(R.string.shipment_id_arg, "KOLLI123SE"), "Försändelsen har lämnats in",
            "Stockholm terminal", "Försändelsen har levererats")

        // a shipment the carrier has no events for yet: the screen says something went wrong
        fun buttons(v: View): List<View> = when {
            !v.isShown -> emptyList()
            v is TextView && v.text.toString() == "Spåra leverans" -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(details.window.decorView)[1].performClick()
        // Starts the tracking screen for the second shipment; the error shows there as a dialog.
        AppHost.next(details)
        AppHost.waitUntil { ShadowDialog.getLatestDialog() != null && dialogTexts().contains(details.getString(R.string.general_unexpected_error_message)) }
    }
}
