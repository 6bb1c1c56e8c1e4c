package universal.minasidor.core

open class MinaSidorException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(exception: Throwable) : super(exception)
    constructor(message: String?, exception: Throwable) : super(message, exception)
}
