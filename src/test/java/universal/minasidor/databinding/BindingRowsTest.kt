/*
 * Builds binding rows in a bare Activity that hosts an EpoxyRecyclerView, and checks that each
 * row's view and its observable model stay in step both ways. rows lays out the list and returns
 * its child views in model order. frame advances the main looper so data binding's pending updates
 * reach the views. The checkbox and action button rows show their model text and report toggles
 * and clicks. The checkmark rows, used with a CheckmarkListController in single-check mode, call a
 * callback first, and only the confirm function handed to it changes the selection.
 */
package universal.minasidor.databinding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.actionButton
import universal.minasidor.checkbox
import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.databinding.CheckmarkListController
import universal.minasidor.core.databinding.models.ActionButtonModel
import universal.minasidor.core.databinding.models.CheckboxModel
import universal.minasidor.core.databinding.models.TextViewWithCheckMark
import universal.minasidor.core.helpers.withModels
import universal.minasidor.textWithCheckmark
import java.time.Duration

/** The app's binding rows, built by an Epoxy controller in a list on a screen. */
@RunWith(AppTestRunner::class)
class BindingRowsTest : AppTest() {

    private fun rows(build: EpoxyController.() -> Unit): List<View> {
        // The theme is set before create so the views inflate with the app's light theme
        // attributes. The models are added before the activity becomes visible, so the first
        // layout already has them.
        val screen = Robolectric.buildActivity(Activity::class.java)
        screen.get().setTheme(R.style.LightTheme)
        val list = EpoxyRecyclerView(screen.create().get())
        screen.get().setContentView(list)
        list.withModels(build)
        screen.start().resume().visible()
        frame()
        // Only views that are currently laid out are returned, which covers the two rows each test
        // builds.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Lets data binding apply the model changes, as the next frame does. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun checkboxAndActionButtonShowTheirModelsAndReportChanges() {
        val consent = CheckboxModel("Jag godkänner", isChecked = false)
        val save = ActionButtonModel("Spara")
        var clicks = 0
        // The two views are destructured in model id order. Both are TextView subclasses, which
        // the map cast relies on.
        val (checkBox, button) = rows {
            checkbox { id(0); model(consent) }
            actionButton {
                id(1); model(save)
                listener(object : ActionButtonClickListener { override fun onActionButtonClick() { clicks++ } })
            }
        }.map { it as TextView }

        assertEquals("Jag godkänner", checkBox.text.toString())
        assertFalse((checkBox as CheckBox).isChecked)
        checkBox.performClick()
        // A click on the checkbox is written through two-way binding into the model's observable
        // field.
        assertTrue(consent.isChecked.get())                  // the toggle reaches the model
        consent.isChecked.set(false)
        frame()
        assertFalse(checkBox.isChecked)                      // and the model's change the row

        assertEquals("Spara", button.text.toString())
        (button as Button).performClick()
        assertEquals(1, clicks)
        // Setting observable fields doesn't touch the views until the next frame runs.
        save.title.set("Sparar")
        save.enabled.set(false)
        frame()
        assertEquals("Sparar", button.text.toString())
        assertFalse(button.isEnabled)
    }

    @Test
    fun checkmarkRowsSelectOneItemWhenTheControllerConfirms() {
        val paper = TextViewWithCheckMark("Papper", isChecked = true, itemId = 1)
        val email = TextViewWithCheckMark("E-post", isChecked = false, itemId = 2)
        var asked: TextViewWithCheckMark? = null
        var select: (() -> Unit)? = null
        // The controller isn't stored. It gets the same two item objects the rows bind to, and its
        // callback captures the clicked item and the confirm action.
        CheckmarkListController(listOf(paper, email), CheckmarkListController.Mode.SINGLE_CHECK) { item, confirm ->
            asked = item; select = confirm
        }
        val rows = rows {
            listOf(paper, email).forEachIndexed { i, mark -> textWithCheckmark { id(i); model(mark) } }
        }
        // In each checkmark row, child 0 is the text and child 1 is the check mark.
        fun checkmarkShown(row: Int) = (rows[row] as ViewGroup).getChildAt(1).visibility == View.VISIBLE
        assertEquals(listOf("E-post"), listOf((rows[1] as ViewGroup).getChildAt(0) as TextView).map { it.text.toString() })
        assertEquals(listOf(true, false), listOf(checkmarkShown(0), checkmarkShown(1)))

        rows[1].performClick()
        frame()
        assertEquals(email, asked)                           // asked first: nothing changes yet
        assertEquals(listOf(true, false), listOf(paper.isChecked(), email.isChecked()))

        // Calling confirm unchecks the other item and checks the clicked one, and the rows follow
        // after a frame.
        select!!()
        frame()
        assertEquals(listOf(false, true), listOf(paper.isChecked(), email.isChecked()))
        assertEquals(listOf(false, true), listOf(checkmarkShown(0), checkmarkShown(1)))

        asked = null
        // Clicking the item that is already checked doesn't even call the callback.
        rows[1].performClick()                               // the checked item stays checked
        frame()
        assertNull(asked)
        assertTrue(email.isChecked() && checkmarkShown(1))
    }
}
