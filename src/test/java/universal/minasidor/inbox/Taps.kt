package universal.minasidor.inbox

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import universal.minasidor.AppHost

/** The shown view whose text is [text]. */
fun viewWithText(root: View, text: String): View? = when {
    // A hidden view hides everything below it, so its subtree is skipped. The text must match
    // exactly; no substring match.
    !root.isShown -> null
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/** A person's tap on the text [text]: the click reaches the nearest view that handles clicks. */
fun tap(activity: Activity, text: String) {
    var view: View? = null
    AppHost.waitUntil { view = viewWithText(activity.window.decorView, text); view != null }
    // The matched text is usually a child of a clickable row, so the tap climbs parents until one
    // has a click listener.
    while (view != null && !view!!.hasOnClickListeners()) view = view!!.parent as? View
    if (view == null) fail("nothing handles a tap on \"$text\"")
    view!!.performClick()
    AppHost.idle()
}

/** The screen shows each of [expected]. */
fun assertShows(activity: Activity, vararg expected: String) {
    val shown = AppHost.texts(activity).map { it.trim() }
    val missing = expected.filter { it !in shown }
    if (missing.isNotEmpty()) fail("not shown: $missing; shown: $shown")
}
