package universal.minasidor.core.markers

/**
 * Marker interface.
 */
interface TopLevelActivity
