/*
 * Binds shipment events into rows showing a formatted time, a description and a location name.
 * Assigning data rebinds all rows.
 */
package universal.minasidor.orders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.ShipmentEvent
import universal.minasidor.core.helpers.Dates

class OrderTrackingAdapter(val activity: Activity) : RecyclerView.Adapter<OrderTrackingAdapter.OrderTrackItemViewHolder>() {

    /**
     * A null list gives zero rows. Each assignment triggers a full rebind through
     * notifyDataSetChanged.
     */
    var data: List<ShipmentEvent>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderTrackItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tracking_event, parent,false)
        return OrderTrackItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: OrderTrackItemViewHolder, position: Int) {
        data?.get(position)?.let {
            // Every event must have an eventTime, because a null value throws here while the row
            // is bound.
            holder.textViewDate.text =  Dates.toDefaultMediumWithTime(it.eventTime!!, "@")
            holder.textViewDescription.text = it.eventDescription
            // When the location is missing, the text is set to null, and TextView shows that as
            // empty.
            holder.textViewLocationName.text = it.location?.displayName
        }
    }

    class OrderTrackItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewDate = view.findViewById<TextView>(R.id.textViewDate)!!
        val textViewLocationName = view.findViewById<TextView>(R.id.textViewLocationName)!!
        val textViewDescription = view.findViewById<TextView>(R.id.textViewDescription)!!
    }
}
