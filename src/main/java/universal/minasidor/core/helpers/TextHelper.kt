/*
 * Checks an e-mail address by handing it to ValidationUtils.validateEmail.
 */
package universal.minasidor.core.helpers

object TextHelper {
    fun isValidEmail(email: String): Boolean = ValidationUtils.validateEmail(email)
}
