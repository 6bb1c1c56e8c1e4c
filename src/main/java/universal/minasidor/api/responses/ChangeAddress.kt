package universal.minasidor.api.responses

data class ChangeAddress(val StreetAddress:String?,val PostalCode:String?,val City: String?)
