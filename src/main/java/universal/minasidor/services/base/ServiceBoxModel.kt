/*
 * Pairs a box's icon and text integers with a count that may be null.
 */
package universal.minasidor.services.base

data class ServiceBoxModel(
    val icon: Int,
    val text: Int,
    val count: Int?
)
