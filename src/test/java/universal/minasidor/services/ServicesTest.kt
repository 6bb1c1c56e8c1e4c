/*
 * Walks the services area from the dashboard through the showcase's category boxes, the lists
 * under them, and detail screens. These are mobile, extra services, WiFi router and fiber, plus
 * the web pages and browser links they open. tapFor finds visible text by substring, clicks its
 * nearest clickable ancestor, and returns the intent that was started; tap starts that intent as
 * the next screen. shown advances the main looper's clock while it waits, because lists appear
 * only after a delay. positive steps through MaterialDialog confirmations one by one.
 */
package universal.minasidor.services

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import java.time.Duration

/** Services (job 10): Showcase → lists → details, add-ons, WiFi router, and the web pages they open. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h3000dp")   // a tall screen: the lists' rows are all laid out without scrolling
class ServicesTest : AppTest() {

    /** Lets the main looper's clock run (the screens show their lists after a 500 ms delay) until [text] is on screen. */
    private fun shown(activity: Activity, text: String): List<String> {
        // Holds the texts from the last pass, so a timeout can report what the screen did show.
        var t = emptyList<String>()
        try {
            AppHost.waitUntil {
                // Each pass moves the main looper's clock 100 ms, so the 500 ms delay passes after
                // about five tries.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                t = AppHost.texts(activity); t.any { it.contains(text) }
            }
        } catch (e: AssertionError) {
            throw AssertionError("'$text' not on ${activity.javaClass.simpleName}: $t")
        }
        return t
    }

    /**
     * Matches by substring, unlike viewWithText's exact match. So "Call abroad" finds the row that
     * reads "Call abroad (29 kr/mån)".
     */
    private fun find(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString().contains(text) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row or box that shows [text] and returns the intent the app starts. */
    private fun tapFor(activity: Activity, text: String): Intent {
        shown(activity, text)
        var v: View = find(activity.window.decorView, text)!!
        // Climbs to the nearest ancestor that handles clicks.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        var intent: Intent? = null
        // Idles on each pass until the activity has recorded a started intent.
        AppHost.waitUntil { AppHost.idle(); intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    private fun tap(activity: Activity, text: String): Activity = AppHost.start(tapFor(activity, text))

    /** Presses the latest dialog's positive button; then waits for the [next] dialog, if one follows. */
    private fun positive(next: Boolean = true) {
        // Fails with a cast error if the latest dialog is not a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // With next false, a single 50 ms step ends the wait. Otherwise it waits until a different
        // dialog object is the latest.
        AppHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); !next || ShadowDialog.getLatestDialog() !== dialog }
    }

    private fun loadedUrl(activity: Activity, webViewId: Int) = shadowOf(activity.findViewById<WebView>(webViewId)).lastLoadedUrl

    /** The launcher opens the dashboard; its Services link opens the showcase once the dashboard is loaded. */
    private fun showcase(): Activity {
        val dash = AppHost.launch()
        val link = dash.findViewById<View>(R.id.servicesText)
        // The link gets its listener only once the dashboard has loaded.
        AppHost.waitUntil { link.hasOnClickListeners() }
        link.performClick()
        return AppHost.next(dash)
    }

    private fun mobileDetails(): Activity {
        val s = showcase()
        // Opens the mobile list, then subscription MO-508.
        return tap(tap(s, s.getString(R.string.service_mobile)), "MO-508")
    }

    @Test
    fun showcaseOpensEachListWithItsSubscriptions() {
        loggedIn()
        val s = showcase()
        shown(s, s.getString(R.string.service_wifi))
        val boxes = AppHost.texts(s.findViewById<View>(R.id.recyclerViewService))
        // Box labels alternate with their subscription counts.
        assertEquals(listOf("Bredband", "3", "Telefoni", "3", "Mobil", "1", "TV", "1", "Tilläggstjänster", "3", "Hårdvara", "2", "WiFi", "1"), boxes)

        val broadband = tap(s, s.getString(R.string.service_broadband))
        val fiber = tap(broadband, s.getString(R.string.service_broadbandViaFiber))
        assertTrue(fiber is SubscriptionListSecondActivity)
        shown(fiber, "Fiber 1000/1000")
        val voip = tap(tap(s, s.getString(R.string.service_telephony)), s.getString(R.string.service_telephonyBroadband))
        shown(voip, "0812345600")
        shown(tap(s, s.getString(R.string.service_tv)), "TV Bas")
        shown(tap(tap(s, s.getString(R.string.service_extraServices)), s.getString(R.string.service_idtheft)), "ID-skydd")
        val hardware = tap(s, s.getString(R.string.service_hardware))
        shown(hardware, "TV-box TB2")
        val router = tap(hardware, "Fiberrouter FR1")
        // The router's details also show its shipment number.
        assertTrue(shown(router, "SN601601").contains("KOLLI123SE"))
    }

    @Test
    fun mobileDetailsShowPriceUsagePinAndOrderATopUp() {
        loggedIn()
        val d = mobileDetails()
        val texts = shown(d, "12345678")
        assertTrue(texts.toString(), texts.containsAll(listOf("Mobil 10 GB", "199.00 kr/mån", "3.5 GB", "of 10.0 GB", "1234", "12345678")))
        // The days to the reset depend on today's date, so any positive count is accepted.
        assertTrue(texts.toString(), texts.any { Regex("Påfyllning om [1-9]\\d* dagar").matches(it) })   // counts to the coming reset

        d.findViewById<View>(R.id.textViewAddData).performClick()   // "Fyll på data": the first top-up, 1 GB for 49 kr
        AppHost.idle()
        // Opens the confirmation for the 1 GB top-up picked by the tap above.
        d.findViewById<View>(R.id.priceButton).performClick()
        assertTrue(dialogTexts().contains("1GB"))
        positive()                                                   // confirm: the top-up is ordered
        assertTrue(dialogTexts().contains(d.getString(R.string.success_top_up_dialog)))
        positive(next = false)                                       // OK: the details load again
        // The 1 GB top-up raises the limit from 10.0 to 11.0 GB, and the shown amount from 3.5 to
        // 4.5 GB.
        val after = shown(d, "of 11.0 GB")
        assertTrue(after.toString(), after.contains("4.5 GB"))
    }

    @Test
    fun extraServiceIsActivated() {
        loggedIn()
        val list = tap(mobileDetails(), "Extratjänster")
        val rows = shown(list, "Call abroad (29 kr/mån)")
        // Each add-on's status text directly follows its name in the list.
        assertEquals("Inaktiv", rows[rows.indexOf("Call abroad (29 kr/mån)") + 1])

        val addOn = tap(list, "Call abroad")
        assertTrue(addOn is ExtraServiceDetailsActivity)
        addOn.findViewById<View>(R.id.buttonActivate).performClick()
        AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        positive(next = false)
        // Confirming the activation closes the add-on screen.
        assertTrue(addOn.isFinishing)

        // A fresh start of the list loads the statuses again from the server.
        val again = AppHost.start(list.intent)
        val reloaded = shown(again, "Call abroad (29 kr/mån)")
        assertEquals("Aktiv", reloaded[reloaded.indexOf("Call abroad (29 kr/mån)") + 1])
    }

    @Test
    fun wifiRouterAndItsPortalPage() {
        loggedIn()
        val s = showcase()
        val wifi = tap(tap(s, s.getString(R.string.service_wifi)), "MAC: AA:BB:CC:00:00:01")
        assertTrue(wifi is WiFiServiceActivity)
        val texts = shown(wifi, "Mesh Router X2")
        assertTrue(texts.toString(), texts.containsAll(listOf(s.getString(R.string.wifi_service_is_online),
            s.getString(R.string.wifi_router_is_online), "(2)")))

        val web = tap(wifi, "Mesh Router X2")
        val page = "https://portal.example/WiFi/GetRouterSectionMobile?subId=509"
        // The web view loads a login URL whose url parameter is the portal page, encoded as
        // URL-safe Base64 without line breaks.
        assertEquals("https://www.operator.example/Login/FromMobile?url=" + Base64.encodeToString(page.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP),
            loadedUrl(web, R.id.webviewWiFi))
    }

    @Test
    fun fiberDetailsOpenCancellationTroubleshootingAndFaq() {
        loggedIn()
        val s = showcase()
        val d = tap(tap(tap(s, s.getString(R.string.service_broadband)), s.getString(R.string.service_broadbandViaFiber)), "Fiber 1000/1000")
        shown(d, "399.00 kr/mån")
        // Cancellation and troubleshooting open in-app web views. The FAQ leaves the app with an
        // ACTION_VIEW intent.
        assertEquals("https://www.operator.example/cancel?subscriptionId=502", loadedUrl(tap(d, "Säg upp tjänsten"), R.id.webviewCancellation))
        assertEquals("https://support.example/Troubleshoot/Index?s=502&t=c2b1f0a9", loadedUrl(tap(d, "Felsökning"), R.id.webviewTroubleshooting))
        val faq = tapFor(d, "Vanliga frågor")
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals("https://www.operator.example/faq/fiber", faq.dataString)
    }

    @Test
    fun customerWithoutServicesGetsNoActiveServiceAndTheOrderLink() {
        // A customer with no subscriptions, so the fiber list gives way to the no-active-service
        // screen.
        loggedIn("bertil", "Vinter2024")
        val s = showcase()
        val broadband = tap(s, s.getString(R.string.service_broadband))
        val none = tap(broadband, s.getString(R.string.service_broadbandViaFiber))
        assertTrue(none is NoActiveServiceActivity)
        shown(none, "Fiber")
        // The empty-state title carries the link to order the service.
        assertEquals("https://www.operator.example/order/fiber", tapFor(none, s.getString(R.string.empty_title)).dataString)
    }
}
