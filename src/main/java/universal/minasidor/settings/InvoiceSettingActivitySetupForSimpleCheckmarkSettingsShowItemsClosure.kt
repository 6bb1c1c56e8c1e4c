/*
 * Takes a list of checkmark row models and shows them in the activity. It hides the activity's
 * loader, then rebuilds the epoxy list from the models. It also pairs the same models with a
 * single-check controller whose change callback receives this closure.
 */
package universal.minasidor.settings

import com.airbnb.epoxy.EpoxyRecyclerView

import io.reactivex.functions.Consumer

import universal.minasidor.R
import universal.minasidor.core.databinding.CheckmarkListController
import universal.minasidor.core.databinding.models.TextViewWithCheckMark

internal class InvoiceSettingActivitySetupForSimpleCheckmarkSettingsShowItemsClosure(
        override val activity: InvoiceSettingActivity
) : Consumer<List<TextViewWithCheckMark>>, SimpleCheckmarkSetup {

    override fun accept(models: List<TextViewWithCheckMark>) {
        // The loader is hidden before the models are set, so the rows take the spinner's place
        // once the list arrives.
        activity.hideLoader()
        activity.findViewById<EpoxyRecyclerView>(R.id.epoxy)
            .withModels(InvoiceSettingActivitySetupForSimpleCheckmarkSettingsBuildModelsClosure(models))
        CheckmarkListController(models, CheckmarkListController.Mode.SINGLE_CHECK, InvoiceSettingActivitySetupForSimpleCheckmarkSettingsChangeSettingClosure(this))
    }

}
