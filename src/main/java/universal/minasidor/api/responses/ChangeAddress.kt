/*
 * Holds a street address, postal code and city, each nullable so any part can be left out.
 */
package universal.minasidor.api.responses

data class ChangeAddress(val streetAddress:String?,val postalCode:String?,val city: String?)
