/*
 * Epoxy bind listener for the contact type spinner: when the spinner model is bound, it attaches
 * the activity's onContactTypeChange to the selected position, so picking a type updates the
 * activity's key and input row.
 */
package universal.minasidor.settings

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import java.util.concurrent.atomic.AtomicReference
import universal.minasidor.SpinnerBindingModel_

internal class EditContactInfoActivityInitialiseContactTypeListenerClosure(
        private val closure: EditContactInfoActivityInitialiseBuildModelsClosure, private val index: AtomicReference<Int?>) :
        OnModelBoundListener<SpinnerBindingModel_, DataBindingHolder> {

    override fun onModelBound(model: SpinnerBindingModel_, holder: DataBindingHolder, position: Int) {
        model.model().selectedItemPosition.addOnPropertyChangedCallback(closure.activity.onContactTypeChange)
    }
}
