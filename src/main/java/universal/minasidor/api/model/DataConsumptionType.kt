/*
 * Lists data consumption kinds, each paired with its numeric id.
 */
package universal.minasidor.api.model

enum class DataConsumptionType(val dataConsumptionTypeId: Int) {
    UNLIMITED(1), FIXED_PACKAGE(2), COUNTING_VOLUME(3), VARIABLE_PRICE(4), UNKNOWN(5);
}
