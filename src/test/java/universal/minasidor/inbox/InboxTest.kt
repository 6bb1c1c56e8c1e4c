/*
 * Drives the inbox end to end under Robolectric: log in, build InboxActivity, tap a row title to
 * open its screen, check that screen, then return by cycling the inbox's lifecycle. The
 * inboxController field is shared state. inbox() sets it and backToInbox() drives it, so inbox()
 * must run first in every test. The tests cover the unseen count in the title, the filter dialog,
 * the screen each item type opens, paging against tickets sent through the API, and replying to or
 * creating tickets, read back from the server.
 */
package universal.minasidor.inbox

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.api.RetrofitClient
import universal.minasidor.api.requests.NewMessageBody
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.inbox.drift.DriftActivity
import universal.minasidor.inbox.info.InfoActivity
import universal.minasidor.inbox.newmessage.MessageCategoryActivity
import universal.minasidor.inbox.promotion.PromoActivity
import universal.minasidor.inbox.ticket.TicketActivity
import universal.minasidor.invoices.InvoiceDetailsActivity
import universal.minasidor.orders.OrderDetailsActivity

// a tall screen: the whole list in view
@Config(qualifiers = "h2000dp")
@RunWith(AppTestRunner::class)
class InboxTest : AppTest() {

    /**
     * Reassigned on each inbox() call, so backToInbox always works on the latest inbox built in
     * the test.
     */
    private lateinit var inboxController: ActivityController<InboxActivity>

    /**
     * Logs in unless told not to, then sets up the activity. Returns only once the list adapter
     * has a row, so callers can look up titles at once. scrolledToTheEnd passes false because it
     * has already logged in to send tickets first.
     */
    private fun inbox(login: Boolean = true): InboxActivity {
        if (login) loggedIn()
        inboxController = Robolectric.buildActivity(InboxActivity::class.java, Intent(app, InboxActivity::class.java)).setup()
        val inbox = inboxController.get()
        AppHost.waitUntil { inbox.findViewById<RecyclerView>(R.id.inboxList).adapter!!.itemCount > 0 }
        return inbox
    }

    /** Back to the inbox from the screen opened over it. */
    private fun backToInbox(inbox: InboxActivity) {
        // Takes the inbox through the stop and restart a covered activity gets, so its restart and
        // resume code runs (where it can reload the list) before idle lets the work settle.
        inboxController.pause().stop().restart().start().resume()
        AppHost.idle()
    }

    /**
     * Taps the row with that title and returns the activity AppHost.next reports as opened from
     * the inbox; let discards the tap's own result.
     */
    private fun open(inbox: InboxActivity, title: String) = tap(inbox, title).let { AppHost.next(inbox) }

    @Test
    fun itemsListedFilteredAndMarkedSeenWhenOpened() {
        val inbox = inbox()
        // All six items must be visible at once, which needs the tall screen from the class's
        // Config.
        assertShows(inbox, "Nytt i appen", "Sommarerbjudande", "Avbrott i fibernätet", "Fråga om faktura", "Ny faktura", "Din beställning")
        // The title formats the unseen count into a string resource: four at first, three once the
        // info item has been opened.
        assertEquals(inbox.getString(R.string.inbox_title_with_unseen_count, 4), inbox.title)

        val info = open(inbox, "Nytt i appen")
        assertTrue(info is InfoActivity)
        assertShows(info, "Nytt i appen", "Nu kan du se din dataförbrukning i appen.")
        // The info screen records that it was seen through the ITEM_SEEN extra on its own intent.
        // Waiting for that flag before going back keeps the reload from racing it, so the count
        // can drop from 4 to 3.
        AppHost.waitUntil { info.intent.getBooleanExtra(InboxItemBaseActivity.ITEM_SEEN, false) }
        backToInbox(inbox)
        AppHost.waitUntil { inbox.title == inbox.getString(R.string.inbox_title_with_unseen_count, 3) }

        // The menu's filter item shows InboxFilterDialog, found afterwards by its tag.
        shadowOf(inbox).clickMenuItem(R.id.menuFilter)
        AppHost.idle()
        val filter = inbox.supportFragmentManager.findFragmentByTag(InboxFilterDialog.TAG) as DialogFragment
        val invoiceTag = inbox.getString(R.string.inbox_item_type_invoice_tag_label)
        var row: View? = null
        // The dialog has its own window, so the label is searched under that window's decor view,
        // not the activity's.
        AppHost.waitUntil { row = viewWithText(filter.dialog!!.window!!.decorView, invoiceTag); row != null }
        // The label text may not take clicks itself, so the walk climbs parents to the nearest one
        // with a click listener.
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        // Once a filter is chosen, the title shows the tag's label instead of the unseen count.
        AppHost.waitUntil { inbox.title == invoiceTag }
        val list = inbox.findViewById<RecyclerView>(R.id.inboxList)
        // Of the six items, only the invoice remains under this filter.
        AppHost.waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Ny faktura", AppHost.texts(list).first())

        val invoice = open(inbox, "Ny faktura")
        assertTrue(invoice is InvoiceDetailsActivity)
        AppHost.waitUntil { invoice.findViewById<View>(R.id.invoiceDetailsContainer).isShown }
        // The amount shows two decimals and the currency suffix, the same text the invoice list
        // shows for invoice 1003.
        assertEquals("748.00 kr", invoice.findViewById<android.widget.TextView>(R.id.amount).text.toString())
    }

