package universal.minasidor

import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (README): Robolectric hosts the app against the API stand-in; the launcher
 * starts DispatcherActivity with ACTION_MAIN and the screen that opens is printed. With
 * -Dlogin=username:password the user logs in first, as the login screen would.
 */
@RunWith(AppTestRunner::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        // limit = 2 keeps any colon inside the password. A value with no colon throws on
        // destructuring.
        System.getProperty("login")?.split(":", limit = 2)?.let { (username, password) -> loggedIn(username, password) }
        val screen = AppHost.launch()
        // Waits until the first screen shows any text at all.
        AppHost.waitUntil { AppHost.texts(screen).isNotEmpty() }
        // Leaves time for content that arrives after the first text, then applies its posts.
        Thread.sleep(500)
        AppHost.idle()
        println("Screen: ${screen.javaClass.name}")
        AppHost.texts(screen).forEach { println("  $it") }
    }
}
