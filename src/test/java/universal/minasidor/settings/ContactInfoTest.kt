/*
 * Checks the contact list from Settings against what a fresh ContactInfoActivity shows after each
 * change. A change therefore has to be stored and loaded again, not just update the open screen.
 * Adding, deleting and the placeholder row for a missing contact type are driven through the edit
 * screen that a row or the add menu opens. An invalid e-mail is refused with a toast and leaves
 * the stored address unchanged.
 */
package universal.minasidor.settings

import android.content.Intent
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import universal.minasidor.AppHost
import universal.minasidor.AppTestRunner
import universal.minasidor.R

@RunWith(AppTestRunner::class)
class ContactInfoTest : SettingsAppTest() {

    @Test
    fun contactAddedAndDeletedShownAfterSync() {
        val settings = settings()
        val contacts = open(settings, settings.getString(R.string.title_contact_info))
        assertTrue(AppHost.texts(contacts).contains("0701234567"))
        menu(contacts, R.id.menuAdd)
        val add = AppHost.next(contacts)
        (find(add.window.decorView) { it is Spinner } as Spinner).setSelection(2)   // Mobil
        AppHost.idle()
        type(add, add.getString(R.string.contact_input_number), "0739998877")
        menu(add, R.id.menuSave)
        AppHost.waitUntil { add.isFinishing }

        // A newly started ContactInfoActivity builds its list from a fresh load, so both numbers
        // showing means both were stored.
        val reloaded = AppHost.start(Intent(app, ContactInfoActivity::class.java))
        assertTrue(AppHost.texts(reloaded).containsAll(listOf("0739998877", "0701234567")))
        val edit = open(reloaded, "0701234567")
        menu(edit, R.id.menuDelete)
        // Deleting asks for confirmation, and dialogPositive presses that dialog's positive
        // button.
        dialogPositive()
        AppHost.waitUntil { edit.isFinishing }
        assertEquals(edit.getString(R.string.contact_removed), ShadowToast.getTextOfLatestToast())
        val after = AppHost.texts(AppHost.start(Intent(app, ContactInfoActivity::class.java)))
        assertFalse(after.contains("0701234567"))
        assertTrue(after.contains("0739998877"))
    }

    @Test
    fun missingContactPlaceholderAddsThatType() {
        val contacts = open(settings(), "Kontaktuppgifter")
        val edit = open(contacts, "0812345678")   // the only phone number
        menu(edit, R.id.menuDelete)
        dialogPositive()
        AppHost.waitUntil { edit.isFinishing }
        val reloaded = AppHost.start(Intent(app, ContactInfoActivity::class.java))
        // With no phone number left, the list shows a placeholder row for that type, and tapping
        // it opens the add screen with the type preset.
        val add = open(reloaded, reloaded.getString(R.string.contact_missing_number))
        assertEquals(1, (find(add.window.decorView) { it is Spinner } as Spinner).selectedItemPosition)   // Telefon
        type(add, add.getString(R.string.contact_input_number), "0812223344")
        menu(add, R.id.menuSave)
        AppHost.waitUntil { add.isFinishing }
        val after = AppHost.texts(AppHost.start(Intent(app, ContactInfoActivity::class.java)))
        assertTrue(after.contains("0812223344"))
        // The placeholder disappears once a number of that type exists again.
        assertFalse(after.contains(add.getString(R.string.contact_missing_number)))
    }

    @Test
    fun invalidEmailIsRejected() {
        val contacts = open(settings(), "Kontaktuppgifter")
        val edit = open(contacts, "anna@example.se")
        type(edit, edit.getString(R.string.contact_input_email), "anna@")
        menu(edit, R.id.menuSave)
        // An invalid address is refused through a toast rather than a field error, and the edit
        // screen stays open.
        assertEquals(edit.getString(R.string.email_not_valid), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        // A fresh list still shows the old address, so the refused value was not saved.
        assertTrue(AppHost.texts(AppHost.start(Intent(app, ContactInfoActivity::class.java))).contains("anna@example.se"))
    }
}
