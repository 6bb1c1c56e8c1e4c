/*
 * Turns an invoice number into an Intent that opens the invoice PDF. The PDF is cached at
 * `<filesDir>/container/<invoiceNumber>.pdf`, and the cached file is reused when present;
 * otherwise it is downloaded as Base64 and written there. The file is exposed through a
 * FileProvider URI. If no installed app can view it, an Intent searching the app store for "pdf"
 * is returned instead. cleanUp deletes the whole cache folder.
 */
package universal.minasidor.invoices

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.AtomicFile

import androidx.core.content.FileProvider
import androidx.core.util.writeBytes

import io.reactivex.Single

import java.io.File

import universal.minasidor.api.ApiServices
import universal.minasidor.core.helpers.Base64

class InvoicePdfHandler(private val activity: Activity, private val apiServices: ApiServices) {
    private val folder = "${activity.filesDir.path}/container"

    fun openPdf(customerId: String?, invoiceNumber: String?): Single<Intent> {
        // Missing identifiers fail the Single at once, with no file or network access.
        if (customerId == null || invoiceNumber == null) {
            return Single.error(IllegalArgumentException("CustomerId and/or invoiceNumber cannot be null. [$customerId|$invoiceNumber]"))
        }

        // fromCallable defers the file lookup until subscription.
        return Single.fromCallable { File("$folder${File.separator}$invoiceNumber.pdf") }
                .flatMap {
                    if (it.exists()) {
                        Single.just(it)
                    } else {
                        apiServices.getInvoicePdf(invoiceNumber!!, customerId!!)
                                .map { pdfResp ->
                                    it.parentFile.mkdirs()
                                    // AtomicFile writes to a temporary copy and renames it into
                                    // place, so an interrupted write is unlikely to leave a
                                    // partial file that the exists() check would reuse.
                                    val file = AtomicFile(it)
                                    file.writeBytes(Base64.getDecoder().decode(pdfResp.file))

                                    it
                                }
                    }
                }
                .map { toPdfIntent(it) }
                .map { intent ->
                    if (!intentCanBeOpenedByExternalApp(intent)) {
                        val uri = Uri.parse(String.format(PLAY_STORE, "pdf"))
                        Intent(Intent.ACTION_VIEW, uri)
                    } else {
                        intent
                    }
                }
    }

    fun cleanUp() {
        File(folder).deleteRecursively()
    }

    private fun intentCanBeOpenedByExternalApp(intent: Intent): Boolean {
        return activity.packageManager.queryIntentActivities(intent, 0).size > 0
    }

    private fun toPdfIntent(file: File): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            // The content URI plus the read-permission flag lets an external viewer read a file in
            // app-private storage. The authority string must match a FileProvider declared in the
            // manifest.
            setDataAndType(FileProvider.getUriForFile(activity, "alltele.minasidor.fileprovider", file), "application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }

    companion object {
        private const val PLAY_STORE = "market://search?q=%s&c=apps"
    }
}
