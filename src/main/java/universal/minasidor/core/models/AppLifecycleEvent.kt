/*
 * Two singleton events for the app going to or returning from background.
 */
package universal.minasidor.core.models

sealed interface AppLifecycleEvent {
    object FromBackgound: AppLifecycleEvent
    object ToBackground: AppLifecycleEvent

}
