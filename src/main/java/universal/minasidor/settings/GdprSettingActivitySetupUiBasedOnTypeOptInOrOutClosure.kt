/*
 * Chooses between the opt-in and opt-out calls from the checkbox state at the moment apply runs,
 * then syncs after the chosen call.
 */
package universal.minasidor.settings

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class GdprSettingActivitySetupUiBasedOnTypeOptInOrOutClosure(
    private val customerId: String,
    private val outer: GdprSettingActivitySetupUiBasedOnTypeSaveClickClosure
) : Function<Unit, CompletableSource> {
    override fun apply(t: Unit): CompletableSource {
        return if (outer.checkboxModel.isChecked.get()) {
            // andThen subscribes to sync only after optIn completes, so a failed call skips the
            // sync.
            outer.outer.activity.apiServices.optIn(customerId, "application/json")
                .andThen(outer.outer.activity.synchronizer.sync())
        } else {
            outer.outer.activity.apiServices.optOut(customerId, "application/json")
                .andThen(outer.outer.activity.synchronizer.sync())
        }
    }
}
