package universal.minasidor.core.rx.models

/**
 * Stateless singleton event for a click on a dialog's negative button.
 */
object DialogNegativeClick : DialogClickEvent()
