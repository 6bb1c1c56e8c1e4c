/*
 * Works as a mapping step for a service status model. It rebuilds the epoxy RecyclerView's models
 * with a status row. When the service is inactive, it also adds a read more button that opens the
 * model's description URL. It always returns true, so downstream gets a constant once the view is
 * updated.
 */
package universal.minasidor.settings

import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.functions.Function
import universal.minasidor.ActionButtonBindingModel_
import universal.minasidor.R
import universal.minasidor.ServicesStatusBindingModel_
import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.databinding.models.ActionButtonModel
import universal.minasidor.core.databinding.models.ServiceStatusModel
import universal.minasidor.core.helpers.openUrl

internal class InvoiceSettingActivitySetupForServiceStatusSettingsClosure(
    private val activity: InvoiceSettingActivity
) : Function<ServiceStatusModel, Boolean> {
    override fun apply(it: ServiceStatusModel): Boolean {
        activity.findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels {
            ServicesStatusBindingModel_()
                .id(0L)
                .model(it)
                .addTo(this)

            // isActive is read with !!, so a null value throws here instead of hiding or showing
            // the button.
            if (!it.isActive.get()!!) {
                ActionButtonBindingModel_()
                    .id(1L)
                    .model(ActionButtonModel(activity.getString(R.string.button_read_more)))
                    .listener(object : ActionButtonClickListener {
                        override fun onActionButtonClick() {
                            // The URL is read when the button is clicked, not when the row is
                            // built, and a null URL throws.
                            activity.openUrl(it.descriptionUrl.get()!!)
                        }
                    })
                    .addTo(this)
            }
        }
        return true
    }
}
