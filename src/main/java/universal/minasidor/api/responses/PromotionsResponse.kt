/*
 * Holds two promotion arrays, and because they are arrays, the generated equals and hashCode
 * compare them by reference, not content.
 */
package universal.minasidor.api.responses

import universal.minasidor.api.model.PromotionDashboard
import universal.minasidor.api.model.PromotionFullscreen

data class PromotionsResponse(
        val fullscreenPromotions: Array<PromotionFullscreen>,
        val dashboardPromotions: Array<PromotionDashboard>
)
