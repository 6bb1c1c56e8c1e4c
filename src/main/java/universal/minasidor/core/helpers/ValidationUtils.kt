/*
 * Stateless checks for user-entered form values, each returning true only when the input is
 * acceptable. The public functions share precompiled regex patterns. Only validatePersonalNumber
 * calls another member: it strips dashes, matches the pattern, then runs luhnCheck on the last ten
 * digits. Functions taking nullable strings return false for null or blank input, while the
 * username, login password and customer number checks look only at length.
 */
package universal.minasidor.core.helpers

import java.util.regex.Pattern

object ValidationUtils {

    private val EMAIL_ADDRESS = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")
    private val PHONE_NUMBER = Pattern.compile("^[0-9]+$")
    private val POSTAL_CODE_FIVE = Pattern.compile("^([0-9]{5,5})$")
    private val POSTAL_CODE_SIX = Pattern.compile("^([0-9]{3,3} [0-9]{2,2})$")
    /**
     * Optional 19 or 20 century, six digits, an optional dash and four digits; both
     * "19123456-7897" and "1234567897" match.
     */
    private val PERSONAL_NUMBER = Pattern.compile("(19|20)?\\d{6}-?\\d{4}")

    fun validateEmail(email: String?): Boolean {

        return if (email != null && !email.isBlank()) {
            val matcher = EMAIL_ADDRESS.matcher(email)
            matcher.matches()
        } else {
            false
        }
    }

    /**
     * Passes only when there are at least eight characters and at least one of them counts as
     * uppercase by Character.isUpperCase.
     */
    fun validatePassword(password: String): Boolean {

        return if (password.length < 8) {
            false
        } else {
            var upperCase = false
            for (i in password.indices) {
                if (Character.isUpperCase(password[i]))
                    upperCase = true
            }
            upperCase
        }
    }

    fun validateStringsMatching(pass1: String, pass2: String): Boolean {
        return pass1 == pass2
    }

    fun validateUsername(username: String): Boolean {
        // Maybe there is some customer number check as well.
        return username.length >= 1
    }

    fun validatePasswordLogin(password: String): Boolean {
        // Maybe there is some password check as well.
        return password.length >= 1
    }

    fun validatePersonalNumber(personalNumber: String): Boolean {

        val validation: Boolean

        val trimmedOrganisation = personalNumber.replace("-", "")
        // Matching runs on the raw input, so a dash anywhere except just before the last four
        // digits fails.
        val matcher = PERSONAL_NUMBER.matcher(personalNumber)

        if (!matcher.matches() || trimmedOrganisation.length < 10) {
            // Not matching the pattern or less than pidtext length.
            validation = false

        } else {
            // Matching the pattern; check the last ten digits.
            validation = luhnCheck(trimmedOrganisation.substring(trimmedOrganisation.length - 10).trim())
        }

        return validation
    }

    /**
     * Doubles digits at even indices and subtracts 9 from doubled values over 9; for "1234567897"
     * the doubled digits give 23 and the others 27, so the sum is 50 and the check passes.
     */
    private fun luhnCheck(personalNumber: String): Boolean {
        val length = personalNumber.length
        var sum = 0
        for (x in 0 until length) {
            val d = personalNumber[x] - '0'
            sum += (d * (if (x % 2 == 0) 2 else 1)).let { if (it > 9) it - 9 else it }
        }
        return sum % 10 == 0
    }

    fun validateCustomerNumber(customerNumber: String): Boolean {
        // Maybe there is some customer check as well.
        return customerNumber.length >= 3
    }

    /**
     * Digits only, so a leading + or any space makes the number fail.
     */
    fun validateMobile(mobile: String?): Boolean {
        return if (mobile != null && !mobile.isBlank()) {
            val matcher = PHONE_NUMBER.matcher(mobile)
            matcher.matches()
        } else {
            false
        }
    }

    fun validatePostalCode(postalCode: String?): Boolean {

        return if (postalCode != null && !postalCode.isBlank()) {

            // The length decides which pattern applies: "12345" passes as five digits and "123 45"
            // passes as three digits, a space and two digits.
            if (postalCode?.length == 5 && POSTAL_CODE_FIVE.matcher(postalCode).matches() || postalCode?.length == 6 && POSTAL_CODE_SIX.matcher(postalCode).matches()) {
                // Five(55555) or six(555 55) numbers to the postal code.
                true
            } else {
                false
            }

        } else {
            false
        }
    }
}
