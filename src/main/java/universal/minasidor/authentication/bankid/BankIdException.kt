package universal.minasidor.authentication.bankid

import universal.minasidor.R

/**
 * resourceId is the string resource shown as a toast when login fails.
 */
sealed class BankIdException(val resourceId: Int) : Exception() {
    // invalid personal number
    class InvalidPersonalNumber : BankIdException(R.string.error_bank_id_wrong_personal_number)

    // BankId app isn't installed on device
    class BankIdAppNotInstalled : BankIdException(R.string.error_bank_id_app_not_installed)

    // BankId server isn't working properly
    class BankIdServerNotWorking : BankIdException(R.string.error_bank_id_server_not_working)
}
