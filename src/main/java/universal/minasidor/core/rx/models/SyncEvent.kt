/*
 * Nested sealed hierarchies group sync actions, such as an invoice whose status may have changed,
 * and dashboard update notices; none of them extends the outer SyncEvent.
 */
package universal.minasidor.core.rx.models

sealed class SyncEvent {
    sealed class Action {
        class InvoiceStatusMayChangedEvent(val invoiceNumber: String) : Action()
    }
    sealed class Updated {
        sealed class Dashboard {
            class DashboardUpdatedDueInvoiceChange() : Dashboard()
            class DashboardUpdated : Dashboard()
        }


    }
}
