/*
 * Binds a subscription summary row: a themed icon, a label, an optional title, the activation
 * date, the price and a campaign/full-price line. Every text goes through setField, which hides
 * the view when its text is empty, so callers can pass empty strings to drop fields. The title is
 * also dropped when it equals the label.
 */
package universal.minasidor.services.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.core.helpers.attrToResId

class AdapterItemSubscriptionHeader(
    private val iconAttrId: Int,
    private val label: String,
    private val title: String,
    private val activationDate: String,
    private val price: String,
    private val campaignDateAndFullPrice: String,
) : AdapterItemAbstract() {

    override val viewType: Int = R.layout.item_service_subscription_header

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        with(holder) {
            (getView(alltele.minasidor.R.id.imageViewIcon) as ImageView).apply {
                // iconAttrId is resolved through attrToResId with the view's context, and the
                // result is then used as the image resource.
                setImageResource(this.context.attrToResId(iconAttrId))
            }
            setField(R.id.textViewLabel, label)
            // A title that only repeats the label is hidden
            if (label == title) {
                // Passing empty text makes setField hide the title. For example, label and title
                // both "Bredband" leave only the label visible.
                setField(alltele.minasidor.R.id.textViewTitle, "")
            } else {
                setField(alltele.minasidor.R.id.textViewTitle, title)
            }
            setField(R.id.textViewActivationDate, activationDate)
            setField(R.id.textViewPrice, price)
            setField(R.id.textViewFullPriceAfterCampaign, campaignDateAndFullPrice)
        }
    }

    // Empty text hides the field instead of showing a blank line
    private fun BaseViewHolder.setField(id: Int, text: String) {
        with(getView(id) as TextView) {
            if (text.isEmpty()) {
                visibility = View.GONE
            } else {
                // VISIBLE is set again here because a holder bound earlier with empty text would
                // otherwise keep the field hidden.
                visibility = View.VISIBLE
                setText(text)
            }
        }
    }
}
