package universal.minasidor.core

import io.reactivex.Completable

import universal.minasidor.api.ApiServices
import universal.minasidor.common.AlertsStateHolder
import universal.minasidor.core.cache.CacheModels
import universal.minasidor.core.rx.models.SyncEvent

/** Fetches the dashboard (and the contact types) into the model cache. */
class Synchronizer(private val apiServices: ApiServices, private val models: CacheModels) {

    val dashboardSync: Completable
        get() = apiServices.getDashboard()
            .doOnSuccess {
                models.cacheDashboardResponse(it)
                AlertsStateHolder.updateFromModel(it)
                Bus.push(SyncEvent.Updated.Dashboard.DashboardUpdated())
            }
            .ignoreElement()

    fun sync(): Completable = dashboardSync
        .andThen(apiServices.getContactTypes().doOnSuccess { models.cacheContactTypes(it) }.ignoreElement())
}
