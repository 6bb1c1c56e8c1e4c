/*
 * Shows an order's steps as a vertical timeline list, one row per OrderStep, with date and time, a
 * title and description, a status circle, and connector lines above and below. The color of each
 * connector depends on whether the neighbouring steps are active. Setting data rebinds every row.
 * Every bind also reads kolliId, which decides whether the row shows a tracking-history button.
 * That button opens OrderTrackingActivity with the id.
 */
package universal.minasidor.orders

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.OrderStep
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.toLocalisedString

class OrderStepListAdapter(val activity: Activity) :
        RecyclerView.Adapter<OrderStepListAdapter.OrderStepItemViewHolder>() {
    companion object {
        const val GRAY_CIRCLE_RES_ID = R.drawable.order_step_gray
        const val GRAY_COLOR_RES_ID = R.color.paleGray
        const val BLUE_CIRCLE_RES_ID = R.drawable.order_step_blue
        const val BLUE_COLOR_RES_ID = R.color.primaryColor
    }

    /**
     * Assigning a new list calls notifyDataSetChanged, so every visible row rebinds. A null list
     * gives zero rows.
     */
    var data: List<OrderStep>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Unlike data, changing this value does not notify the adapter, so rows that are already bound
     * keep their button state until they rebind.
     */
    var kolliId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStepItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_step, parent,false)
        return OrderStepItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: OrderStepItemViewHolder, position: Int) {
        data?.get(position)?.let {
            holder.textViewDate.text = Dates.MMM_D.format(it.statusDate)
            holder.textViewTime.text = Dates.HH_MM.format(it.statusDate)
            // When statusDate is at or before epoch zero (time <= 0), the date and time are hidden
            // with INVISIBLE, which keeps their space in the layout.
            holder.textViewDate.visibility = if (it.statusDate.time > 0) View.VISIBLE else View.INVISIBLE
            holder.textViewTime.visibility = if (it.statusDate.time > 0) View.VISIBLE else View.INVISIBLE

            // Both texts come from their Sw/En field pairs through toLocalisedString.
            holder.textViewTitle.text = it.statusNameSw.toLocalisedString(it.statusNameEn)
            holder.textViewDescription.text = it.statusTextSw.toLocalisedString(it.statusTextEn)
        }

        // The button is shown only when kolliId is non-null and not blank. Both a null and a blank
        // value hide it and clear the listener, so a recycled row never keeps an old click action.
        kolliId?.let {
            if (it.isNotBlank()) {
                holder.buttonTrackingHistory.visibility = View.VISIBLE
                holder.buttonTrackingHistory.setOnClickListener {
                    val intent = Intent(activity, OrderTrackingActivity::class.java)
                    // This reads the kolliId field at click time, because inside the click lambda
                    // `it` is the clicked View, not the id.
                    intent.putExtra(OrderTrackingActivity.KOLLI_ID, kolliId)
                    // A negative request code such as -1 means Android delivers no result back to
                    // onActivityResult.
                    activity.startActivityForResult(intent, -1, null)
                }
            } else {
                holder.buttonTrackingHistory.visibility = View.INVISIBLE
                holder.buttonTrackingHistory.setOnClickListener(null)
            }
        } ?: holder.run {
            buttonTrackingHistory.visibility = View.INVISIBLE
            buttonTrackingHistory.setOnClickListener(null)
        }

        val isFirstItem = position == 0
        // itemCount comes from the current data size, so only the final row counts as the last
        // item.
        val isLastItem = position == itemCount - 1

        val currentStep = data?.get(position)
        val nextStep = data?.getOrNull(position + 1)
        val previousStep = data?.getOrNull(position - 1)

        // For example, with steps [active, active, inactive], row 1 gets a blue backward line
        // because both it and row 0 are active, and row 2 gets a gray one.
        val bothCurrentAndPreviousAreActive =
                currentStep?.let {
                    it.isActive &&
                            previousStep != null &&
                            previousStep.isActive
                } ?: false
        val backwardLineColorId = if (bothCurrentAndPreviousAreActive) BLUE_COLOR_RES_ID else GRAY_COLOR_RES_ID
        holder.viewLineBackward.setBackgroundResource(backwardLineColorId)
        // The first row has no step above it, so its backward line is hidden, but it still gets a
        // color set.
        holder.viewLineBackward.visibility = if (isFirstItem) View.INVISIBLE else View.VISIBLE

        val currentStepIcon = if (currentStep?.isActive == true) BLUE_CIRCLE_RES_ID else GRAY_CIRCLE_RES_ID
        holder.imageViewStatus.setImageResource(currentStepIcon)

        // The forward line looks only at the next step. An inactive step followed by an active one
        // therefore gets a blue forward line, while the next row's backward line, which needs both
        // steps active, turns gray.
        val forwardLineColorId = if (nextStep?.isActive == true) BLUE_COLOR_RES_ID else GRAY_COLOR_RES_ID
        holder.viewLineForward.setBackgroundResource(forwardLineColorId)
        holder.viewLineForward.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The !! on each lookup makes creation fail at once if item_order_step lacks one of these ids.
     */
    class OrderStepItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewDate = view.findViewById<TextView>(R.id.textViewDate)!!
        val textViewTime = view.findViewById<TextView>(R.id.textViewTime)!!
        val textViewTitle = view.findViewById<TextView>(R.id.textViewStepTitle)!!
        val textViewDescription = view.findViewById<TextView>(R.id.textViewStepDescription)!!
        val imageViewStatus = view.findViewById<ImageView>(R.id.imageViewCircle)!!
        val viewLineForward = view.findViewById<View>(R.id.viewLineForward)!!
        val viewLineBackward = view.findViewById<View>(R.id.viewLineBackward)!!
        val buttonTrackingHistory = view.findViewById<Button>(R.id.buttonTrackingHistory)!!
    }
}
