package universal.minasidor.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import okhttp3.ResponseBody
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.core.utils.logcat
import java.io.IOException

/**
 * Loads images with the app's HTTP client (the profile picture is an authenticated download).
 * The profile picture is kept in memory under a signature; invalidating it makes the next load fetch it anew.
 */
object ImageClient {
    @Volatile
    private var signature = 0
    @Volatile
    private var profileImage: Pair<Int, Bitmap>? = null

    fun invalidateProfileImageSignature() {
        signature++
    }

    fun loadProfileImage(context: Context, imageView: ImageView) {
        val requested = signature
        profileImage?.takeIf { it.first == requested }?.let { imageView.setImageBitmap(it.second); return }
        show(RetrofitClient.apiServices.getProfilePicture()
            .map { decode(it) }
            .doOnSuccess { if (requested == signature) profileImage = requested to it }, imageView)
    }

    fun loadDashboardPromotionImage(context: Context, imageView: ImageView, url: String?) {
        url ?: return
        show(Single.fromCallable {
            RetrofitClient.retrofitInstance.callFactory().newCall(Request.Builder().url(url).build()).execute().use {
                if (!it.isSuccessful) throw IOException("HTTP ${it.code()} for $url")
                decode(it.body()!!)
            }
        }, imageView)
    }

    private fun decode(body: ResponseBody): Bitmap =
        body.use { BitmapFactory.decodeStream(it.byteStream()) } ?: throw IOException("Not an image")

    // On a 404 (no such picture, e.g. the profile picture was deleted) the image view is emptied; other failures leave it
    private fun show(image: Single<Bitmap>, imageView: ImageView) {
        image.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imageView.setImageBitmap(it) }, {
                logcat("Image not loaded", throwable = it)
                if ((it as? RetrofitException)?.responseCode == 404) imageView.setImageDrawable(null)
            })
    }
}
