/*
 * Holds the view-type codes for the service details list, one constant per kind of row. Most codes
 * are layout resource IDs, so an adapter can use the view type directly as the layout to inflate.
 * The four extras and shop codes are the small literals 0 to 3 instead, and so do not name a
 * layout.
 */
package universal.minasidor.services.base

import universal.minasidor.R

object ServiceAdapterViewTypes {
    // service details items
    const val VIEW_TYPE_SERVICE_HEADER = R.layout.item_service_header
    const val VIEW_TYPE_SERVICE_TITLE_STATUS = R.layout.item_service_title_status
    const val VIEW_TYPE_SERVICE_SUBTITLE_STATUS = R.layout.item_service_subtitle_status
    const val VIEW_TYPE_SERVICE_TITLE = R.layout.item_service_title
    const val VIEW_TYPE_SERVICE_HEADER_TITLE = R.layout.item_service_header_title
    const val VIEW_TYPE_SERVICE_DESCRIPTION = R.layout.item_service_description
    const val VIEW_TYPE_SERVICE_BOX_PAIR = R.layout.item_service_box_pair
    const val VIEW_TYPE_SERVICE_DRIFT = R.layout.item_service_drift
    const val VIEW_TYPE_SERVICE_DATA_CONSUMPTION = R.layout.item_service_data_consumption
    const val VIEW_TYPE_SERVICE_TROUBLESHOOTING = R.layout.item_service_troubleshoting
    const val VIEW_TYPE_SERVICE_PIN_PUK = R.layout.item_service_pin_puk
    const val VIEW_TYPE_SERVICE_EXTRAS = R.layout.item_service_extras
    const val VIEW_TYPE_SUBSCRIPTION_HEADER = R.layout.item_service_subscription_header
    /**
     * These four codes are not layout IDs, so any code that inflates them must map them to a
     * layout itself. App resource IDs are large package-prefixed integers, so 0 to 3 do not clash
     * with the layout-based codes.
     */
    const val VIEW_TYPE_SERVICE_EXTRA_STATUS = 0
    const val VIEW_TYPE_SERVICE_EXTRA_ACTION = 1
    const val VIEW_TYPE_SERVICE_SHOP_INTRO = 2
    const val VIEW_TYPE_SERVICE_SHOP_ACTION = 3
    const val VIEW_TYPE_SERVICE_FAQ = R.layout.item_service_faq
    const val VIEW_TYPE_SERVICE_CANCELLATION = R.layout.item_service_cancellation
    const val VIEW_TYPE_SERVICE_HARDWARE = R.layout.item_service_hardware
    const val VIEW_TYPE_SERVICE_HARDWARE_DETAILS = R.layout.item_service_hardware_details
    const val VIEW_TYPE_SERVICE_HARDWARE_ICON = R.layout.item_service_hardware_icon
    const val VIEW_TYPE_SERVICE_WIFI_DEVICES = R.layout.item_service_wifi_devices
    const val VIEW_TYPE_SERVICE_WIFI_TROUBLESHOOTING = R.layout.item_service_wifi_troubleshooting
    const val VIEW_TYPE_SERVICE_WIFI_MAIN = R.layout.item_service_wifi_main
}
