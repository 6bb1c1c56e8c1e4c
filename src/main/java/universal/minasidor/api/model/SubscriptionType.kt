/*
 * An enum of the service categories shown to the user. Each category carries a string resource, a
 * flag for whether it has extra services, an icon theme attribute, and the subtypes it groups.
 */
package universal.minasidor.api.model

import universal.minasidor.R

/**
 * `bigIconResId` holds `R.attr` ids, so it must be resolved through the theme rather than used as
 * a drawable id. `hasExtraServices` is true only for `PHONE` and `MOBILE`.
 */
enum class SubscriptionType(
        val localizedString: Int,
        val hasExtraServices: Boolean,
        val bigIconResId: Int,
        val subtypes: Array<SubscriptionSubType>
) {
    BROADBAND(
            R.string.service_broadband, false, R.attr.ic_services_broadband_big,
            arrayOf(SubscriptionSubType.FIBER, SubscriptionSubType.ADSL, SubscriptionSubType.MOBILE_BROADBAND)
    ),
    PHONE(
            R.string.service_phone, true, R.attr.ic_services_telephony_big,
            arrayOf(SubscriptionSubType.VOIP, SubscriptionSubType.FIXED_PHONES)
    ),
    MOBILE(
            R.string.service_mobile, true, R.attr.ic_services_mobile_big,
            arrayOf(SubscriptionSubType.MOBILE)
    ),
    TV(
            R.string.service_tv, false, R.attr.ic_services_tv_big,
            arrayOf(SubscriptionSubType.TV)
    ),
    EXTRA_SERVICES(
            R.string.service_extra_services, false, R.attr.ic_services_extra_big,
            arrayOf(SubscriptionSubType.ANTIVIRUS, SubscriptionSubType.VPN)
    ),
    HARDWARE(
            R.string.service_hardware, false, R.attr.ic_services_hardware_big,
            arrayOf(SubscriptionSubType.HARDWARE)
    ),
    WIFI(
            R.string.service_wifi, false, R.attr.ic_services_wifi_big,
            arrayOf(SubscriptionSubType.WIFI)
    );

    companion object {
        /**
         * Returns the categories in declaration order. A new constant must also be added to this
         * list, or callers of `asList` will not see it.
         */
        fun asList(): List<SubscriptionType> {
            return listOf(BROADBAND, PHONE, MOBILE, TV, EXTRA_SERVICES, HARDWARE, WIFI)
        }
    }
}
