/*
 * A Consumer of Unit whose accept ignores every emission.
 */
package universal.minasidor.dashboard

import io.reactivex.functions.Consumer

import kotlin.Unit

internal object DashboardActivityRefreshDashboardClosure : Consumer<Unit> {
    override fun accept(unit: Unit) {
    }
}
