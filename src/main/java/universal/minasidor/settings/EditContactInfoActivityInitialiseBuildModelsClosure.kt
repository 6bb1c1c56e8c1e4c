/*
 * Fills an Epoxy controller with the contact form: a contact-type model first (a spinner bound to
 * contactTypePicker in add mode, otherwise an edit-text model holding contactTypeStatic), then the
 * firstRow edit text. One counter supplies every model id and is also handed to the spinner's bind
 * closure.
 */
package universal.minasidor.settings

import android.view.View
import com.airbnb.epoxy.EpoxyController
import java.util.concurrent.atomic.AtomicReference
import universal.minasidor.EditTextBindingModel_
import universal.minasidor.R
import universal.minasidor.SpinnerBindingModel_

internal class EditContactInfoActivityInitialiseBuildModelsClosure(val activity: EditContactInfoActivity) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // Running counter used as the id of each added model
        val index = AtomicReference<Int?>(0)

        if (activity.isAddMode) {
            SpinnerBindingModel_().apply {
                // getAndSet returns the old value and stores the incremented one, so the type
                // model gets id 0 and firstRow gets id 1 in either mode.
                id(index.getAndSet(index.get()!! + 1)!!)
                model(activity.contactTypePicker)
                onBind(EditContactInfoActivityInitialiseContactTypeListenerClosure(this@EditContactInfoActivityInitialiseBuildModelsClosure, index))
                // Detaches activity.onContactTypeChange from the selected position when the
                // spinner view is unbound.
                onUnbind { model, _ -> model.model().selectedItemPosition.removeOnPropertyChangedCallback(activity.onContactTypeChange) }
            }.addTo(controller)
        } else {
            EditTextBindingModel_().apply {
                id(index.getAndSet(index.get()!! + 1)!!)
                model(activity.contactTypeStatic)
            }.addTo(controller)
        }

        EditTextBindingModel_().apply {
            id(index.getAndSet(index.get()!! + 1)!!)
            model(activity.firstRow)
            // Each bind gives keyboard focus to the row's editText.
            onBind { _, holder, _ -> holder.dataBinding.root.findViewById<View>(R.id.editText).requestFocus() }
        }.addTo(controller)
    }
}
