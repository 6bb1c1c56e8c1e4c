/*
 * Singleton UI events named after Android activity lifecycle callbacks, plus OnPostCreate; the
 * interface is sealed, so handlers can match them exhaustively.
 */
package universal.minasidor.core.rx.models

sealed interface LifecycleEvent : UiEvent {
    object OnCreate : LifecycleEvent
    object OnPostCreate: LifecycleEvent
    object OnStart : LifecycleEvent
    object OnResume : LifecycleEvent
    object OnPause : LifecycleEvent
    object OnStop : LifecycleEvent
    object OnDestroy : LifecycleEvent
}
