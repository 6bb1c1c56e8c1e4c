/*
 * Turns invoice settings into view models and sends changes to them. It reads the current choices
 * from an InvoiceInfo fixed at construction and uses ApiServices for the calls. fetchForType loads
 * the options for one setting and marks the stored choice. changeSettingValue and changeEmail send
 * updates. fetchServiceStatusForType builds its model from InvoiceInfo alone, with no call. Marks
 * and statuses never reflect changes sent later through the same instance.
 */
package universal.minasidor.settings.handlers

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single

import universal.minasidor.R
import universal.minasidor.api.ApiServices
import universal.minasidor.api.model.InvoiceEmailRequest
import universal.minasidor.api.model.InvoiceFormatRequest
import universal.minasidor.api.model.InvoiceInfo
import universal.minasidor.api.model.InvoiceTypeRequest
import universal.minasidor.core.databinding.models.ServiceStatusModel
import universal.minasidor.core.databinding.models.TextViewWithCheckMark
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.settings.model.InvoiceSettingType

class InvoiceSettingsApiMapper(
    private val apiServices: ApiServices,
    private val info: InvoiceInfo
) {
    fun fetchForType(type: InvoiceSettingType): Single<List<TextViewWithCheckMark>> {
        // The three list types map their fetched options the same way, each against its own stored
        // id; any other type gets a one-item list at once, with no call.
        return when (type) {
            InvoiceSettingType.INVOICE_PARTS -> apiServices.getInvoiceTypes().map { invoiceTypes ->
                invoiceTypes.map {
                    TextViewWithCheckMark(
                        toLocalisedString(swedish = it.swedish, english = it.english),
                        info.invoiceTypeId != null && info.invoiceTypeId == it.id,
                        it.id
                    )
                }
            }
            InvoiceSettingType.INVOICE_FORMAT -> apiServices.getInvoiceFormats().map { invoiceFormats ->
                invoiceFormats.map {
                    TextViewWithCheckMark(
                        toLocalisedString(swedish = it.swedish, english = it.english),
                        info.mediaTypeId != null && info.mediaTypeId == it.id,
                        it.id
                    )
                }
            }
            InvoiceSettingType.BILLING_INTERVAL -> apiServices.getInvoiceBillingIntervals().map { invoiceIntervals ->
                invoiceIntervals.map {
                    TextViewWithCheckMark(
                        toLocalisedString(swedish = it.swedish, english = it.english),
                        info.invoiceIntervalId != null && info.invoiceIntervalId == it.id,
                        it.id
                    )
                }
            }
            else -> Single.just(listOf(TextViewWithCheckMark("")))
        }
    }

    fun changeSettingValue(type: InvoiceSettingType, id: Int): Completable {
        // Only format and parts send a request; every other type, BILLING_INTERVAL included,
        // completes at once without one.
        return when (type) {
            InvoiceSettingType.INVOICE_FORMAT -> apiServices.changeInvoiceFormat(InvoiceFormatRequest(id))
            InvoiceSettingType.INVOICE_PARTS -> apiServices.changeInvoiceType(InvoiceTypeRequest(id))
            else -> Completable.complete()
        }
    }

    /**
     * The same address fills both fields of the request.
     */
    fun changeEmail(email: String) = apiServices.changeInvoiceEmail(InvoiceEmailRequest(email, email))

    fun fetchServiceStatusForType(type: InvoiceSettingType, context: Context): Single<ServiceStatusModel> {
        var active: Boolean
        var description: String
        var url: String

        when (type) {
            InvoiceSettingType.E_INVOICE -> {
                // A null status counts as inactive, the same as false.
                active = info.efakturaStatus == true
                description = context.getString(R.string.invoice_e_invoice_description)
                // eFakturaUrl must be set whenever this type is asked for, and the same holds for
                // autogiroUrl below.
                url = info.eFakturaUrl!!
            }
            InvoiceSettingType.DIRECT_DEBIT -> {
                active = info.autoGiroStatus == true
                description = context.getString(R.string.invoice_direct_debit_description)
                url = info.autogiroUrl!!
            }
            else -> {
                active = false
                description = "Invalid InvoiceSettingType."
                url = ""
            }
        }

        // Built from values already at hand, so the Single emits at once. The active flag picks
        // both the status text and the colour: themeGreen when active, blueyGrey otherwise.
        return Single.just(
            ServiceStatusModel(
                context.getString(if(active) R.string.status_active else R.string.status_inactive),
                if(active) R.color.themeGreen else R.color.blueyGrey,
                description,
                url,
                active
            )
        )
    }
}
