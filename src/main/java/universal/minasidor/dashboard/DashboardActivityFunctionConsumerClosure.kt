package universal.minasidor.dashboard

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer.
internal class DashboardActivityFunctionConsumerClosure(private val function: (Any) -> Unit) : Consumer<Any> {
    /**
     * Exceptions thrown by function reach the caller of accept unchanged.
     */
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
