/*
 * Adds a small builder-style helper to EpoxyController for each generated binding model. Each
 * helper creates a fresh model instance and runs the caller's lambda on it to set its fields. It
 * then registers the model with the controller it was called on. This lets a controller's
 * model-building code list rows as nested blocks instead of constructing and adding each model by
 * hand. Because each helper adds a new model, the order of calls decides the order in which the
 * rows appear.
 */
package universal.minasidor

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.contactInfoMissing(modelInitializer: ContactInfoMissingBindingModelBuilder.() -> Unit) {
    // `apply` runs the lambda on the new model and returns that same model, so `addTo` receives it
    // already configured. Settings belong inside the lambda, since Epoxy does not allow a model to
    // be changed after it has been added.
    ContactInfoMissingBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.actionButton(modelInitializer: ActionButtonBindingModelBuilder.() -> Unit) {
    ActionButtonBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.editText(modelInitializer: EditTextBindingModelBuilder.() -> Unit) {
    EditTextBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.password(modelInitializer: PasswordBindingModelBuilder.() -> Unit) {
    PasswordBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.invoiceSettingsRow(modelInitializer: InvoiceSettingsRowBindingModelBuilder.() -> Unit) {
    InvoiceSettingsRowBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.cardInfoBox(modelInitializer: CardInfoBoxBindingModelBuilder.() -> Unit) {
    CardInfoBoxBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.gdprSettingsRow(modelInitializer: GdprSettingsRowBindingModelBuilder.() -> Unit) {
    GdprSettingsRowBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.notificationListItem(modelInitializer: NotificationListItemBindingModelBuilder.() -> Unit) {
    NotificationListItemBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.servicesStatus(modelInitializer: ServicesStatusBindingModelBuilder.() -> Unit) {
    ServicesStatusBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.checkbox(modelInitializer: CheckboxBindingModelBuilder.() -> Unit) {
    CheckboxBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.spinner(modelInitializer: SpinnerBindingModelBuilder.() -> Unit) {
    SpinnerBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.text(modelInitializer: TextBindingModelBuilder.() -> Unit) {
    TextBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.textWithCheckmark(modelInitializer: TextWithCheckmarkBindingModelBuilder.() -> Unit) {
    TextWithCheckmarkBindingModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.contactInfo(modelInitializer: ContactInfoBindingModelBuilder.() -> Unit) {
  ContactInfoBindingModel_().apply(modelInitializer).addTo(this)
}

/**
 * Each call adds one more model, so calling a helper twice produces two rows; the lambda is where
 * anything that tells them apart must be set.
 */
fun EpoxyController.profileImage(modelInitializer: ProfileImageBindingModelBuilder.() -> Unit) {
    ProfileImageBindingModel_().apply(modelInitializer).addTo(this)
}
