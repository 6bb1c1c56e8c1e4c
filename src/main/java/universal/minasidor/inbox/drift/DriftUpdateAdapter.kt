/*
 * Binds a list of drift updates to RecyclerView rows inflated from item_drift, each showing the
 * update text and its formatted date. DriftActivity assigns data whenever a drift loads. The
 * setter redraws every row, and a null list counts as empty.
 */
package universal.minasidor.inbox.drift

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.DriftUpdate
import universal.minasidor.core.helpers.Dates

class DriftUpdateAdapter(val activity: Activity) :
    RecyclerView.Adapter<DriftUpdateAdapter.DriftUpdateItemViewHolder>() {

    /**
     * Replacing the list calls notifyDataSetChanged, so all rows rebind; no item-level change
     * notifications are sent.
     */
    var data: List<DriftUpdate>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class DriftUpdateItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val driftUpdateText: TextView = view.findViewById(R.id.driftUpdateText)
        val driftUpdateTime: TextView = view.findViewById(R.id.driftUpdateTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriftUpdateItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_drift, parent, false)
        return DriftUpdateItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Null data gives zero rows, so onBindViewHolder is not called before data arrives.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: DriftUpdateItemViewHolder, position: Int) {
        data?.get(position)?.let { drift ->
            holder.driftUpdateText.text = drift.disturbanceUpdate
            holder.driftUpdateTime.text = Dates.toDefaultMediumWithTime(drift.updateDate!!, "@")
        }
    }
}
