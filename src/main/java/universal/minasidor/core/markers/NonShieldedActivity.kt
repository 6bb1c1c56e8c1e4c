package universal.minasidor.core.markers

/**
 * Marker interface.
 */
interface NonShieldedActivity
