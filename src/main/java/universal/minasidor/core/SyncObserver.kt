package universal.minasidor.core

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import universal.minasidor.core.rx.models.SyncEvent

/** Refreshes the dashboard when an invoice may have been paid and tells the invoice list. */
class SyncObserver(private val synchronizer: Synchronizer, private val bus: Bus) {

    fun listenToChanges(): Disposable = bus.observe()
        .ofType(SyncEvent.Action.InvoiceStatusMayChangedEvent::class.java)
        .switchMapCompletable {
            synchronizer.dashboardSync
                .subscribeOn(Schedulers.io())
                .doOnComplete { bus.push(SyncEvent.Updated.Dashboard.DashboardUpdatedDueInvoiceChange()) }
                .onErrorComplete()
        }
        .subscribe()
}
