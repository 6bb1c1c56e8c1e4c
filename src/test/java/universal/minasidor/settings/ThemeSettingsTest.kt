/*
 * Checks that choosing the dark theme is stored in Reservoir.settings, moves the checkmark to the
 * dark row and restarts the app on DashboardActivity with dark colours. It starts
 * ThemeSettingsActivity directly rather than through settings(). For that reason it extends
 * AppTest and waits for no dashboard sync.
 */
package universal.minasidor.settings

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.theme.MinaTheme
import universal.minasidor.dashboard.DashboardActivity

@RunWith(AppTestRunner::class)
class ThemeSettingsTest : AppTest() {

    @Test
    fun darkThemeStoredAndApplied() {
        loggedIn()
        val settings = AppHost.start(Intent(app, ThemeSettingsActivity::class.java))
        val rows = settings.findViewById<RecyclerView>(R.id.epoxy)
        // Each row is a ViewGroup with the title as its first child and the checkmark as its
        // second. A row is found by its title among the children currently laid out in the list.
        val row = { title: Int -> (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
            .first { (it.getChildAt(0) as TextView).text == settings.getString(title) } }
        val checked = { title: Int -> row(title).getChildAt(1).visibility == View.VISIBLE }
        assertEquals(listOf(false, true), listOf(checked(R.string.theme_dark), checked(R.string.theme_light)))

        row(R.string.theme_dark).performClick()
        AppHost.idle()
        assertEquals(MinaTheme.DARK, Reservoir.settings.uiTheme())
        assertEquals(listOf(true, false), listOf(checked(R.string.theme_dark), checked(R.string.theme_light)))

        // the app restarts on the dashboard, now dark
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, restart.component!!.className)
        val dashboard = AppHost.start(restart)
        // With resolveRefs true, colorType1 resolves to a colour value, and the test expects white
        // from the dark theme.
        val colorType1 = TypedValue().also { dashboard.theme.resolveAttribute(R.attr.colorType1, it, true) }
        assertEquals(app.getColor(R.color.white), colorType1.data)
    }
}
