/*
 * Exercises the profile editor in two ways. An address is saved and read back in a new
 * EditProfileActivity, and a profile picture is taken from a gallery, passed through the image
 * cropper, uploaded, shown and then deleted. Robolectric plays the other apps: a registered
 * content stream supplies the picked image's bytes, and a resolve entry makes the gallery intent
 * resolvable. The results of the gallery and the cropper are handed back to the profile screen by
 * hand, in the order the screen starts them.
 */
package universal.minasidor.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(AppTestRunner::class)
class EditProfileTest : SettingsAppTest() {

    @Test
    fun addressSavedShownAfterSync() {
        val settings = settings()
        val profile = open(settings, settings.getString(R.string.title_edit_profile))
        type(profile, profile.getString(R.string.profile_street_address), "Lillgatan 2")
        type(profile, profile.getString(R.string.profile_postal_code), "41301")
        type(profile, profile.getString(R.string.profile_city), "Göteborg")
        menu(profile, R.id.menuSave)
        AppHost.waitUntil { profile.isFinishing }

        val reloaded = AppHost.start(Intent(app, EditProfileActivity::class.java))
        // The reloaded screen is searched by a hint string read from the old activity, which is
        // the same resource.
        assertEquals("Lillgatan 2", field(reloaded, profile.getString(R.string.profile_street_address)).editText!!.text.toString())
        assertEquals("Göteborg", field(reloaded, profile.getString(R.string.profile_city)).editText!!.text.toString())
    }

    @Test
    fun pictureUploadedThroughCropperThenDeleted() {
        // The device's gallery, and the picture it hands back through the media provider
        val picked = Uri.parse("content://media/external/images/media/7")
        // An 8 by 8 bitmap compressed to PNG gives real image bytes, which the content resolver
        // hands back for the picked Uri.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        // Registers an activity that answers ACTION_GET_CONTENT for images, so the package manager
        // can resolve the profile screen's gallery intent in the test.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.gallery"; name = "Gallery" } })

        val settings = settings()
        val profile = open(settings, settings.getString(R.string.title_edit_profile))
        val image = profile.findViewById<ImageView>(R.id.profileImage)
        assertNull(image.drawable)   // no picture yet

        choosePictureOption(profile, 1)   // from the gallery
        var gallery: ShadowActivity.IntentForResult? = null
        // The gallery intent is taken from the shadow's record of activities started for a result,
        // polled until the screen has sent it.
        AppHost.waitUntil { gallery = shadowOf(profile).nextStartedActivityForResult; gallery != null }
        shadowOf(profile).receiveResult(gallery!!.intent, Activity.RESULT_OK, Intent().setData(picked))
        AppHost.idle()
        var crop: ShadowActivity.IntentForResult? = null
        AppHost.waitUntil { crop = shadowOf(profile).nextStartedActivityForResult; crop != null }
        // A real CropImageActivity is built from the intent the profile screen sent. Its result
        // code and data are then passed back to the profile screen as that request's result.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop!!.intent).setup().get()
        shadowOf(profile).receiveResult(crop!!.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        AppHost.waitUntil { image.drawable != null }   // uploaded, then fetched back

        choosePictureOption(profile, 2)   // delete
        AppHost.waitUntil { image.drawable == null }
    }

    /**
     * Taps the select-picture text, then the option at [index] of profile_change_picture_options
     * in the dialog that opens. The tests use 1 for the gallery and 2 for delete.
     */
    private fun choosePictureOption(profile: Activity, index: Int) {
        click(profile.window.decorView, profile.getString(R.string.select_picture))
        val option = profile.resources.getStringArray(R.array.profile_change_picture_options)[index]
        click(ShadowDialog.getLatestDialog().window!!.decorView, option)
    }
}
