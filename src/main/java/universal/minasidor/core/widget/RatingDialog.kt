/*
 * Counts calls to showAfter in private SharedPreferences. From the given count on, it builds a
 * dialog in code with a text, a five-star bar and two buttons. A chosen rating goes through
 * onRated, which picks the store or the negative path, stores the disabled flag and then tells the
 * review listener. Title and text are read when the dialog is built, so their setters must be
 * called before showAfter.
 */
package universal.minasidor.core.widget

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import universal.minasidor.R

/**
 * Asks for a star rating once the app has been launched a given number of times ([showAfter]).
 * A rating of at least [setUpperBound] opens the store page; a lower one goes to the negative review listener
 * (or to an e-mail to [supportEmail]). After a rating the dialog is not shown again.
 */
class RatingDialog(private val context: Context, private val supportEmail: String) {

    interface ReviewListener {
        fun onReview(rating: Int)
    }

    interface NegativeReviewListener {
        fun onNegativeReview(rating: Int)
    }

    /**
     * LAUNCHES and DISABLED live in a preferences file of their own, so they survive restarts and
     * are shared by every instance.
     */
    private val preferences = context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE)
    private var rateText: String? = null
    private var title: String? = null
    private var forceMode = false
    /**
     * This is the lowest star count treated as positive. With the default 4, ratings of 4 and 5
     * open the store and ratings of 1 to 3 take the negative path.
     */
    private var upperBound = 4
    private var negativeReviewListener: NegativeReviewListener? = null
    private var reviewListener: ReviewListener? = null

    fun setRateText(rateText: String) = apply { this.rateText = rateText }
    fun setTitle(title: String) = apply { this.title = title }
    /** In force mode a high enough rating opens the store at once. */
    fun setForceMode(forceMode: Boolean) = apply { this.forceMode = forceMode }
    fun setUpperBound(upperBound: Int) = apply { this.upperBound = upperBound }
    fun setNegativeReviewListener(listener: NegativeReviewListener) = apply { negativeReviewListener = listener }
    fun setReviewListener(listener: ReviewListener) = apply { reviewListener = listener }

    fun showAfter(numberOfLaunches: Int) {
        // The count rises on every call, even after the dialog is disabled. With showAfter(3) the
        // dialog shows on the third call and on every later call until the user rates or presses
        // the later button, because closing it any other way stores nothing.
        val launches = preferences.getInt(LAUNCHES, 0) + 1
        preferences.edit().putInt(LAUNCHES, launches).apply()
        if (launches >= numberOfLaunches && !preferences.getBoolean(DISABLED, false)) show()
    }

    private fun show() {
        // The bar allows whole stars only, so calling toInt() on the rating loses nothing.
        val ratingBar = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = rateText })
            addView(ratingBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        // OK rates with the bar's current value. With no star chosen that value is 0, which falls
        // below upperBound. The later button only resets the counter to 0, so the dialog returns
        // after another numberOfLaunches calls.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(content)
            .setPositiveButton(R.string.general_ok) { _, _ -> onRated(ratingBar.rating.toInt()) }
            .setNegativeButton(R.string.update_app_later_button) { _, _ -> preferences.edit().putInt(LAUNCHES, 0).apply() }
            .show()
        // This listener is registered after show() because it needs the built dialog. In force
        // mode, reaching upperBound closes the dialog and rates at once, without waiting for OK.
        // Lower ratings here wait for OK.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (forceMode && rating >= upperBound) {
                dialog.dismiss()
                onRated(rating.toInt())
            }
        }
    }

    private fun onRated(rating: Int) {
        if (rating >= upperBound) {
            openStore()
        } else {
            // onNegativeReview returns Unit, never null, so the e-mail is sent only when no
            // negative listener is set.
            negativeReviewListener?.onNegativeReview(rating) ?: sendEmail()
        }
        // The dialog is disabled in both branches, before the review listener is told, so a
        // listener that calls showAfter again finds it switched off.
        preferences.edit().putBoolean(DISABLED, true).apply()
        reviewListener?.onReview(rating)
    }

    /**
     * Opens the market: link for this app's own package name.
     */
    private fun openStore() =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))

    private fun sendEmail() =
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$supportEmail")))

    private companion object {
        const val LAUNCHES = "launches"
        const val DISABLED = "disabled"
    }
}
