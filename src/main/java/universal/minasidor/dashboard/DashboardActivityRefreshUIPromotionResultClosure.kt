/*
 * Rx predicate that passes only activity results carrying DashboardActivity's REQUEST_PROMOTION
 * request code.
 */
package universal.minasidor.dashboard

import io.reactivex.functions.Predicate

import universal.minasidor.core.rx.models.ActivityResult

internal object DashboardActivityRefreshUIPromotionResultClosure : Predicate<ActivityResult> {
    override fun test(result: ActivityResult): Boolean = result.requestCode == DashboardActivity.REQUEST_PROMOTION
}
