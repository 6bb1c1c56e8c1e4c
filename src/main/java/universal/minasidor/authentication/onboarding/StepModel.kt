/*
 * Describes one page transition: target page, text resources, animation segment and playback
 * direction.
 */
package universal.minasidor.authentication.onboarding

data class StepModel(
        val direction: Float,
        val page: Int,
        val minProgress: Float,
        val maxProgress: Float,
        val titleResId: Int,
        val contentResId: Int
)
