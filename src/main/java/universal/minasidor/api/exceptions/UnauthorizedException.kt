/*
 * Signals HTTP 401 or 404, as chosen by MinaSidorHttpException.create.
 */
package universal.minasidor.api.exceptions

class UnauthorizedException : MinaSidorHttpException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
