/*
 * Open UI event that carries only an Int id.
 */
package universal.minasidor.core.rx.models

open class ViewClickEvent(val id: Int) : UiEvent
