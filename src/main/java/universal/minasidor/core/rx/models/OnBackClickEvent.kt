/*
 * Stateless singleton UI event that stands for a back click.
 */
package universal.minasidor.core.rx.models

object OnBackClickEvent: UiEvent
