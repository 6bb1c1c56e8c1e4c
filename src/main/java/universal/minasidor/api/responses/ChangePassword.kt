/*
 * Carries oldPassword, newPassword and newPasswordRe, all as required non-null strings.
 */
package universal.minasidor.api.responses

data class ChangePassword(val oldPassword:String,
                         val newPassword: String,
                         val newPasswordRe: String)
