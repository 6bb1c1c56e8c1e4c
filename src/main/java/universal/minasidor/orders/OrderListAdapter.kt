/*
 * Lists Order items in a RecyclerView, with one item_order row each showing the name, the
 * medium-formatted order date and a status label coloured R.color.lightOliveGreen or
 * R.color.pumpkin. Replacing data redraws all rows. Tapping a row opens OrderDetailsActivity
 * through the given activity, with the order as the DATA extra. Completion is read only from the
 * order's last status item.
 */
package universal.minasidor.orders

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.Order
import universal.minasidor.core.helpers.Dates

class OrderListAdapter(val activity: Activity) : RecyclerView.Adapter<OrderListAdapter.OrderItemViewHolder>() {

    /**
     * A null list shows no rows; each assignment triggers a full rebind.
     */
    var data: List<Order>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return OrderItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        data?.get(position)?.let { orderItem ->
            holder.textViewTitle.text = orderItem.name
            holder.textViewDate.text = Dates.toDefaultMedium(orderItem.orderDate)
            // Colour and text are set in both branches, so a recycled row never keeps a stale
            // status.
            if (isOrderCompleted(orderItem)) {
                holder.textViewStatus.setTextColor(ContextCompat.getColor(holder.textViewStatus.context, R.color.lightOliveGreen))
                holder.textViewStatus.text = holder.textViewStatus.context.getString(R.string.order_completed)
            } else {
                holder.textViewStatus.setTextColor(ContextCompat.getColor(holder.textViewStatus.context, R.color.pumpkin))
                holder.textViewStatus.text = holder.textViewStatus.context.getString(R.string.order_in_progress)
            }

            holder.itemView.setOnClickListener {
                val intent = Intent(activity, OrderDetailsActivity::class.java)
                intent.putExtra(OrderDetailsActivity.DATA, orderItem)
                // The request code -1 asks for no result back.
                activity.startActivityForResult(intent, -1)
            }
        }
    }

    /**
     * Only the last status item is checked. For example, a last item with stepId 15 and isActive
     * false counts as in progress, and so does a last item with any other stepId. last() throws
     * NoSuchElementException when orderStatusItems is empty.
     */
    private fun isOrderCompleted(order: Order): Boolean {
        order.orderStatusItems.last().let { step ->
            return step.stepId == 15 && step.isActive
        }
    }

    class OrderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
        val textViewStatus: TextView = view.findViewById(R.id.textViewStatus)
    }
}
