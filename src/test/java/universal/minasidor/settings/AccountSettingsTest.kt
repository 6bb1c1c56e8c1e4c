/*
 * Drives the account screens reached from Settings: the profile name and the About screen, a
 * password change that the next login must accept, and the checks that keep a bad password form
 * open. Each test starts from settings() in SettingsAppTest, fills fields by their hint text and
 * saves through the menuSave item. The hint strings and menu id therefore tie these tests to the
 * layouts of the change-password screen.
 */
package universal.minasidor.settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import universal.minasidor.AppHost
import universal.minasidor.AppTestRunner
import universal.minasidor.R

@RunWith(AppTestRunner::class)
class AccountSettingsTest : SettingsAppTest() {

    @Test
    fun settingsShowProfileAndAbout() {
        val settings = settings()
        assertTrue(AppHost.texts(settings).contains("Anna Andersson"))
        val about = open(settings, settings.getString(R.string.title_about))
        assertTrue(about is AboutActivity)
        // The About texts are joined into one string and only the "Version " prefix is matched, so
        // any version number passes.
        assertTrue(AppHost.texts(about).joinToString().contains("Version "))
    }

    @Test
    fun changedPasswordLogsInNextTime() {
        val settings = settings()
        val screen = open(settings, settings.getString(R.string.title_change_password))
        type(screen, screen.getString(R.string.change_password_enter_old), "Sommar2024")
        type(screen, screen.getString(R.string.change_password_enter_new), "Hosten2025")
        type(screen, screen.getString(R.string.change_password_enter_again), "Hosten2025")
        menu(screen, R.id.menuSave)
        // Saving runs asynchronously. The screen finishing marks that the change went through, and
        // only then is the toast read.
        AppHost.waitUntil { screen.isFinishing }
        assertEquals(screen.getString(R.string.data_saved), ShadowToast.getTextOfLatestToast())
        // Logging in with the new password proves the server accepted the change, which the toast
        // alone would not show.
        loggedIn(password = "Hosten2025")
    }

    @Test
    fun invalidPasswordsAreRejected() {
        val settings = settings()
        val screen = open(settings, settings.getString(R.string.title_change_password))
        val old = screen.getString(R.string.change_password_enter_old)
        val new = screen.getString(R.string.change_password_enter_new)
        val again = screen.getString(R.string.change_password_enter_again)
        // With all three fields empty, the first error lands on the old-password field.
        menu(screen, R.id.menuSave)   // empty
        assertEquals(screen.getString(R.string.change_password_requirements_not_met), field(screen, old).error.toString())
        type(screen, old, "Sommar2024")
        type(screen, new, "hosten2025")   // no capital letter
        menu(screen, R.id.menuSave)
        // A well-formed old password no longer carries the error from the previous save, so field
        // errors are reset when the form is saved again.
        assertEquals(null, field(screen, old).error)
        assertEquals(screen.getString(R.string.change_password_requirements_not_met), field(screen, new).error.toString())
        type(screen, new, "Hosten2025")
        type(screen, again, "Hosten2026")
        menu(screen, R.id.menuSave)
        assertEquals(screen.getString(R.string.change_password_not_matching), field(screen, again).error.toString())
        assertTrue(!screen.isFinishing)
        type(screen, old, "Sommar2025")   // well-formed but not the password: the server refuses
        type(screen, again, "Hosten2025")
        // The dialog present before saving is kept, so the wait below passes only for a newly
        // shown dialog and not for a leftover one.
        val before = ShadowDialog.getLatestDialog()
        menu(screen, R.id.menuSave)
        AppHost.waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }   // the error
        assertTrue(!screen.isFinishing)
        loggedIn(password = "Sommar2024")   // unchanged
    }
}
