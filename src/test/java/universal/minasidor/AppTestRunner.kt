package universal.minasidor

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import universal.minasidor.apistub.OperatorApiServer
import java.lang.reflect.Method

/**
 * Robolectric as the app's host, with the operator API stand-in behind it: the server starts before
 * the first MinaSidorApp is created (its URL goes to the app through minasidor.baseUrl) and goes
 * back to its data file's state before each test.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    companion object {
        /**
         * Lazy, so the server starts once per JVM and minasidor.baseUrl is set before any
         * Application reads it.
         */
        val server by lazy { OperatorApiServer().also { System.setProperty("minasidor.baseUrl", it.start()) } }
    }

    init {
        // Touching server here starts it as the runner is built.
        server
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Reset before super.beforeTest, which creates the test's Application, so each test sees
        // the initial data.
        server.reset()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
