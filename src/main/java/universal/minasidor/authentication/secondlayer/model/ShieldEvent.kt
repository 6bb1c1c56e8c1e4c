/*
 * Marker events for the app becoming locked and becoming unlocked.
 */
package universal.minasidor.authentication.secondlayer.model

interface ShieldEvent {
    object AppLockEvent : ShieldEvent
    object AppUnlockedEvent : ShieldEvent
}
