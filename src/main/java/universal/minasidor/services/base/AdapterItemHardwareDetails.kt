/*
 * Shows the detail rows for one hardware item: macIMEI, kolliID, seriaNnumber and a from date.
 * Each value has its own LinearLayout, which is shown and filled when the value is present and set
 * to GONE when it is absent. Visibility is written in both branches, so the result never depends
 * on what an earlier bind of the same holder left. The from date is formatted with
 * Dates.toDefaultMedium.
 */
package universal.minasidor.services.base

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Date

import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.Dates

class AdapterItemHardwareDetails(
    private val macIMEI: String?,
    private val kolliID: String?,
    private val seriaNnumber: String?,
    private val fromDate: Date?,
    private val subscriptionSubType: SubscriptionSubType? = SubscriptionSubType.HARDWARE,
    clickListener: OnItemClickListener? = null
) : AdapterItemAbstract(clickListener) {

    override val viewType = R.layout.item_service_hardware_details

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        // Null and the empty string are treated alike, and both hide the row. The two checks below
        // follow the same rule.
        if (macIMEI.isNullOrEmpty()) {
            val textViewMacImei = holder.getView(R.id.hardwareMacImeiView) as LinearLayout
            textViewMacImei.visibility = View.GONE
        } else {
            (holder.getView(R.id.hardwareMacImeiView) as LinearLayout).visibility = View.VISIBLE
            val textViewMacImeiText = holder.getView(R.id.hardwareMacImeiTextView) as TextView
            textViewMacImeiText.text = macIMEI
        }

        if (kolliID.isNullOrEmpty()) {
            val textViewKolliId = holder.getView(R.id.hardwareKolliidView) as LinearLayout
            textViewKolliId.visibility = View.GONE
        } else {
            (holder.getView(R.id.hardwareKolliidView) as LinearLayout).visibility = View.VISIBLE
            val textViewKolliIdText = holder.getView(R.id.hardwareKolliidTextView) as TextView
            textViewKolliIdText.text = kolliID
        }

        if (seriaNnumber.isNullOrEmpty()) {
            val textViewSerialNumber = holder.getView(R.id.hardwareSerialNumberView) as LinearLayout
            textViewSerialNumber.visibility = View.GONE
        } else {
            (holder.getView(R.id.hardwareSerialNumberView) as LinearLayout).visibility = View.VISIBLE
            val textViewSerialNumberText =
                holder.getView(R.id.hardwareSerialNumberTextView) as TextView
            textViewSerialNumberText.text = seriaNnumber
        }

        // A null fromDate becomes the epoch, Date(0), so null and an actual epoch date both give
        // compareTo equal to 0 and hide the date row. For example, fromDate = null becomes
        // Date(0), the result is 0 and the row is hidden.
        val _fromDate = fromDate ?: Date(0)

        if (_fromDate.compareTo(Date(0)) == 0) {
            val textViewFromDate = holder.getView(R.id.hardwareFromDateView) as LinearLayout
            textViewFromDate.visibility = View.GONE
        } else {
            (holder.getView(R.id.hardwareFromDateView) as LinearLayout).visibility = View.VISIBLE
            val textViewFromDateText = holder.getView(R.id.hardwareFromDateTextView) as TextView
            // fromDate cannot be null here, because a null value was replaced by Date(0) and took
            // the hiding branch above.
            textViewFromDateText.text = Dates.toDefaultMedium(fromDate!!)
        }
    }
}
