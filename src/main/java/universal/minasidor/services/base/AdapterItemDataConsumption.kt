/*
 * Binds one data-usage card: a DonutProgress gauge, headline and subtitle texts, and an add-data
 * mode where the user steps through the response's available top-ups. Each bind reads the response
 * and three pieces of state held on the item (add mode, top-up added, selected top-up index) and
 * then sets every view's text and visibility. The click handlers only change that state and notify
 * their listener, so the card shows the new state on its next bind. The gauge's max and progress
 * are computed from the consumption type and the selected top-up quantity.
 */
package universal.minasidor.services.base

import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import universal.minasidor.R
import universal.minasidor.api.model.DataConsumptionType
import universal.minasidor.api.responses.DataUsageResponse
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.widget.DonutProgress

/**
 * All constructor arguments are nullable; a missing response falls through to the zero or empty
 * branches below, and a missing listener just skips the callback after the state change.
 */
class AdapterItemDataConsumption(private var dataUsageResponse: DataUsageResponse? = null,
                                        private var onAddData: OnAddDataConsumptionClickListener? = null,
                                        private var onIncrease: OnIncreaseDataValueClick? = null,
                                        private var onDecrease: OnDecreaseDataValueClickListener? = null,
                                        private var onCancel: OnAddDataCancelClickListener? = null,
                                        private var onConfirm: OnConfrimAddDataListener? = null): AdapterItemAbstract() {

    override val viewType = R.layout.item_service_data_consumption
    private val TAG = "AdapterItemDataCons"
    private var isInAddMode = false
    private var isTopUpAdded = false
    /**
     * Index into availableTopups; it is kept between binds and is reset only by cancel.
     */
    private var currentlySelectedTopupIndex = 0
    private var currentlySelectedToputValue: Float = 0F
    private var topupSize: Int = 0

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        
        // Recomputed on every bind because the add and remove clamps and enabled states below
        // depend on the current list size.
        topupSize = dataUsageResponse?.availableTopups?.size ?: 0

        // The selected top-up's quantity counts only while adding. Otherwise it is 0, so the gauge
        // shows the plain current volume.
        if (topupSize > 0 && (isInAddMode || isTopUpAdded)) {
            val volume = dataUsageResponse?.availableTopups?.get(currentlySelectedTopupIndex)
            currentlySelectedToputValue = volume?.quantity() ?: 0F
        }else {
            currentlySelectedToputValue = 0F
        }

        Log.d(TAG,"currentlySelectedToputValue ${currentlySelectedToputValue}")

        val circularLayout = holder.getView(R.id.circularLayout) as DonutProgress

        val title = holder.getView(R.id.title) as TextView
        val subtitle = holder.getView(alltele.minasidor.R.id.subtitle) as TextView

        val removeButton = holder.getView(R.id.removeButton) as ImageButton
        removeButton.setOnClickListener {
            // Stops at index 0, so pressing remove at the first top-up leaves the index unchanged
            // but still notifies onDecrease.
            if (0 <= (currentlySelectedTopupIndex - 1)) {
                currentlySelectedTopupIndex--
            }
            onDecrease?.onItemClick(it)
        }

        val calculationsInfoTextView = holder.getView(R.id.calculationsInfoTextView) as TextView
        val addButton = holder.getView(R.id.addButton) as ImageButton
        // Marks a top-up as added even when the index is already at its upper bound.
        addButton.setOnClickListener {
            isTopUpAdded = true

            // Clamped below topupSize: with 3 top-ups the index goes 0, 1, 2 and then stays at 2.
            if ((currentlySelectedTopupIndex + 1) < topupSize) {
                currentlySelectedTopupIndex++
            }
            onIncrease?.onItemClick(it)
        }
        val totalInternetTextView = holder.getView(R.id.totalInternetTextView) as TextView
        val refillInfoTextView = holder.getView(R.id.refillInfoTextView) as TextView

        val priceButton = holder.getView(R.id.priceButton) as Button
        // Confirm leaves add mode but keeps the index, which is passed to the listener as the
        // chosen top-up.
        priceButton.setOnClickListener {
            isInAddMode = false
            isTopUpAdded = false
            onConfirm?.onItemClick(currentlySelectedTopupIndex)
        }
        val cancelButton = holder.getView(R.id.cancelButton) as Button
        cancelButton.setOnClickListener(){
            isTopUpAdded = false
            isInAddMode = false
            currentlySelectedTopupIndex = 0
            onCancel?.onItemClick(it)
        }

        val addDataButton = holder.getView(R.id.addDataBorder) as View
        val addDataImageView = holder.getView(R.id.imageViewAddData) as ImageView
        val addDataTextView = holder.getView(R.id.textViewAddData) as TextView
        // Only the text view is clickable. The border and image are shown or hidden with it but
        // have no listener.
        addDataTextView.setOnClickListener(){
            isInAddMode = true
            onAddData?.onItemClick(it)
        }


        var bottomText: CharSequence = ""

        // The refill countdown is built only for fixed packages that have a reset date. The format
        // string is parsed as HTML.
        if (dataUsageResponse?.resetDate != null && dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId) {

            var bottomTextValue: CharSequence? = null

            val daysUntilReset = Dates.daysDiff(dataUsageResponse?.resetDate!!)

            val nextRefillText = String.format(
                circularLayout.resources.getString(R.string.nextRefill_format),
                daysUntilReset
            )

            bottomTextValue = Html.fromHtml(nextRefillText)
            bottomText = bottomTextValue
        }

        // For counting-volume plans this price text replaces bottomText, so only one message ever
        // reaches refillInfoTextView.
        if (dataUsageResponse?.dataConsumptionType == DataConsumptionType.COUNTING_VOLUME.dataConsumptionTypeId) {
            val variablePriceText = circularLayout.resources.getString(R.string.variable_price_text)

            val variablePrice = dataUsageResponse?.variablePrice
            val transactionDate = dataUsageResponse?.transactionDate

            val priceFormat = String.format(variablePriceText, variablePrice, Dates.toDefaultMedium(transactionDate!!))

            val priceText = Html.fromHtml(priceFormat)
            bottomText = priceText
        }



        // A null type or null canTopup counts as false, so the add-data entry is hidden.
        val canTopUp = (dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId
                ?: false) && (dataUsageResponse?.canTopup ?: false)

        // Unlimited and counting plans use a 1/1 full ring. A fixed package adds the pending
        // top-up, e.g. 10 GB current + 5 GB selected = 15 GB max. Any other type gets 0.
        val maxValue = if((dataUsageResponse?.dataConsumptionType == DataConsumptionType.UNLIMITED.dataConsumptionTypeId ?: false)
            || (dataUsageResponse?.dataConsumptionType == DataConsumptionType.COUNTING_VOLUME.dataConsumptionTypeId ?: false)) {
            1F }
        else if((dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId ?: false)
        ) {
            (dataUsageResponse?.currentVolumeWithTopupsValue() ?: 0F) + currentlySelectedToputValue
        }
        else 0F
        Log.d(TAG,"dataUsageResponse?.dataConsumptionType ${dataUsageResponse?.dataConsumptionType}")
        Log.d(TAG,"dataUsageResponse?.initialVolumeValue() ${dataUsageResponse?.initialVolumeValue()}")
        Log.d(TAG,"maxValue ${maxValue}")
        Log.d(TAG,"maxValue += currentlySelectedToputValue ${maxValue}")

        // For a fixed package this is the remaining volume, e.g. 15 max - 4 used = 11 GB, so the
        // ring shows what is left rather than what was used.
        val currentValue = if((dataUsageResponse?.dataConsumptionType == DataConsumptionType.UNLIMITED.dataConsumptionTypeId ?: false)
            || (dataUsageResponse?.dataConsumptionType == DataConsumptionType.COUNTING_VOLUME.dataConsumptionTypeId ?: false)) {1F}
        else if(dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId) {
            maxValue - (dataUsageResponse?.usedVolumeValue() ?: 0F)
        }
        else 0F
        Log.d(TAG,"currentValue ${currentValue}")
        Log.d(TAG,"currentValue += currentlySelectedToputValue ${currentValue}")

        Log.d(TAG,"dataUsageResponse?.initialVolumeValue() ${dataUsageResponse?.initialVolumeValue()}")


        // Lazy, so it is evaluated only when assigned to the price button. The size check returns
        // an empty title instead of indexing past the list.
        val priceButtonTitle by lazy {
            val availableTopupsSize = dataUsageResponse?.availableTopups?.size ?: 0
            if (availableTopupsSize > currentlySelectedTopupIndex) {
                String.format(circularLayout.resources.getString(R.string.add_topup_button_title), dataUsageResponse?.availableTopups?.get(currentlySelectedTopupIndex)?.price)
            } else ""

        }

        // Non-empty only for fixed packages; it is shown only while in add mode.
        val totalInternetTxt = if(dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId) {
                circularLayout.resources.getString(R.string.total_internet_text)
            } else ""

        // Fallback text, replaced by one of the branches below.
        var dataText = "0.0 GB"

        if (dataUsageResponse?.dataConsumptionType == DataConsumptionType.UNLIMITED.dataConsumptionTypeId) {
            dataText = circularLayout.resources.getString(R.string.unlimited_data)
        } else if (dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId) {
            // Uses the default locale, so the decimal separator can differ, e.g. "11.0 GB" or
            // "11,0 GB".
            dataText = String.format("%.1f GB", currentValue)
        } else if ((dataUsageResponse?.dataConsumptionType == DataConsumptionType.COUNTING_VOLUME.dataConsumptionTypeId) || (dataUsageResponse?.dataConsumptionType == DataConsumptionType.VARIABLE_PRICE.dataConsumptionTypeId)) {
            // Counting and variable-price plans show the server's used-volume string unformatted.
            dataText = dataUsageResponse?.usedVolume ?: "0.0 GB"
        } else if (dataUsageResponse?.dataConsumptionType == DataConsumptionType.UNKNOWN.dataConsumptionTypeId) {
            dataText = circularLayout.resources.getString(R.string.unknown)
        } else {
            dataText = ""
        }

        var bottomSubText = ""
        // Shows the gauge's max, e.g. "of 15.0 GB" while a 5 GB top-up is pending.
        if (dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId){
            bottomSubText = String.format("of %.1f GB", maxValue)
        }

        // The add-data entry appears only outside add mode and only when canTopUp is true.
        addDataButton.isVisible = if (isInAddMode || !canTopUp) {
            false
        } else true
        addDataImageView.isVisible = if (isInAddMode || !canTopUp) {
            false
        } else true
        addDataTextView.isVisible = if (isInAddMode || !canTopUp) {
            false
        } else true
        // Price, cancel, stepper and calculation info appear only in add mode, the reverse of the
        // add-data entry.
        priceButton.isVisible = if (isInAddMode) {
            true
        } else false
        cancelButton.isVisible = if (isInAddMode) {
            true
        } else false
        addButton.isVisible = if (isInAddMode) {
            true
        } else false
        calculationsInfoTextView.isVisible = if (isInAddMode) {
            true
        } else false

        calculationsInfoTextView.text = String.format(
            calculationsInfoTextView.context.getString(R.string.calculations_string_format),
            currentlySelectedToputValue)

        removeButton.isVisible = if (isInAddMode) {
            true
        } else false

        // These mirror the click clamps: with 3 top-ups, index 2 disables add and index 0 disables
        // remove.
        addButton.isEnabled = (currentlySelectedTopupIndex + 1) < topupSize
        removeButton.isEnabled = currentlySelectedTopupIndex > 0

        title.text = dataText

        subtitle.isVisible = if (dataUsageResponse?.dataConsumptionType == DataConsumptionType.FIXED_PACKAGE.dataConsumptionTypeId) {
            true
        } else false
        subtitle.text = bottomSubText

        totalInternetTextView.isVisible = if (isInAddMode && totalInternetTxt.isNotEmpty()) {
            true
        } else false
        totalInternetTextView.text = totalInternetTxt

        // Refill or price info is hidden in add mode, when the total-internet text takes its
        // place.
        refillInfoTextView.isVisible =
            if (!isInAddMode && bottomText.isNotEmpty()) {
                true
            } else false
        refillInfoTextView.text = bottomText

        priceButton.text = priceButtonTitle
        cancelButton.text = holder.itemView.context.getString(R.string.CancelLabel)

        // Max is set before progress so the progress is measured against the updated max.
        circularLayout.max = maxValue
        circularLayout.progress = currentValue
    }
}
