/*
 * Shows one support ticket's messages in a list and lets the user reply. onCreate reads the ticket
 * id and title from the intent. For an existing ticket it loads the messages, and the last message
 * decides whether the reply field shows or reopening is enabled. Sending posts the text with the
 * session's customer id, then either appends it locally or, for a new ticket, confirms and closes.
 * Reopening calls the API and then loads the messages again.
 */
package universal.minasidor.inbox.ticket

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import kotlinx.android.synthetic.main.activity_ticket.*
import universal.minasidor.R
import universal.minasidor.api.model.Message
import universal.minasidor.api.requests.NewMessageBody
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.inbox.InboxItemBaseActivity

/**
 * A ticket's conversation with a reply field; [NEW_TICKET_ID] as itemId starts a new ticket
 * with ticketTitle as its subject.
 */
class TicketActivity : InboxItemBaseActivity() {
    companion object {
        const val TAG = "TicketActivity"
        const val ITEM_ID = "itemId"
        const val TICKET_TITLE = "ticketTitle"
        /**
         * A string id. An intent without ITEM_ID falls back to it, so such a screen also starts a
         * new ticket.
         */
        const val NEW_TICKET_ID = "0"
    }

    /**
     * The adapter's callback reopens the ticket. Its canReopen flag is set in loadMessages.
     */
    private val messageAdapter = MessageAdapter(this) { reopenTicket() }
    private lateinit var ticketId: String
    private var ticketTitle: String? = null

    override fun mainContentLayoutId() = R.layout.activity_ticket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketId = intent?.getStringExtra(ITEM_ID) ?: NEW_TICKET_ID
        ticketTitle = intent?.getStringExtra(TICKET_TITLE)
        title = ticketTitle

        messageList.layoutManager = LinearLayoutManager(this)
        messageList.adapter = messageAdapter
        sendButton.setOnClickListener { sendMessage() }

        // A new ticket has no history, so the list starts empty and nothing is fetched.
        if (ticketId == NEW_TICKET_ID) {
            messageAdapter.data = mutableListOf()
        } else {
            loadMessages()
        }
    }

    private fun loadMessages() {
        // The same subject goes to onReadyToLoadWithRetry and to handleErrorAndWaitForRetry, tying
        // the error dialog's clicks to the start of the chain.
        val retryTrigger = PublishSubject.create<DialogClickEvent>()
        onReadyToLoadWithRetry(retryTrigger)
                .startLoading()
                .flatMap {
                    // Each fetch runs on the io scheduler and returns its result on the main
                    // thread, where the views are updated.
                    apiServices.getTicketMessages(ticketId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .handleErrorAndWaitForRetry(dialogClickEventPublisher = retryTrigger)
                .stopLoading()
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe { messages: List<Message> ->
                    // A closed ticket takes no replies until it is reopened
                    val canReply = messages.lastOrNull()?.canReply ?: true
                    // An empty list has no last message and counts as open. For example, a last
                    // message with canReply false hides the reply field and sets canReopen.
                    replyContainer.visibility = if (canReply) View.VISIBLE else View.GONE
                    messageAdapter.data = messages.toMutableList()
                    messageAdapter.showFooter = true
                    messageAdapter.canReopen = !canReply
                    // Index messages.size is one past the last message.
                    messageList.scrollToPosition(messages.size)
                }
    }

    private fun sendMessage() {
        val text = messageInput.text.toString().trim()
        // Blank or whitespace-only input sends nothing.
        if (text.isEmpty()) return

        showLoader()
        // ticketTitle goes along so that a new ticket gets its subject. It may be null.
        apiServices.sendMessage(NewMessageBody(Reservoir.session.customerId(), ticketId, ticketTitle, text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { hideLoader() }
                .doOnComplete {
                    messageInput.text.clear()
                    // After a ticket is created, the screen shows a confirmation and finishes once
                    // it is answered, instead of showing the new conversation.
                    if (ticketId == NEW_TICKET_ID) {
                        showOkDialog(getString(R.string.ticket_message_sent)).subscribe { _ -> finish() }
                    } else {
                        // The sent text is appended locally as a sent message with the current
                        // date, instead of reloading the list.
                        messageAdapter.addNewItem(Message(message = text, conversationDate = Date(),
                                conversationDirection = MessageAdapter.TYPE_MESSAGE_SENT))
                        messageList.scrollToPosition(messageAdapter.itemCount - 1)
                    }
                }
                .handleError()
                .subscribe()
    }

    /**
     * After a successful reopen the messages are reloaded, which shows the reply field again if
     * the last message now allows replies.
     */
    private fun reopenTicket() {
        showLoader()
        apiServices.reopenTicket(ticketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { hideLoader() }
                .doOnComplete { loadMessages() }
                .handleError()
                .subscribe()
    }
}
