/*
 * Lists a ticket's conversation in a RecyclerView, with an optional footer row that holds a reopen
 * button. getItemViewType sorts rows by position and conversationDirection, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from data. The footer
 * exists only while showFooter is true and sits at index data.size. Its button is shown and calls
 * onReopenClicked only while canReopen is true. addNewItem appends to data and notifies only the
 * new row.
 */
package universal.minasidor.inbox.ticket

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.ImageClient
import universal.minasidor.api.model.Message
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.Dates

class MessageAdapter(val activity: Activity, private val onReopenClicked:() -> Unit) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Direction "IN" is drawn as a sent message, with the customer's picture and name; every
         * other value, "OUT" included, falls to the received layout.
         */
        const val TYPE_MESSAGE_SENT = "IN"
        const val TYPE_MESSAGE_RECEIVED = "OUT"

        const val VIEW_TYPE_MESSAGE_SENT = 1
        const val VIEW_TYPE_MESSAGE_RECEIVED = 2
        const val VIEW_TYPE_FOOTER = 3
    }

    /**
     * While null, getItemCount is 0 and addNewItem does nothing.
     */
    var data: MutableList<Message?>? = null
    var canReopen: Boolean = false
        set(value) { field = value; notifyDataSetChanged() }

    /**
     * Read once, when the adapter is built, from the cached dashboard, so later cache changes do
     * not reach the rows; a null value shows an empty name.
     */
    val name = Reservoir.models.dashboardResponse?.customerDetails?.firstName

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_MESSAGE_SENT -> {
                holder as SentMessageHolder
                // Null entries in data return here without binding.
                val itemMessage = data?.get(position) ?: return
                ImageClient.loadProfileImage(activity, holder.itemMessageSentProfile)
                holder.itemMessageSentName.text = name
                holder.itemMessageSentText.text = itemMessage.message
                holder.itemMessageSentDate.text = Dates.toDefaultMediumWithTime(itemMessage.conversationDate, "@")
            }
            VIEW_TYPE_MESSAGE_RECEIVED -> {
                holder as ReceivedMessageHolder
                val itemMessage = data?.get(position) ?: return
                holder.itemMessageReceivedText.text = itemMessage.message
                holder.itemMessageReceivedDate.text = Dates.toDefaultMediumWithTime(itemMessage.conversationDate, "@")
            }
            VIEW_TYPE_FOOTER -> {
                holder as FooterHolder
                if (canReopen) {
                    holder.reopenReplyButton.visibility = View.VISIBLE
                    holder.reopenReplyButton.setOnClickListener { onReopenClicked() }
                } else {
                    holder.reopenReplyButton.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when {
            viewType == VIEW_TYPE_MESSAGE_SENT -> SentMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_sent, parent, false))
            viewType == VIEW_TYPE_MESSAGE_RECEIVED -> ReceivedMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_received, parent, false))
            else -> FooterHolder(LayoutInflater.from(parent.context).inflate(R.layout.message_list_footer, parent, false))
        }
    }

    override fun getItemCount() = when {
        // Example: 3 messages with the footer on give 4 rows, with the footer at index 3.
        showFooter -> data?.size?.plus(1) ?: 0
        else -> data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int = when {
        (data?.size == position) -> VIEW_TYPE_FOOTER
        // equals on a nullable String gives false for a null message or direction, so those rows
        // become received rows.
        data?.get(position)?.conversationDirection.equals(TYPE_MESSAGE_SENT) -> VIEW_TYPE_MESSAGE_SENT
        else -> VIEW_TYPE_MESSAGE_RECEIVED
    }

    fun addNewItem(message: Message) {
        data?.add(message)
        // With a footer present, the new message takes the footer's old index and the footer moves
        // down. For example, with 3 messages the new message lands at 3 and the footer at 4, which
        // notifyItemInserted(3) reports.
        data?.let { notifyItemInserted(it.lastIndex) }
    }

    /**
     * Read only by getItemCount; setting it does not notify the adapter.
     */
    var showFooter: Boolean = false

    class SentMessageHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val itemMessageSentProfile: ImageView = view.findViewById(R.id.itemMessageSentProfile)
        val itemMessageSentName: TextView = view.findViewById(R.id.itemMessageSentName)
        val itemMessageSentText: TextView = view.findViewById(R.id.itemMessageSentText)
        val itemMessageSentDate: TextView = view.findViewById(R.id.itemMessageSentDate)
    }

    class ReceivedMessageHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val itemMessageReceivedText: TextView = view.findViewById(R.id.itemMessageReceivedText)
        val itemMessageReceivedDate: TextView = view.findViewById(R.id.itemMessageReceivedDate)
    }

    class FooterHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val reopenReplyButton: Button = view.findViewById(R.id.reopenReplyButton)
    }
}
