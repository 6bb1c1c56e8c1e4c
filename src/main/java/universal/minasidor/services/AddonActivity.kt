/*
 * Service screen whose header getters all return -1 instead of a resource id and which supplies no
 * list items.
 */
package universal.minasidor.services

import io.reactivex.Observable
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.services.base.BaseServiceActivity

class AddonActivity : BaseServiceActivity() {

    override fun getHeaderTitle(): Int {
        return -1
    }

    override fun getHeaderLottieAnimation(): Int {
        return -1
    }

    override fun getHeaderIcon(): Int {
        return -1
    }

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        // Observable.just emits this empty list once and then completes.
        return Observable.just<List<AdapterItemAbstract>>(listOf())
    }
}
