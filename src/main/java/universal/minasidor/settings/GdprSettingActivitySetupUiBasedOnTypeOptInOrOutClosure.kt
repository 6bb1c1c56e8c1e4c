package universal.minasidor.settings

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class GdprSettingActivitySetupUiBasedOnTypeSpecialInlinedLetLambda1x1x1(
    private val customerId: String,
    private val outer: GdprSettingActivitySetupUiBasedOnTypeSpecialInlinedLetLambda1
) : Function<Unit, CompletableSource> {
    override fun apply(t: Unit): CompletableSource {
        return if (outer.checkboxModel.isChecked.get()) {
            outer.outer.activity.apiServices.optIn(customerId, "application/json")
                .andThen(outer.outer.activity.synchronizer.sync())
        } else {
            outer.outer.activity.apiServices.optOut(customerId, "application/json")
                .andThen(outer.outer.activity.synchronizer.sync())
        }
    }
}
