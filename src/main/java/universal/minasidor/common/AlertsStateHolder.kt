/*
 * Holds one shared set of badge counts, overwrites it from each dashboard response and pushes a
 * change event on the Bus.
 */
package universal.minasidor.common

import universal.minasidor.api.responses.DashboardResponse
import universal.minasidor.core.Bus

object AlertsStateHolder {

    class Alerts(

        var inboxUnreadCount: Int = 0,
        var invoicesBadgeCount: Int = 0,
        var ordersInProgressCount: Int = 0

    ) {
        /**
         * True if any of the three counts is above zero.
         */
        fun hasAnyAlert(): Boolean {
            return hasInboxAlert() || hasInvoiceAlert() || hasOrdersAlert()
        }

        fun hasInboxAlert(): Boolean {
            return inboxUnreadCount > 0
        }

        fun hasInvoiceAlert(): Boolean {
            return invoicesBadgeCount > 0
        }

        fun hasOrdersAlert(): Boolean {
            return ordersInProgressCount > 0
        }
    }

    val alerts = Alerts()

    fun updateFromModel(dashboardResponse: DashboardResponse) {
        alerts.run {
            inboxUnreadCount = dashboardResponse.countOfUnseenMessages
            ordersInProgressCount = dashboardResponse.countOfOrdersInProgress
            invoicesBadgeCount = dashboardResponse.subscriptionSummaryInfoData.unpaidInvoiceCount
        }

        // The event carries the same shared Alerts instance, not a copy, so later updates also
        // change what earlier receivers hold.
        Bus.push(AlertsCountChanged(alerts))
    }

    data class AlertsCountChanged(val alerts: Alerts)
}
