/*
 * Fixed English labels for three WiFi menu entries, held as string constants.
 */
package universal.minasidor.services.base

object WiFiMenuType {
    const val NETWORK_INFO = "Network information"
    const val WIFI_SETTINGS = "WiFi settings"
    const val ROUTER_INFO = "Router info"
}
