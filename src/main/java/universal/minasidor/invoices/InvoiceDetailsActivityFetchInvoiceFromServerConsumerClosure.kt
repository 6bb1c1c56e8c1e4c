package universal.minasidor.invoices

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer
class InvoiceDetailsActivityFetchInvoiceFromServerConsumerClosure(
        private val function: (Any?) -> Unit
) : Consumer<Any?> {

    /**
     * Passes every value through unchanged, including null.
     */
    override fun accept(o: Any?) {
        function(o)
    }
}
