/*
 * Creates the view holders for every row of the service screens and records, for each row layout,
 * which child views its binding code will look up. A view type is a layout resource id: the base
 * adapter creates the holder, and this class then calls setViewReference once for each child id
 * listed for that layout. Several layouts share ids such as textViewTitle, and the drift and FAQ
 * rows both register only layout_faq. A view type with no branch below gets the base holder with
 * no extra references.
 */
package universal.minasidor.services.base

import android.view.ViewGroup

import universal.minasidor.R
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.MultiViewTypeBaseAdapter

class BaseServiceAdapter : MultiViewTypeBaseAdapter() {


    /**
     * The base class inflates and builds the holder first; references can only be registered on a
     * holder that already exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        // The when has no else, so a layout not listed here still returns its holder unchanged.
        when (viewType) {

            // Drift rows register the same single id as the FAQ row at the bottom.
            R.layout.item_service_drift -> vh.setViewReference(R.id.layout_faq)

            // Registers two value text views, one for PIN and one for PUK.
            R.layout.item_service_pin_puk -> {
                vh.setViewReference(R.id.textViewPinValue)
                vh.setViewReference(R.id.textViewPukValue)
            }

            // The icon header registers an image and a title, while the title-only header below
            // registers just textViewTitle.
            R.layout.item_service_header -> {
                vh.setViewReference(R.id.imageViewIcon)
                vh.setViewReference(R.id.textViewTitle)
            }

            R.layout.item_service_header_title -> vh.setViewReference(R.id.textViewTitle)

            R.layout.item_service_subtitle_status -> {
                vh.setViewReference(R.id.textViewTitle)
                vh.setViewReference(R.id.textViewSubtitle)
            }

            // The title and status text are registered together with a status image.
            R.layout.item_service_title_status -> {
                vh.setViewReference(R.id.textViewTitle)
                vh.setViewReference(R.id.textViewStatus)
                vh.setViewReference(R.id.imageViewStatus)
            }
            R.layout.item_service_title -> {
                vh.setViewReference(R.id.textViewTitle)
            }

            R.layout.item_service_description -> {
                vh.setViewReference(R.id.textViewDescription)
            }
            R.layout.item_service_cancellation -> {
                vh.setViewReference(R.id.layout_cancellation)
            }
            // The subscription header registers six views, from the icon through the price shown
            // after the campaign.
            R.layout.item_service_subscription_header -> {
                vh.setViewReference(R.id.imageViewIcon)
                vh.setViewReference(R.id.textViewLabel)
                vh.setViewReference(R.id.textViewTitle)
                vh.setViewReference(R.id.textViewActivationDate)
                vh.setViewReference(R.id.textViewPrice)
                vh.setViewReference(R.id.textViewFullPriceAfterCampaign)
            }

            // Each of the four hardware fields registers a container view and its text view:
            // MAC/IMEI, Kolliid, serial number and from-date.
            R.layout.item_service_hardware_details -> {
                vh.setViewReference(R.id.hardwareMacImeiView)
                vh.setViewReference(R.id.hardwareMacImeiTextView)
                vh.setViewReference(R.id.hardwareKolliidView)
                vh.setViewReference(R.id.hardwareKolliidTextView)
                vh.setViewReference(R.id.hardwareSerialNumberView)
                vh.setViewReference(R.id.hardwareSerialNumberTextView)
                vh.setViewReference(R.id.hardwareFromDateView)
                vh.setViewReference(R.id.hardwareFromDateTextView)
            }

            // The icon variant registers a title and image, and item_service_hardware below adds
            // textViewStatus to the same two.
            R.layout.item_service_hardware_icon -> {
                vh.setViewReference(R.id.textViewTitle)
                vh.setViewReference(R.id.imageViewHardware)
            }

            R.layout.item_service_hardware -> {
                vh.setViewReference(R.id.textViewTitle)
                vh.setViewReference(R.id.imageViewHardware)
                vh.setViewReference(R.id.textViewStatus)
            }

            // A pair row registers a start box and an end box.
            R.layout.item_service_box_pair -> {
                vh.setViewReference(R.id.serviceBoxStart)
                vh.setViewReference(R.id.serviceBoxEnd)
            }

            R.layout.item_service_extras -> {
                vh.setViewReference(R.id.textViewExtraServiceTitle)
            }

            // The Wi-Fi main row registers a status image, a title and a subtitle.
            R.layout.item_service_wifi_main -> {
                vh.setViewReference(R.id.imageViewStatus)
                vh.setViewReference(R.id.textViewWifiTitle)
                vh.setViewReference(R.id.textViewWifiSubtitle)
            }

            // The device row registers a count, a title and an arrow image.
            R.layout.item_service_wifi_devices -> {
                vh.setViewReference(R.id.textViewCount)
                vh.setViewReference(R.id.textViewTitle)
                vh.setViewReference(R.id.imageViewArrow)
            }

            // The largest layout registers 13 ids, covering the circular layout, title texts, the
            // add and remove buttons, info texts, the price and cancel buttons, and the add-data
            // border, image and text.
            R.layout.item_service_data_consumption -> {
                vh.setViewReference(R.id.circularLayout)
                vh.setViewReference(R.id.title)
                vh.setViewReference(R.id.subtitle)
                vh.setViewReference(R.id.removeButton)
                vh.setViewReference(R.id.calculationsInfoTextView)
                vh.setViewReference(R.id.addButton)
                vh.setViewReference(R.id.totalInternetTextView)
                vh.setViewReference(R.id.refillInfoTextView)
                vh.setViewReference(R.id.priceButton)
                vh.setViewReference(R.id.cancelButton)
                vh.setViewReference(R.id.addDataBorder)
                vh.setViewReference(R.id.imageViewAddData)
                vh.setViewReference(R.id.textViewAddData)
            }

            R.layout.item_service_faq -> {
                vh.setViewReference(R.id.layout_faq)
            }
        }
        // The same holder the base class returned, now carrying the references registered above.
        return vh
    }

}
