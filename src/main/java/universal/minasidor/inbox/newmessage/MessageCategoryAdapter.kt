/*
 * Binds MessageCategory items to rows showing their localised text, and on a tap opens the next
 * step. At the top level (type equal to TYPE_CATEGORIES) it opens another MessageCategoryActivity
 * for the tapped item's subjects. Otherwise it opens TicketActivity set up for a new ticket. The
 * owning activity assigns type and data, and assigning data redraws the whole list.
 */
package universal.minasidor.inbox.newmessage

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.MessageCategory
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.inbox.ticket.TicketActivity

/**
 * Adapter for showing the categories of messages.
 */
class MessageCategoryAdapter(val activity: Activity) : RecyclerView.Adapter<MessageCategoryAdapter.MessageCategoryItemViewHolder>() {

    /**
     * Read when a row is tapped, not when it is bound; null or any value other than
     * TYPE_CATEGORIES is treated as the subcategory level.
     */
    var type: Int? = MessageCategoryActivity.TYPE_CATEGORIES

    /**
     * Null means an empty list, since getItemCount then returns 0.
     */
    var data: List<MessageCategory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageCategoryItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_category, parent, false)
        return MessageCategoryItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MessageCategoryItemViewHolder, position: Int) {
        val data = data // inside Intent.apply below, "data" would be Intent.data
        data?.get(position)?.let {
            holder.categoryItemTitle.text = toLocalisedString(it.textSV, it.textEN)
        }

        // The listener keeps the position from bind time and looks the item up again in the same
        // captured list when tapped.
        holder.itemView.setOnClickListener {
            if (type == null || type != MessageCategoryActivity.TYPE_CATEGORIES) {
                val intent = Intent(activity, TicketActivity::class.java).apply {
                    // The tapped subcategory's localised text becomes the new ticket's title.
                    putExtra("ticketTitle", toLocalisedString(data?.get(position)?.textSV, data?.get(position)?.textEN))
                    putExtra(TicketActivity.ITEM_ID, TicketActivity.NEW_TICKET_ID)
                }
                // A negative request code means no result comes back to the activity, so this
                // works like a plain start.
                activity.startActivityForResult(intent, -1, null)
            } else {
                val intent = Intent(activity, MessageCategoryActivity::class.java).apply {
                    // The tapped category's subjects become the next level's list; if they are
                    // null, the next screen finishes straight away.
                    putExtra("data", data?.get(position)?.subjects)
                    putExtra(MessageCategoryActivity.TYPE, MessageCategoryActivity.TYPE_SUBCATEGORIES)
                    putExtra("title", toLocalisedString(data?.get(position)?.textSV, data?.get(position)?.textEN))
                }
                activity.startActivityForResult(intent, -1, null)
            }
        }
    }

    class MessageCategoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryItemTitle: TextView = view.findViewById(R.id.categoryItemTitle)
    }
}
