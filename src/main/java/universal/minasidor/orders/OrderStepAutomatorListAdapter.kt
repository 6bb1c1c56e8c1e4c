/*
 * Shows an order's steps as a vertical timeline in a RecyclerView, one row per step with date,
 * time, title, HTML description, a status circle and connecting lines. Assigning data sets
 * isOrderProductActive, may prepend a placeholder step and refreshes every row. Binding then reads
 * both: the flag turns the segment around row 0 gray, and each row's tracking number goes through
 * kolliId to decide whether a button opening OrderTrackingActivity is shown.
 */
package universal.minasidor.orders

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import universal.minasidor.R
import universal.minasidor.api.model.OrderAutomatorStep
import universal.minasidor.core.helpers.Dates

class OrderStepAutomatorListAdapter(val activity: Activity) : RecyclerView.Adapter<OrderStepAutomatorListAdapter.OrderStepItemViewHolder>() {

    class OrderStepItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
        val textViewTime: TextView = view.findViewById(R.id.textViewTime)
        val textViewTitle: TextView = view.findViewById(R.id.textViewStepTitle)
        val textViewDescription: TextView = view.findViewById(R.id.textViewStepDescription)
        val imageViewStatus: ImageView = view.findViewById(R.id.imageViewCircle)
        val viewLineForward: View = view.findViewById(R.id.viewLineForward)
        val viewLineBackward: View = view.findViewById(R.id.viewLineBackward)
        val buttonTrackingHistory: Button = view.findViewById(R.id.buttonTrackingHistory)
    }

    companion object {
        const val BLUE_CIRCLE_RES_ID = R.drawable.order_step_blue
        const val GRAY_CIRCLE_RES_ID = R.drawable.order_step_gray
        const val BLUE_COLOR_RES_ID = R.color.primaryColor
        const val GRAY_COLOR_RES_ID = R.color.paleGray
    }

    var data: List<OrderAutomatorStep>? = null
        set(value) {
            // The flag is true only if some reported step's text matches the placeholder's text
            // exactly; the row colouring in onBindViewHolder reads it afterwards.
            isOrderProductActive = value?.any { it.text == "Din tjänst är nu aktiv" }

            // When the "active" step is not yet reported, a placeholder for it is shown first
            field = if (isOrderProductActive!! == false) {
                // With three reported steps and none matching, the list becomes four rows with the
                // placeholder at position 0, which is why the colouring below singles out
                // positions 0 and 1.
                List(1) { OrderAutomatorStep(null, 0, 0, "Din tjänst är nu aktiv", "", "", "", null, null, null, "") } + value!!
            } else {
                value
            }

            notifyDataSetChanged()
        }

    var kolliId: String? = null
    var isOrderProductActive: Boolean? = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStepItemViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_step, parent, false)

        return OrderStepItemViewHolder(view)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: OrderStepItemViewHolder, position: Int) {
        data?.get(position)?.let { step ->
            step.timeExecuted?.let {
                holder.textViewDate.text = Dates.MMM_D.format(it)
                holder.textViewTime.text = Dates.HH_MM.format(it)
            }

            // INVISIBLE rather than GONE keeps the columns aligned, and it hides date text a
            // recycled holder may still carry from an earlier step.
            holder.textViewDate.visibility = if (step.timeExecuted == null) View.INVISIBLE else View.VISIBLE
            holder.textViewTime.visibility = if (step.timeExecuted == null) View.INVISIBLE else View.VISIBLE
            holder.textViewTitle.text = step.text

            holder.textViewDescription.text = step.richDescription?.let {
                Html.fromHtml(it)
            }

            // Without this movement method, links in the HTML description would show but not
            // respond to taps.
            holder.textViewDescription.movementMethod = LinkMovementMethod.getInstance()
        }

        // kolliId is overwritten on every bind, so it holds the tracking number of whichever row
        // was bound most recently.
        data?.get(position)?.let { step ->
            kolliId = step.trackingNumber
        }

        if (kolliId != null) {
            if (kolliId!!.isNotBlank()) {
                holder.buttonTrackingHistory.visibility = View.VISIBLE
                val trackingNumber = kolliId   // this row's; kolliId follows the row bound last
                // The listener uses the local copy, so a tap opens this row's tracking number even
                // after later binds change kolliId.
                holder.buttonTrackingHistory.setOnClickListener {
                    // A negative request code makes this behave like startActivity, so no result
                    // comes back.
                    activity.startActivityForResult(Intent(activity, OrderTrackingActivity::class.java).apply {
                        putExtra("KolliId", trackingNumber)
                    }, -1, null)
                }
            } else {
                // The listener is cleared because a recycled holder may still carry one from a row
                // that had a tracking number.
                holder.buttonTrackingHistory.visibility = View.INVISIBLE
                holder.buttonTrackingHistory.setOnClickListener(null)
            }
        } else {
            holder.buttonTrackingHistory.visibility = View.INVISIBLE
            holder.buttonTrackingHistory.setOnClickListener(null)
        }

        val isStart = position == 0
        // A single-row list is both start and end, so neither connecting line is shown.
        val isEnd = position == itemCount - 1

        // Row 1's backward line meets the placeholder row, so it is gray while the activation step
        // is missing.
        holder.viewLineBackward.setBackgroundResource(if (position == 1) { if (!isOrderProductActive!!) GRAY_COLOR_RES_ID else BLUE_COLOR_RES_ID } else BLUE_COLOR_RES_ID)
        holder.viewLineBackward.visibility = if (isStart) View.INVISIBLE else View.VISIBLE
        holder.imageViewStatus.setImageResource(if (isStart) { if (!isOrderProductActive!!) GRAY_CIRCLE_RES_ID else BLUE_CIRCLE_RES_ID } else BLUE_CIRCLE_RES_ID)
        // Together with the circle above, this makes row 0 and the segment down to row 1 gray
        // until activation is reported.
        holder.viewLineForward.setBackgroundResource(if (isStart) { if (!isOrderProductActive!!) GRAY_COLOR_RES_ID else BLUE_COLOR_RES_ID  } else BLUE_COLOR_RES_ID)
        holder.viewLineForward.visibility = if (isEnd) View.INVISIBLE else View.VISIBLE
    }

}
