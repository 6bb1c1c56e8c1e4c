/*
 * Signals an HTTP 400, as chosen by MinaSidorHttpException.create.
 */
package universal.minasidor.api.exceptions

class BadRequestException : MinaSidorHttpException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
