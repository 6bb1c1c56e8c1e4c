package universal.minasidor.core.rx.models

/**
 * Stateless singleton event for a click on a dialog's neutral button.
 */
object DialogNeutralClick : DialogClickEvent()
