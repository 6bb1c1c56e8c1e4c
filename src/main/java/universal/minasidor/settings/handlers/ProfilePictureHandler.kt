/*
 * Gets a profile picture from the camera or from a gallery chooser, sends it through an oval crop
 * screen, and returns the cropped image as a JSON string body of Base64 JPEG data. Each flow
 * starts an activity and then waits on a shared stream of activity results, which the host
 * activity feeds through onActivityResult; results are matched by request code. The stream does
 * not replay, so a result is seen only if a wait is already subscribed when it arrives. Each flow
 * starts its activity and then subscribes within the same chain. If the user cancels a step, the
 * returned Single never completes.
 */
package universal.minasidor.settings.handlers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider

import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.RequestBody

import universal.minasidor.R
import universal.minasidor.core.helpers.Base64

/**
 * The activity is used to start intents, read strings and reach the content resolver, and it must
 * be the same activity that forwards its results to onActivityResult.
 */
class ProfilePictureHandler(private val activity: Activity) {

    /**
     * Emits only to current subscribers, so a result delivered while nothing is waiting is lost.
     */
    private val activityResults = PublishSubject.create<ActivityResult>()

    /**
     * @return Base64 coded JPEG image data from camera. Will return [Single.never] instead, if resulting image was cancelled
     */
    fun takePictureFromCamera(): Single<RequestBody> = Single.fromCallable {
            // Checks for a camera first, so a failed check ends as an error Single with a
            // localized message before any file is created.
            if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                throw Throwable(activity.getString(R.string.error_camera_device_not_found))
            } else if (Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.packageManager) == null) {
                throw Throwable(activity.getString(R.string.error_camera_application_not_found))
            }
        }
        .flatMap { createTempFileUri() }
        .map { uri ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
                // The camera writes its full image into the temp file; cropImage(uri) then uses
                // the same uri as input and output, so the crop overwrites that file.
                it.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                activity.startActivityForResult(it, CAMERA_REQUEST)
            }
            uri
        }
        .flatMap { uri ->
            takeOneActivityResult(CAMERA_REQUEST)
                .flatMap {
                    when(it.resultCode) {
                        // Cancelling the camera returns a Single that never terminates rather than
                        // an error.
                        Activity.RESULT_OK -> cropImage(uri)
                        else -> Single.never()
                    }
                }
                .flatMap { resultFromCropTool(it) }
        }

    /**
     * @return Base64 coded JPEG image data from past user selection. Will return [Single.never] instead, if resulting image was cancelled
     */
    fun pickPictureFromStorage(): Single<RequestBody> = createTempFileUri()
        .map { tempUri ->
            Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
                // Throwing inside map turns a missing gallery app into an error of the returned
                // Single.
                if (this.resolveActivity(activity.packageManager) == null) {
                    throw Throwable(activity.getString(R.string.error_gallery_application_not_found))
                }
                activity.startActivityForResult(Intent.createChooser(this, activity.getString(R.string.select_picture)), GALLERY_REQUEST)
            }
            tempUri
        }
        .flatMap { tempUri ->
            takeOneActivityResult(GALLERY_REQUEST)
                .flatMap {
                    when(it.resultCode) {
                        // The picked content uri is only read; the crop is written to the temp
                        // file, so the user's original image is left unchanged.
                        Activity.RESULT_OK -> cropImage(Uri.parse(it.data?.dataString), tempUri)
                        else -> Single.never()
                    }
                }
                .flatMap { resultFromCropTool(tempUri) }
        }

    /**
     * Create temporary Uri where captured image can be stored
     */
    private fun createTempFileUri(): Single<Uri> = Single.fromCallable {
        try {
            // The result of mkdir is ignored, so an existing directory is reused.
            val storageDir = File("${activity.filesDir.path}/container").also { it.mkdir() }
            // createTempFile inserts generated characters between prefix and suffix, so each call
            // gets a new file.
            File.createTempFile(CAMERA_PROFILE_IMAGE, IMAGE_EXTENSION, storageDir).let { image ->
                FileProvider.getUriForFile(activity, FILE_PROVIDER, image)
            }
        }
        catch (e: Exception) {
            // Any failure, including a FileProvider that does not match the authority, becomes a
            // generic error that keeps the original cause.
            throw Throwable(activity.getString(R.string.error_unknown), e)
        }
    }

    private fun prepareBase64FromBitmap(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // Quality 100 gives the largest JPEG, and the whole encoding is held in memory.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return Base64
            .getEncoder()
            .encode(baos.toByteArray())
            .toString(Charset.forName("UTF-8"))
            // Wrap in quotes so the request body is a JSON string
            .let { "\"$it\"" }
    }

    /**
     * Respond to first activity (for some speficied activityResultId) result performed after this method was called
     * @return Single with the first activity result matching the given request code
     */
    @VisibleForTesting
    internal fun takeOneActivityResult(activityResultId: Int): Single<ActivityResult> {
        // Other request codes are skipped, and only the first matching result is emitted.
        return activityResults
            .filter{ it.requestCode == activityResultId}
            .take(1)
            .singleOrError()
    }

    /**
     * @return Uri where resulting image is stored
     */
    @VisibleForTesting
    internal fun cropImage(inputUri: Uri, outputUri: Uri = inputUri) = Single.fromCallable {
        // start launches the crop screen with the library's own request code, and
        // resultFromCropTool listens for that code. Together, the fixed aspect ratio and the 300
        // by 300 size give a square output; the oval shape affects only the crop frame.
        CropImage.activity(inputUri)
            .setOutputUri(outputUri)
            .setMaxZoom(1)
            .setFixAspectRatio(true)
            .setCropShape(CropImageView.CropShape.OVAL)
            .setRequestedSize(IMAGE_SIZE_PX, IMAGE_SIZE_PX)
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(activity)
    }
    .map { outputUri }

    /**
     * @return Base64 encoded bitmap that is returned from CropImageActivity result, if CropImageActivity call was succesfull
     */
    @VisibleForTesting
    internal fun resultFromCropTool(outputUri: Uri) = activityResults
        .filter{ it.requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE}
        .take(1)
        .singleOrError()
        .flatMap {
            // The crop result is parsed before the result code is checked, and its uri or error is
            // used only in the matching branch.
            val result = CropImage.getActivityResult(it.data)
            // doFinally deletes the file on success, on error or on dispose, but a cancelled crop
            // never terminates, so its file is removed only when the subscription is disposed.
            when(it.resultCode) {
                Activity.RESULT_OK -> Single.just(result.uri)
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> Single.error(result.error)
                else -> Single.never()
            }
        }
        .map { MediaStore.Images.Media.getBitmap(activity.contentResolver, it) }
        // outputUri is a FileProvider content Uri, so delete through the provider
        .doFinally { activity.contentResolver.delete(outputUri, null, null) }
        .map { prepareBase64FromBitmap(it) }
        .map { RequestBody.create(JSON_TYPE, it) }

    /**
     * Needs to be called from onActivityResult table in starter activity
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result must be forwarded, including the crop library's, or the pending Single
        // stays waiting.
        this.activityResults.onNext(ActivityResult(requestCode, resultCode, data))
    }

    data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

    companion object {
        /**
         * FileProvider.getUriForFile accepts this authority only if a provider with this authority
         * is declared for the app.
         */
        private const val FILE_PROVIDER = "alltele.minasidor.fileprovider"
        /**
         * Request codes must differ so that camera and gallery results are not confused.
         */
        private const val CAMERA_REQUEST = 100
        private const val GALLERY_REQUEST = 101
        private const val CAMERA_PROFILE_IMAGE = "profileImageFromCamera"
        private const val IMAGE_EXTENSION = ".jpg"
        private const val IMAGE_SIZE_PX = 300
        /**
         * JSON type fits because the body is a quoted Base64 string.
         */
        internal val JSON_TYPE = MediaType.parse("application/json")
    }

}
