/*
 * Runs one full sync into a model cache built directly over the Model preferences. It then reads
 * the result through a new cache instance, which proves the data was persisted and not only held
 * in memory. The app bus is observed from before the sync, so both the alert-count event and the
 * dashboard-updated event are caught. After clear, a later instance must find nothing.
 */
package universal.minasidor.core

import android.content.Context.MODE_PRIVATE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.api.RetrofitClient
import universal.minasidor.common.AlertsStateHolder
import universal.minasidor.core.cache.CacheModels
import universal.minasidor.core.rx.models.SyncEvent

@RunWith(AppTestRunner::class)
class SynchronizerTest : AppTest() {

    @Test
    fun syncFillsTheDashboardCacheAndPushesTheAlertCounts() {
        loggedIn()
        // Subscribing before sync starts means no event emitted during it is missed.
        val events = Bus.observe().test()

        // the model cache as Reservoir builds it over this app's preferences
        val preferences = app.getSharedPreferences("Model", MODE_PRIVATE)
        Synchronizer(RetrofitClient.apiServices, CacheModels(preferences, RetrofitClient.buildGson())).sync().blockingAwait()

        // read back as after a restart: a new cache over the same preferences
        val models = CacheModels(preferences, RetrofitClient.buildGson())
        val dashboard = models.dashboardResponse!!
        assertEquals("Anna", dashboard.customerDetails.firstName)
        assertEquals(1, dashboard.subscriptionSummaryInfoData.unpaidInvoiceCount)
        assertEquals(listOf(3 to "email", 4 to "phone", 5 to "mobil"), models.contactTypes!!.map { it.contactTypeId to it.key })

        // single requires exactly one alert-count event from one sync.
        val alerts = events.values().filterIsInstance<AlertsStateHolder.AlertsCountChanged>().single().alerts
        // In order: unread inbox messages, the invoice badge and orders in progress.
        assertEquals(listOf(4, 1, 1), listOf(alerts.inboxUnreadCount, alerts.invoicesBadgeCount, alerts.ordersInProgressCount))
        assertTrue(events.values().any { it is SyncEvent.Updated.Dashboard.DashboardUpdated })
        events.dispose()

        models.clear()
        // The check uses a fresh instance, so clear must have removed the stored value and not
        // just an in-memory copy.
        assertNull(CacheModels(preferences, RetrofitClient.buildGson()).dashboardResponse)
    }
}
