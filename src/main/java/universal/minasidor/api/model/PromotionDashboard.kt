/*
 * Plain holder for a dashboard promotion's id, texts and two links.
 */
package universal.minasidor.api.model

data class PromotionDashboard(
        val promotionId: Int,
        val title: String,
        val desc: String,
        val url: String,
        val imageUrl: String
)
