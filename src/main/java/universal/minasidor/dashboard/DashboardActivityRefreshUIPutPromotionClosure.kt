/*
 * Puts a fullscreen promotion into an Intent under the key FullScreenPromotionActivity reads in
 * onCreate.
 */
package universal.minasidor.dashboard

import android.content.Intent

import universal.minasidor.api.model.PromotionFullscreen

internal class DashboardActivityRefreshUIPutPromotionClosure(private val promotion: PromotionFullscreen) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra(FullScreenPromotionActivity.EXTRA_PROMOTION, promotion)
    }

}
