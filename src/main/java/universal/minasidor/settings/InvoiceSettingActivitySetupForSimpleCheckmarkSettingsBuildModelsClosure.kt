/*
 * Adds one checkmark text row per item to the controller. Each row's list index is its Epoxy id,
 * so ids run from 0 to size minus 1 and follow position rather than the item itself.
 */
package universal.minasidor.settings

import com.airbnb.epoxy.EpoxyController
import universal.minasidor.TextWithCheckmarkBindingModel_
import universal.minasidor.core.databinding.models.TextViewWithCheckMark

internal class InvoiceSettingActivitySetupForSimpleCheckmarkSettingsBuildModelsClosure(private val items: List<TextViewWithCheckMark>) : Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        items.forEachIndexed { i: Int, mark: TextViewWithCheckMark ->
            TextWithCheckmarkBindingModel_()
                .id(i)
                .model(mark)
                .addTo(controller)
        }
    }
}
