/*
 * Sealed base for dialog button click events, so a when over them can be exhaustive.
 */
package universal.minasidor.core.rx.models

sealed class DialogClickEvent: UiEvent
