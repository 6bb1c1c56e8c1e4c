/*
 * Shows inbox items as rows in a RecyclerView and opens a detail screen when a row is tapped. The
 * list lives in data, and both assigning a new list and calling appendData trigger a full redraw
 * through notifyDataSetChanged. For each row, onBindViewHolder looks up the item's InboxItemType,
 * which supplies the tag text and tag background, formats the creation date, and marks unseen
 * items. Tapping a row picks a target activity by that type and launches it from the host
 * activity, with extras taken from the item.
 */
package universal.minasidor.inbox

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.InboxItem
import universal.minasidor.core.helpers.Dates
import universal.minasidor.inbox.drift.DriftActivity
import universal.minasidor.inbox.info.InfoActivity
import universal.minasidor.inbox.promotion.PromoActivity
import universal.minasidor.inbox.ticket.TicketActivity
import universal.minasidor.invoices.InvoiceDetailsActivity
import universal.minasidor.orders.OrderDetailsActivity

/**
 * The host activity is used for string and drawable lookups, for the font assets and as the
 * launcher of every detail screen.
 */
class InboxListAdapter(val activity : Activity) : RecyclerView.Adapter<InboxListAdapter.InboxItemViewHolder>() {

    /**
     * The setter keeps the given list itself and redraws every row, and appendData then adds to
     * that same list object.
     */
    var data: MutableList<InboxItem> = mutableListOf()
        set(value)  {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Both fonts are loaded once per adapter rather than once per bind, and they are swapped on
     * the title to tell seen rows from unseen ones.
     */
    private val boldFont = Typeface.createFromAsset(activity.baseContext.assets, "fonts/VolteRounded-Bold.otf")
    private val mediumFont = Typeface.createFromAsset(activity.baseContext.assets, "fonts/VolteRounded-Medium.otf")

    /**
     * Adds the new items after the existing ones and redraws all rows, not just the inserted
     * range.
     */
    fun appendData(list: List<InboxItem>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_inbox, parent, false)

        return InboxItemViewHolder(view)
    }

    /**
     * Looks up the four child views once per inflated row, so that binding a recycled row does not
     * repeat the findViewById calls.
     */
    class InboxItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val inboxItemTitle: TextView = view.findViewById(R.id.inboxItemTitle)
        val inboxItemTag: TextView = view.findViewById(R.id.inboxItemTag)
        val inboxItemDate: TextView = view.findViewById(R.id.inboxItemDate)
        val inboxItemUnseenIndicator: ImageView = view.findViewById(R.id.inboxItemUnseenIndicator)
    }

    /**
     * Every property set here is set on both paths, because a recycled row still holds the values
     * from its previous item.
     */
    override fun onBindViewHolder(holder: InboxItemViewHolder, position: Int) {
        val item = data[position]
        val data = data // inside Intent.apply below, "data" would be Intent.data
        // The type decides both the tag look here and which screen the click listener below opens.
        val inboxItemType = InboxItemType.getById(item.inboxMessageTypeId)
        holder.inboxItemTitle.text = item.title
        holder.inboxItemTag.setText(activity.getString(inboxItemType.tagLabelId))
        holder.inboxItemTag.background = ContextCompat.getDrawable(activity, inboxItemType.backgroundId)

        holder.inboxItemDate.setText(Dates.toDefaultMediumWithTime(item.dateCreated, "@"))
        // A seen item hides the indicator and uses the medium font, and an unseen item shows it
        // and uses the bold font.
        if (item.seen) {
            holder.inboxItemUnseenIndicator.visibility = View.GONE
            holder.inboxItemTitle.typeface = mediumFont
        } else {
            holder.inboxItemUnseenIndicator.visibility = View.VISIBLE
            holder.inboxItemTitle.typeface = boldFont
        }

        // Open the detail screen matching the item type
        holder.itemView.setOnClickListener {
            // Every branch passes notificationId and itemSeen. INVOICE, TICKET, ORDER and DRIFT
            // pass referencedEntityId as itemId, and TICKET also passes the title as ticketTitle.
            // PROMOTION passes notificationId as itemId, while INFO and the fallback pass title
            // and subtitle text instead of an id. The position used is the one captured when the
            // row was bound.
            when(inboxItemType) {
                InboxItemType.INVOICE -> {
                    val intent: Intent = Intent(activity, InvoiceDetailsActivity::class.java).apply{
                        putExtra("itemId", data[position].referencedEntityId)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    // A negative request code means Android delivers no result back to the
                    // activity for this launch, and the null options bundle adds no launch
                    // options.
                    activity.startActivityForResult(intent, -1, null)
                }
                InboxItemType.PROMOTION -> {
                    val intent: Intent = Intent(activity, PromoActivity::class.java).apply{
                        putExtra("itemId", data[position].notificationId)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    activity.startActivityForResult(intent, -1, null)
                }
                InboxItemType.INFO -> {
                    val intent: Intent = Intent(activity, InfoActivity::class.java).apply{
                        putExtra("title", data[position].title)
                        putExtra("subtitle", data[position].subTitle)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    activity.startActivityForResult(intent, -1, null)
                }
                InboxItemType.TICKET -> {
                    val intent: Intent = Intent(activity, TicketActivity::class.java).apply{
                        putExtra("itemId", data[position].referencedEntityId)
                        putExtra("ticketTitle",data[position].title)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    activity.startActivityForResult(intent, -1, null)
                }
                InboxItemType.ORDER -> {
                    val intent: Intent = Intent(activity, OrderDetailsActivity::class.java).apply{
                        putExtra("itemId", data[position].referencedEntityId)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    activity.startActivityForResult(intent, -1, null)
                }
                InboxItemType.DRIFT -> {
                    val intent: Intent = Intent(activity, DriftActivity::class.java).apply{
                        putExtra("itemId", data[position].referencedEntityId)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    activity.startActivityForResult(intent, -1, null)
                }
                else -> {
                    val intent: Intent = Intent(activity, InfoActivity::class.java).apply{
                        putExtra("title", data[position].title)
                        putExtra("subtitle", data[position].subTitle)
                        putExtra("notificationId", data[position].notificationId)
                        putExtra("itemSeen", data[position].seen)

                    }
                    activity.startActivityForResult(intent, -1, null)
                }
            }

            }

        }



    /**
     * The count reads the current list, so it follows both the setter and appendData.
     */
    override fun getItemCount() = data.size
}
