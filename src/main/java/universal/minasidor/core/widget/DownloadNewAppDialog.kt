/*
 * Shows a dialog announcing a new app version, taking its title, texts, button label and link from
 * the remote config model. showAfter counts its calls in shared preferences named after the
 * package and shows the dialog once the count reaches the given threshold. Closing the dialog
 * resets the count to zero, so it only comes back after that many further calls. When the model
 * marks the update as required, the close button is hidden and the dialog can't be cancelled,
 * which leaves the update button as the only control.
 */
package universal.minasidor.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.airbnb.lottie.LottieAnimationView

import universal.minasidor.R
import universal.minasidor.common.model.AppVersionFirebaseConfigModel
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.launchWebBrowser

class DownloadNewAppDialog(
    private val context: Context,
    private val appUpdateModel: AppVersionFirebaseConfigModel
) {

    companion object {
        private const val SP_NUM_OF_ACCESS = "numOfAccessUpdateApp"
        private const val SP_DISABLED = "disabledUpdateApp"
        private val TAG = DownloadNewAppDialog::class.java.simpleName
    }


    private var alertDialog: AlertDialog? = null
    private var dialogView: View? = null
    private var starColor: Int = 0
    private var updateAppText: String? = null
    private var isForceMode = appUpdateModel.isRequired
    private var upperBound: Int = 4
    /**
     * Both the access counter and the disabled flag are stored in this package-named preferences
     * file.
     */
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    private fun build() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        dialogView = LayoutInflater.from(context).inflate(R.layout.download_new_app_dialog, null)

        dialogView!!.findViewById<LottieAnimationView>(alltele.minasidor.R.id.lottieAnimationView).apply {
            // Plays only the stretch of the animation between these two progress fractions.
            setMinAndMaxProgress(0.333333f, 0.64f)
            playAnimation()
        }

        val title = dialogView!!.findViewById<TextView>(alltele.minasidor.R.id.textViewTitle)
        title!!.text = appUpdateModel.updateTitle

        val subTitle = dialogView!!.findViewById<TextView>(R.id.textViewSubTitle)
        subTitle!!.text = appUpdateModel.updateSubtitle

        val text = dialogView!!.findViewById<TextView>(R.id.textViewText)
        text!!.text = appUpdateModel.updateText

        val button = dialogView!!.findViewById<Button>(R.id.buttonUpdate)
        button!!.text = appUpdateModel.updateButtonText

        val closeButton = dialogView!!.findViewById<ImageView>(R.id.buttonClose)

        // A required update hides the close button, which is the only way this dialog resets the
        // counter.
        if (appUpdateModel.isRequired) {
            closeButton.visibility = View.GONE
        }

        // Resetting to 0 means showAfter has to count up to its threshold again from scratch.
        closeButton.clicks().subscribe {
            sharedPrefs.edit().apply {
                putInt(SP_NUM_OF_ACCESS, 0)
                apply()
            }
            alertDialog!!.dismiss()
        }

        // Opening the link does not dismiss the dialog, so it is still showing when the user
        // returns.
        button.clicks().subscribe {
            context.launchWebBrowser(appUpdateModel.updateButtonLink)
        }

        alertDialogBuilder
            .setView(dialogView)
            .setCancelable(!appUpdateModel.isRequired)

        alertDialog = alertDialogBuilder.create()
    }

    @SuppressLint("CommitPrefEdits")
    private fun disable() {
        // Writes to the same preferences file that sharedPrefs reads.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().apply {
            putBoolean(SP_DISABLED, true)
            apply()
        }
    }

    private fun show() {
        build()
        val alertDialog = this.alertDialog!!
        alertDialog.show()

        val positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        positiveBtn.setTextColor(context.resources.getColor(R.color.primaryColor))
        negBtn.setTextColor(context.resources.getColor(R.color.primaryColor))
    }

    fun showAfter(numberOfAccess: Int) {
        build()

        sharedPrefs.edit().apply() {
            // A missing counter reads as 0, so the first call stores 1. Example: with
            // numberOfAccess 3, the third call stores 3 and shows the dialog, and every later call
            // shows it too until close resets the count. A threshold of 1 or less shows it on
            // every call.
            val num = sharedPrefs.getInt(SP_NUM_OF_ACCESS, 0) + 1
            putInt(SP_NUM_OF_ACCESS, num)
            apply()

            if (num >= numberOfAccess) {
                show()
            }
        }
    }

}
