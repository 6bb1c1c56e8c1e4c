/*
 * Open UI event with a showLoader flag that is true unless the caller says otherwise.
 */
package universal.minasidor.core.rx.models

open class ReloadDataEvent (val showLoader: Boolean = true) : UiEvent
