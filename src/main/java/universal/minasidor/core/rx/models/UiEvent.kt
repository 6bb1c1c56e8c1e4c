/*
 * Common supertype implemented by each UI event model in this package.
 */
package universal.minasidor.core.rx.models

interface UiEvent
