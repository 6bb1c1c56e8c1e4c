/*
 * Base of the HTTP failures; its companion picks a subclass from the status code so callers can
 * catch each case separately.
 */
package universal.minasidor.api.exceptions

import universal.minasidor.core.MinaSidorException

open class MinaSidorHttpException : MinaSidorException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(exception: Throwable) : super(exception)
    constructor(message: String?, exception: Throwable) : super(message, exception)

    companion object {
        internal fun create(message: String?, httpCode: Int): MinaSidorException {
            return when (httpCode) {
                400 -> BadRequestException(message)
                // 404 is treated as unauthorized too; a code such as 403 falls through to the base
                // type.
                401, 404 -> UnauthorizedException(message)
                else -> MinaSidorHttpException(message)
            }
        }
    }

}
