/*
 * Builds an update prompt as an AlertDialog whose title, body text and buttons come from the
 * title, desc and isUpdateRequired fields. build inflates the layout, writes desc into the
 * description view and registers this object as the listener for each button. Every press
 * therefore reaches onClick, where which identifies the button. openMarket sends the user to this
 * app's store listing.
 */
package universal.minasidor.core.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import universal.minasidor.R

class DialogUpdate(
    private val context: Context
) : DialogInterface.OnClickListener {

    companion object {
        private const val SP_NUM_OF_ACCESS = "numOfAccess"
        private const val SP_DISABLED = "disabled"
    }

    private var alertDialog: AlertDialog? = null
    private var dialogView: View? = null
    private var contentTextView: TextView? = null
    private var isUpdateRequired = false
    private var title: String? = null
    private var desc: String? = null

    private fun build() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // Inflated without a parent because the builder's setView attaches the view to the dialog.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        contentTextView = dialogView!!.findViewById(R.id.textViewUpdateDesc)
        contentTextView!!.text = desc

        alertDialogBuilder
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton(context.getString(R.string.update_app_button), this)

        // When an update is required, the later button is left out, so the positive update button
        // is the only one offered.
        if (!isUpdateRequired) {
            alertDialogBuilder.setNeutralButton(
                context.getString(R.string.update_app_later_button),
                this
            )
        }

        alertDialog = alertDialogBuilder.create()
    }

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
    }

    private fun openMarket() {
        val appPackageName = context.packageName // getPackageName() from Context or Activity object
        // The market: scheme opens an installed store app first. If no activity handles it,
        // startActivity throws ActivityNotFoundException and the web listing for the same package
        // is opened instead.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
