/*
 * Lists the kinds of subscribed service, each bundling a label string resource, a theme attribute
 * for its large icon, two feature flags and a link-key string resource. The flags mark which types
 * have extra services (the two telephony types and the two mobile types) and which track data
 * consumption (only MOBILE_BROADBAND and MOBILE).
 */
package universal.minasidor.api.model

import universal.minasidor.R

enum class SubscriptionSubType(val localizedString: Int, val bigIconResId: Int, val hasExtraServices: Boolean, val hasDataConsumption : Boolean, val linkKey: Int) {
    /**
     * Icons are theme attribute IDs rather than drawable IDs, so they have to be resolved against
     * the current theme before use. Several types share one icon; for example, TABREPLACE and
     * IDTHEFT reuse the telephony icon.
     */
    VOIP(R.string.service_telephonyBroadband, R.attr.ic_services_telephony_big, true, false, R.string.service_linkKeyVoip),
    FIXED_PHONES(R.string.service_telephonyFixed, R.attr.ic_services_telephony_big, true, false, R.string.service_linkKeyFixedPhones),

    FIBER(R.string.service_broadbandViaFiber, R.attr.ic_services_broadband_big, false, false, R.string.service_linkKeyFiber),
    ADSL(R.string.service_broadbandViaAdsl, R.attr.ic_services_broadband_big, false, false, R.string.service_linkKeyAdsl),

    MOBILE_BROADBAND(R.string.service_broadbandMobile, R.attr.ic_services_broadband_big, true, true, R.string.service_linkKeyMobileBroadband),
    MOBILE(R.string.service_mobile, R.attr.ic_services_mobile_big, true, true, R.string.service_linkKeyMobile),

    TV(R.string.service_tv, R.attr.ic_services_tv_big, false, false, R.string.service_linkKeyTv),

    ANTIVIRUS(R.string.service_antivirus, R.attr.ic_services_extra_big, false, false, R.string.service_linkKeyAntivirus),
    VPN(R.string.service_extraServicesVPN, R.attr.ic_services_extra_big, false, false, R.string.service_linkKeyVpn),

    HARDWARE(R.string.service_hardware, R.attr.ic_services_hardware_big, false, false, R.string.service_linkKeyHardware),
    TABREPLACE(R.string.service_tabreplace, R.attr.ic_services_telephony_big, false, false, R.string.service_linkKeyTabreplace),
    IDTHEFT(R.string.service_idtheft, R.attr.ic_services_telephony_big, false, false, R.string.service_linkKeyIdtheft),

    WIFI(R.string.service_wifi, R.attr.ic_services_wifi_big, false, false, R.string.service_wifi);

    companion object {
        /**
         * Returns 12 of the 13 constants in declaration order and leaves out WIFI, so code that
         * iterates this list never sees WIFI, while values() would include it.
         */
        fun asList(): List<SubscriptionSubType> = listOf(VOIP, FIXED_PHONES, FIBER, ADSL, MOBILE_BROADBAND, MOBILE, TV, ANTIVIRUS, VPN, HARDWARE, TABREPLACE, IDTHEFT)
    }
}