    @Test
    fun eachItemTypeOpensItsScreen() {
        val inbox = inbox()
        val promo = open(inbox, "Sommarerbjudande")
        assertTrue(promo is PromoActivity)
        // A close button with a listener is taken as the sign that the promotion screen has
        // finished binding.
        AppHost.waitUntil { promo.findViewById<View>(R.id.closeButton).hasOnClickListeners() }
        // The promotion is passed to the WebView as data rather than a URL, so the check reads the
        // shadow's lastLoadData.
        assertTrue(org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWebView>(promo.findViewById(R.id.webView)).lastLoadData.data.contains("Fiber 1000 till halva priset"))

        val drift = open(inbox, "Avbrott i fibernätet")
        assertTrue(drift is DriftActivity)
        // The outage text arrives asynchronously, so the wait comes before the other texts are
        // checked.
        AppHost.waitUntil { AppHost.texts(drift).contains("En tekniker är på väg.") }
        assertShows(drift, drift.getString(R.string.drift_active), "Avbrott", "Fiber", "Felsökning pågår i området.")

        val order = open(inbox, "Din beställning")
        assertTrue(order is OrderDetailsActivity)
        AppHost.waitUntil { AppHost.texts(order).contains("Router skickad") }
        // The order screen takes the product name as its title.
        assertEquals("Fiber 1000/1000", order.title)
    }

