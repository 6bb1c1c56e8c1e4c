package universal.minasidor

import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (README): Robolectric hosts the app against the API stand-in; the launcher
 * starts DispatcherActivity with ACTION_MAIN and the screen that opens is printed.
 */
@RunWith(AppTestRunner::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        val screen = AppHost.launch()
        println("Screen: ${screen.javaClass.name}")
        AppHost.texts(screen).forEach { println("  $it") }
    }
}
