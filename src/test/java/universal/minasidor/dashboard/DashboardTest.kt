/*
 * Checks the dashboard of a logged-in user: greeting, promotions, unread count, invoice badge,
 * full-screen promotion schedule and slide-in navigation menu. Each visit launches the app anew
 * through AppHost and waits until the horizontal promotion list has items. Different logins reach
 * accounts with different data: one has unread messages and an unpaid invoice, the other has
 * neither. The menu test fixes the screen size so every menu row is laid out and can be read and
 * clicked.
 */
package universal.minasidor.dashboard

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.inbox.InboxActivity
import universal.minasidor.invoices.InvoicesActivity
import universal.minasidor.orders.OrdersActivity
import universal.minasidor.services.ShowcaseActivity

@RunWith(AppTestRunner::class)
class DashboardTest : AppTest() {

    /** One visit of the dashboard from the launcher, until its promotions are shown. */
    private fun visit(): DashboardActivity {
        val dashboard = AppHost.launch() as DashboardActivity
        // The adapter can still be null before data arrives. The elvis counts that as empty, so
        // the wait goes on.
        AppHost.waitUntil { dashboard.findViewById<RecyclerView>(R.id.horizontalList).adapter?.itemCount ?: 0 > 0 }
        return dashboard
    }

    @Test
    fun showsGreetingPromotionsUnreadCountAndUnpaidBadge() {
        loggedIn()
        val dashboard = visit()
        val texts = AppHost.texts(dashboard)
        // Only the end of the greeting is compared. The full text list is the failure message to
        // help diagnosis.
        assertTrue(texts.toString(), texts.any { it.endsWith(" Anna") })
        assertTrue(texts.containsAll(listOf("Fiber till halva priset", "Skydda din identitet", "Du har 4 olästa meddelanden")))
        val icon = dashboard.findViewById<TextView>(R.id.invoicesText).compoundDrawables[1] as BitmapDrawable
        // With an unpaid invoice, the top drawable of the invoices text must not be the plain
        // resource's bitmap. The next test asserts that same bitmap when nothing is unpaid.
        assertNotSame((dashboard.getDrawable(R.drawable.ic_invoices_big) as BitmapDrawable).bitmap, icon.bitmap)
        // a first visit is no time for the full-screen promotion
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun nothingNewShowsNoUnreadCountAndPlainInvoiceIcon() {
        loggedIn("bertil", "Vinter2024")
        val dashboard = visit()
        assertTrue(AppHost.texts(dashboard).contains("Inga nya meddelanden"))
        val icon = dashboard.findViewById<TextView>(R.id.invoicesText).compoundDrawables[1] as BitmapDrawable
        assertSame((dashboard.getDrawable(R.drawable.ic_invoices_big) as BitmapDrawable).bitmap, icon.bitmap)
    }

    @Test
    fun fullScreenPromotionOnThirdVisitThenNotAgainTheSameDay() {
        loggedIn()
        repeat(2) { assertNull(shadowOf(visit()).nextStartedActivity) }
        // The third visit starts the promotion screen, and its WebView must have received the
        // promotion's markup through loadData.
        val promotion = AppHost.next(visit()) as FullScreenPromotionActivity
        assertTrue(shadowOf(promotion.findViewById<WebView>(R.id.webView)).lastLoadData.data.contains("Nu finns WiFi Mesh."))
        // three more visits, but the last one was shown less than a day ago
        repeat(3) { assertNull(shadowOf(visit()).nextStartedActivity) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, where the whole menu fits (the list in the ScrollView gets the room left on the screen)
    fun navigationMenuShowsProfileAndBadgesAndOpensEachScreen() {
        loggedIn()
        val dashboard = visit()
        dashboard.findViewById<View>(R.id.menuButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu slides in
        val menu = dashboard.findViewById<View>(R.id.navigationMenuRoot)
        // The menu header shows the customer's full name and customer number.
        assertTrue(AppHost.texts(menu).containsAll(listOf("Anna Andersson", "Kundnummer: 100234")))
        val list = dashboard.findViewById<RecyclerView>(R.id.menuItemsList)
        // Only rows that are laid out as children are read, which is why the screen qualifier must
        // leave room for all six.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf(listOf("Hem"), listOf("Inkorg", "4"), listOf("Tjänster"), listOf("Fakturor", "1"),
            listOf("Beställningar", "1"), listOf("Inställningar")), rows.map { AppHost.texts(it) })
        // The menu is reopened before each row is clicked. The class of the activity each row
        // starts is recorded in row order.
        val opened = rows.map { row ->
            dashboard.findViewById<View>(R.id.menuButton).performClick()
            AppHost.idle()
            row.performClick()
            shadowOf(dashboard).nextStartedActivity.component!!.className
        }
        // The first row opens the dashboard itself again.
        assertEquals(listOf(DashboardActivity::class, InboxActivity::class, ShowcaseActivity::class, InvoicesActivity::class,
            OrdersActivity::class, universal.minasidor.settings.SettingsActivity::class).map { it.java.name }, opened)
    }
}
