/*
 * Opens a dashboard promotion's URL through an ACTION_VIEW intent started from the given dashboard
 * activity, so the system picks the app that handles it.
 */
package universal.minasidor.dashboard

import android.content.Intent
import android.net.Uri

import universal.minasidor.api.model.PromotionDashboard

internal class DashboardActivitySetupBaseUiOpenPromotionClosure(
    private val promotion: PromotionDashboard,
    private val activity: DashboardActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(promotion.url)
        activity.startActivity(intent)
    }
}