    /** The inbox with [tickets] more tickets than the data's six, its first page scrolled to the end. */
    private fun scrolledToTheEnd(tickets: Int): InboxActivity {
        loggedIn()
        // Tickets are sent through the API before the inbox is built, so its first load already
        // counts them. blockingAwait finishes each send before the next.
        repeat(tickets) {
            RetrofitClient.apiServices.sendMessage(NewMessageBody(Reservoir.session.customerId(), "0", "Ärende $it", "Text $it")).blockingAwait()
        }
        val inbox = inbox(login = false)
        val list = inbox.findViewById<RecyclerView>(R.id.inboxList)
        // The first page holds ten items whatever the total, so the wait is for exactly ten.
        AppHost.waitUntil { list.adapter!!.itemCount == 10 }
        // Jumping to row 9 and then scrolling far down brings the list's end into view, which is
        // what asks for the next page.
        list.scrollToPosition(9)
        list.scrollBy(0, 10000)
        return inbox
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun pagingLoadsTheNextPage() {
        // five more tickets: eleven items, one more than a page
        val list = scrolledToTheEnd(5).findViewById<RecyclerView>(R.id.inboxList)
        // Eleven is six items plus five tickets. The eleventh can only come from the second page.
        AppHost.waitUntil { list.adapter!!.itemCount == 11 }
        list.scrollBy(0, 10000)
        AppHost.idle()
        // Gives any delayed page request time to run after the extra scroll, so the recount would
        // catch a third load or duplicated rows.
        Thread.sleep(300)
        AppHost.idle()
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun anEmptyNextPageKeepsTheListAndNoEmptyMessage() {
        // four more tickets: ten items, a full page, and the next page is empty
        val inbox = scrolledToTheEnd(4)
        val list = inbox.findViewById<RecyclerView>(R.id.inboxList)
        // A fixed wait instead of a condition, because passing means that nothing changes after
        // the empty page is answered.
        val end = System.currentTimeMillis() + 1000   // the empty page's answer comes back
        AppHost.waitUntil { System.currentTimeMillis() > end }
        assertEquals(10, list.adapter!!.itemCount)
        // The list keeps its ten rows and the empty-state text stays hidden, even though the last
        // answer held no items.
        assertFalse(inbox.findViewById<View>(R.id.textViewEmpty).isShown)
    }

    @Test
    fun closedTicketReopenedAndAnswered() {
        val inbox = inbox()
        val ticket = open(inbox, "Fråga om faktura")
        assertTrue(ticket is TicketActivity)
        // The conversation loads asynchronously; the agent's answer showing means it is all bound.
        AppHost.waitUntil { AppHost.texts(ticket).contains("Hej Anna! Det beror på en engångsavgift för routern.") }
        assertShows(ticket, "Varför är fakturan högre den här månaden?")
        // closed: no reply field, the reopen button instead
        assertFalse(ticket.findViewById<View>(R.id.replyContainer).isShown)
        // Only after the reopen button is the reply field shown.
        ticket.findViewById<View>(R.id.reopenReplyButton).performClick()
        AppHost.waitUntil { ticket.findViewById<View>(R.id.replyContainer).isShown }
        // Passes whether the button is hidden or gone, since a missing view gives null and then
        // false.
        assertFalse(ticket.findViewById<View>(R.id.reopenReplyButton)?.isShown ?: false)

        // an empty reply is not sent
        ticket.findViewById<EditText>(R.id.messageInput).setText("   ")
        // A reply of spaces only. The server read-back below lists exactly three messages, which
        // shows this one was never posted.
        ticket.findViewById<View>(R.id.sendButton).performClick()
        ticket.findViewById<EditText>(R.id.messageInput).setText("Tack för svaret!")
        ticket.findViewById<View>(R.id.sendButton).performClick()
        AppHost.waitUntil { AppHost.texts(ticket).contains("Tack för svaret!") }

        // read back: the conversation as the server has it
        val again = AppHost.start(ticket.intent)
        AppHost.waitUntil { AppHost.texts(again).contains("Tack för svaret!") }
        // 2001 is the ticket's id. blockingFirst takes the first list the call emits.
        val messages = RetrofitClient.apiServices.getTicketMessages("2001").blockingFirst()
        assertEquals(listOf("Varför är fakturan högre den här månaden?", "Hej Anna! Det beror på en engångsavgift för routern.",
            "Tack för svaret!"), messages.map { it.message })
    }

    @Test
    fun newMessageSentAsANewTicket() {
        val inbox = inbox()
        shadowOf(inbox).clickMenuItem(R.id.menuNewMessage)
        // The new-message flow runs category list, then subject list, then an empty ticket screen.
        val categories = AppHost.next(inbox)
        assertTrue(categories is MessageCategoryActivity)
        assertShows(categories, "Invoice", "Technical support")
        tap(categories, "Invoice")
        val subjects = AppHost.next(categories)
        // The subject list takes the chosen category's name as its title.
        assertEquals("Invoice", subjects.title)
        tap(subjects, "Question about amount")
        val ticket = AppHost.next(subjects)
        assertTrue(ticket is TicketActivity)
        ticket.findViewById<EditText>(R.id.messageInput).setText("Beloppet stämmer inte.")
        ticket.findViewById<View>(R.id.sendButton).performClick()
        // After sending, the ticket screen either finishes or shows a dialog. The next line
        // requires the message-sent text among the dialog's texts.
        AppHost.waitUntil { ticket.isFinishing || org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains(ticket.getString(R.string.ticket_message_sent)))

        // read back: the inbox lists the new ticket with its message
        backToInbox(inbox)
        // The new ticket is listed under the subject that was chosen, not under any text the
        // person typed.
        val opened = open(inbox, "Question about amount")
        assertTrue(opened is TicketActivity)
        AppHost.waitUntil { AppHost.texts(opened).contains("Beloppet stämmer inte.") }
    }
}
