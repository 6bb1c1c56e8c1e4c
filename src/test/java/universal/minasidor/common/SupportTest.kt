/*
 * Opens the call-support and order-service screens for a logged-in user. Each one is started
 * directly by intent, and the test checks that its contact line is among the texts AppHost
 * collects from its views.
 */
package universal.minasidor.common

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.orderservice.OrderServiceActivity
import universal.minasidor.support.CallSupportActivity

@RunWith(AppTestRunner::class)
class SupportTest : AppTest() {

    @Test
    fun callSupportAndOrderServiceShowTheirContent() {
        loggedIn()
        assertTrue(AppHost.texts(AppHost.start(Intent(app, CallSupportActivity::class.java))).contains("Kundtjänst: support@mail.example"))
        assertTrue(AppHost.texts(AppHost.start(Intent(app, OrderServiceActivity::class.java)))
            .contains("Beställ nya tjänster på https://www.operator.example"))
    }
}
