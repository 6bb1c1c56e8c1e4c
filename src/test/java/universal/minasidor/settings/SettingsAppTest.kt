/*
 * Shared helpers for the settings tests, finding views by their shown text or hint as a user
 * would. Tests begin with settings(), and open taps a text and returns the screen that tap starts.
 * click walks up from the matched TextView to the nearest view with a click listener. onScreen
 * searches up to ten times, scrolling every shown RecyclerView by half its height in between. Each
 * action idles AppHost afterwards, so its effects are in place before the next lookup.
 */
package universal.minasidor.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.core.cache.Reservoir

/** The settings screens as a customer reaches them: logged in, the dashboard synced, Settings opened from the menu. */
abstract class SettingsAppTest : AppTest() {

    fun settings(): Activity {
        loggedIn()
        AppHost.launch()
        // Settings opens only once the launch has cached both the dashboard and the contact types,
        // with an explicit limit of 30000 for that wait.
        AppHost.waitUntil(30000) { Reservoir.models.dashboardResponse != null && Reservoir.models.contactTypes != null }
        return AppHost.start(Intent(app, SettingsActivity::class.java))
    }

    /** Opens the screen that tapping [text] on [from] starts. */
    fun open(from: Activity, text: String): Activity {
        click(from.window.decorView, text)
        return AppHost.next(from)
    }

    fun click(root: View, text: String) {
        var v: View? = onScreen(root) { it is TextView && it.text.toString() == text }
        // Texts often sit inside a clickable row, so the click goes to the first ancestor that has
        // a listener. If none has one, v!! fails the test.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppHost.idle()
    }

    /**
     * Searches depth-first and returns the first match. A view that is not shown is neither
     * matched nor searched, so invisible or gone views and everything below them never match.
     */
    fun find(root: View, match: (View) -> Boolean): View? = when {
        !root.isShown -> null
        match(root) -> root
        root is android.view.ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    /** The view [match] finds, scrolling the lists down as a person would until it shows. */
    fun onScreen(root: View, match: (View) -> Boolean): View {
        repeat(10) {
            find(root, match)?.let { return it }
            var lists = 0
            // The search is used here only to visit each shown RecyclerView, scroll it by half its
            // height and count it. The match always returns false, so every list is reached.
            find(root) { if (it is RecyclerView) { it.scrollBy(0, it.height / 2); lists++ }; false }
            AppHost.idle()
            if (lists == 0) return@repeat
        }
        // After ten passes without a match, the error lists the texts that were visible.
        throw AssertionError("not on screen: ${AppHost.texts(root)}")
    }

    fun field(activity: Activity, hint: String): TextInputLayout =
        onScreen(activity.window.decorView) { it is TextInputLayout && it.hint?.toString() == hint } as TextInputLayout

    fun type(activity: Activity, hint: String, value: String) {
        // setText replaces the whole content, so an empty value clears the field.
        field(activity, hint).editText!!.setText(value)
        AppHost.idle()
    }

    fun menu(activity: Activity, id: Int) {
        // Menu items are clicked by id through the Activity shadow, not found by their text.
        shadowOf(activity).clickMenuItem(id)
        AppHost.idle()
    }

    fun dialogPositive() {
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppHost.idle()
    }
}
