/*
 * Tests the invoice settings in two flows. The first switches the format from e-mail to paper,
 * confirms it in a dialog, and checks it again after the app syncs the customer. The second runs
 * the invoice e-mail form through its checks for an empty, a malformed and an unconfirmed address,
 * then saves an address that is left waiting for validation. Format rows are read through checked,
 * which finds a row by its label and looks at its single image. The labels come from
 * toLocalisedString, so they follow the app's language.
 */
package universal.minasidor.settings

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import universal.minasidor.AppHost
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.settings.model.InvoiceSettingType

@RunWith(AppTestRunner::class)
class InvoiceSettingsTest : SettingsAppTest() {

    /**
     * The !! fails the test as soon as the class is built if toLocalisedString gives null for a
     * label.
     */
    private val paper = toLocalisedString("Papper", "Paper")!!
    private val email = toLocalisedString("E-post", "E-mail")!!

    @Test
    fun formatChangedShownAfterSync() {
        val settings = settings()
        val list = open(settings, settings.getString(R.string.title_invoice_settings))
        val format = open(list, list.getString(R.string.title_invoice_format))
        // The format rows appear only after loading, so the test waits for the paper row before
        // reading any checkmark.
        AppHost.waitUntil { AppHost.texts(format).contains(paper) }
        assertTrue(checked(format, email) && !checked(format, paper))
        click(format.window.decorView, paper)
        dialogPositive()
        AppHost.waitUntil { checked(format, paper) }
        assertFalse(checked(format, email))

        // The wait ends once the cached customer's invoice mediaTypeId reads 1 after the new
        // launch's sync.
        AppHost.launch()   // the next start syncs the customer
        AppHost.waitUntil { Reservoir.models.dashboardResponse?.customerDetails?.invoiceInfo?.mediaTypeId == 1 }
        val reloaded = AppHost.start(Intent(app, InvoiceSettingActivity::class.java)
            .putExtra(InvoiceSettingActivity.EXTRA_INVOICE_SETTING_TYPE, InvoiceSettingType.INVOICE_FORMAT))
        AppHost.waitUntil { AppHost.texts(reloaded).contains(paper) }
        assertTrue(checked(reloaded, paper) && !checked(reloaded, email))
    }

    @Test
    fun invoiceEmailCheckedSavedAndShownAfterSync() {
        val settings = settings()
        val list = open(settings, settings.getString(R.string.title_invoice_settings))
        val screen = open(list, list.getString(R.string.title_email))
        val address = screen.getString(R.string.invoice_email_address)
        val confirm = screen.getString(R.string.invoice_confirm_email_address)
        // Waiting for the validated status makes sure the stored address has loaded before the
        // field is cleared.
        AppHost.waitUntil { AppHost.texts(screen).contains(screen.getString(R.string.invoice_email_validation_emailValidated)) }
        // Each save stops at the first failing check and shows it on one field. The order is an
        // empty address, then "anna@example", which is refused as invalid, then a missing
        // confirmation.
        type(screen, address, "")
        menu(screen, R.id.menuSave)
        assertEquals(screen.getString(R.string.invoice_email_address_empty), field(screen, address).error.toString())
        type(screen, address, "anna@example")
        menu(screen, R.id.menuSave)
        assertEquals(screen.getString(R.string.error_invalidEmail), field(screen, address).error.toString())
        type(screen, address, "faktura@anna.se")
        menu(screen, R.id.menuSave)
        assertEquals(screen.getString(R.string.email_not_confirmed), field(screen, confirm).error.toString())
        type(screen, confirm, "faktura@anna.se")
        menu(screen, R.id.menuSave)
        // Only a matching confirmation lets the save go through and close the screen.
        AppHost.waitUntil { screen.isFinishing }
        assertEquals(screen.getString(R.string.invoice_email_updated), ShadowToast.getTextOfLatestToast())

        val reloaded = AppHost.start(Intent(app, InvoiceSettingActivity::class.java)
            .putExtra(InvoiceSettingActivity.EXTRA_INVOICE_SETTING_TYPE, InvoiceSettingType.EMAIL))
        // In a fresh screen the changed address shows as needing validation, and the field holds
        // the new address.
        AppHost.waitUntil { AppHost.texts(reloaded).contains(screen.getString(R.string.invoice_email_validation_necessary)) }
        assertEquals("faktura@anna.se", field(reloaded, address).editText!!.text.toString())
        // Requesting validation shows a success dialog and switches the status text to sent.
        click(reloaded.window.decorView, reloaded.getString(R.string.invoice_validate_email))
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains(reloaded.getString(R.string.invoice_email_validation_requested_successfully)))
        assertTrue(AppHost.texts(reloaded).contains(reloaded.getString(R.string.invoice_email_validation_sent)))
    }

    /** Whether the row showing [text] has its checkmark shown. */
    private fun checked(screen: Activity, text: String): Boolean {
        // Finds the TextView whose text equals [text] and takes its parent as the row. It returns
        // whether that row's one ImageView is shown. single() fails if the row holds no image or
        // more than one, and isShown also needs every ancestor to be visible.
        val row = find(screen.window.decorView) { it is android.widget.TextView && it.text.toString() == text }!!.parent as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<ImageView>().single().isShown
    }
}
