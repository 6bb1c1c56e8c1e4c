/*
 * Builds the rows of a subscription details screen from a Subscription and an icon attribute taken
 * from the launching intent. loadAdapterItems stores both in a view model. Its first flatMap
 * derives the header texts (number, name, start date, price, campaign text) and adds a header item
 * to a mutable list. The view model then passes through a chain of closure steps, most of which
 * receive that same list, before the last map builds the result from it. confirmAddDataDialog
 * shows one MaterialDialog at a time, keeping it in confirmDialog.
 */
package universal.minasidor.services

import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable
import java.util.Date
import universal.minasidor.R
import universal.minasidor.api.model.Subscription
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.formatPriceDecimal
import universal.minasidor.services.base.AdapterItemSubscriptionHeader
import universal.minasidor.services.base.BaseServiceActivity
import universal.minasidor.services.base.OnDialogClickListener
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

class SubscriptionDetailsActivity : BaseServiceActivity() {

    private val logTag: String = "SubscrDetailsAc"

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        Log.d(logTag, "loadAdapterItems")
        val adapterItems: MutableList<AdapterItemAbstract> = mutableListOf()

        // Falls back to 0 when the intent carries no icon extra.
        val iconAttrResId = intent.getIntExtra(ARGS_ICON, 0)
        // The subscription may be null, and every later read uses safe calls, so a missing extra
        // mostly yields empty strings.
        val subscription = intent?.getParcelableExtra<Subscription>(DATA)

        val viewModel = SubscritpionDetailsViewModel()
        viewModel.iconAttrResId = iconAttrResId
        viewModel.subscription = subscription

        return Observable.just(viewModel)
            .flatMap { viewModel ->
                val subscriptionNumber =
                    if (viewModel.subscription?.subsciptionSubType == SubscriptionSubType.VOIP || viewModel.subscription?.subsciptionSubType == SubscriptionSubType.TABREPLACE || viewModel.subscription?.subsciptionSubType == SubscriptionSubType.FIXED_PHONES) {
                        // For these phone types a leading zero is ensured, so "8123" becomes
                        // "08123" and "08123" stays unchanged.
                        if (viewModel.subscription?.phoneNumber.orEmpty().getOrNull(0) == '0') {
                            viewModel.subscription?.phoneNumber
                        } else {
                            "0${viewModel.subscription?.phoneNumber}"
                        }
                    } else {
                        // Mobile subscriptions show their subscription number. Other types show
                        // the first non-empty of the payex product name, the product name and the
                        // hardware model name, else an empty string.
                        when {
                            viewModel.subscription?.subsciptionSubType == SubscriptionSubType.MOBILE -> {
                                viewModel.subscription?.subscriptionNumber.orEmpty()
                            }
                            viewModel.subscription?.productPriceListInfo?.productNamePayex.orEmpty().isNotEmpty() -> {
                                viewModel.subscription?.productPriceListInfo?.productNamePayex.orEmpty()
                            }
                            viewModel.subscription?.productPriceListInfo?.productName.orEmpty().isNotEmpty() -> {
                                viewModel.subscription?.productPriceListInfo?.productName.orEmpty()
                            }
                            viewModel.subscription?.hardwareModelName.orEmpty().isNotEmpty() -> {
                                viewModel.subscription?.hardwareModelName.orEmpty()
                            }
                            else -> ""
                        }
                    }

                // During a campaign the regular price goes into the campaign text and the campaign price is shown instead
                var fullPrice: Float? =
                    if (viewModel.subscription?.hardwareModelName.orEmpty().isNotEmpty()) 0f else viewModel.subscription?.priceSum
                // A campaign applies only when campaignPrice is non-null and non-zero and
                // campaignValidTo is non-null and not the epoch date.
                val campaignString =
                    if (viewModel.subscription?.productPriceListInfo?.campaignPrice != null && viewModel.subscription?.productPriceListInfo?.campaignPrice != 0f && viewModel.subscription?.productPriceListInfo?.campaignValidTo != null && viewModel.subscription?.productPriceListInfo?.campaignValidTo != Date(
                            0
                        )
                    ) {
                        // The text is built while fullPrice still holds the regular price. Moving
                        // the reassignment below it earlier would put the campaign price in both
                        // texts.
                        val campaignString = getString(
                            R.string.service_campaignDateAndFullPrice,
                            Dates.toDefaultMedium(viewModel.subscription?.productPriceListInfo?.campaignValidTo!!),
                            formatPriceDecimal(fullPrice, getString(R.string.month))
                        )
                        fullPrice = viewModel.subscription?.productPriceListInfo?.campaignPrice
                        campaignString
                    } else {
                        ""
                    }

                // Formats as a monthly price. It is 0 when a hardware model name exists, the
                // campaign price during a campaign, and otherwise priceSum.
                val fullPriceString = formatPriceDecimal(fullPrice, getString(R.string.month))

                // Picks the first date that is neither null nor Date(0): the subscription price
                // list start, then the product start, then the hardware rental send date. Date(0)
                // is treated the same as missing.
                val activeFrom =
                    if ((viewModel.subscription?.subscriptionPriceListInfo?.startDate ?: Date(0)).compareTo(Date(0)) != 0) {
                        Dates.toDefaultMedium(viewModel.subscription?.subscriptionPriceListInfo?.startDate!!)
                    } else if ((viewModel.subscription?.productPriceListInfo?.startDate ?: Date(0)).compareTo(Date(0)) != 0) {
                        Dates.toDefaultMedium(viewModel.subscription?.productPriceListInfo?.startDate!!)
                    } else if ((viewModel.subscription?.hardwareRentalSent ?: Date(0)).compareTo(Date(0)) != 0) {
                        Dates.toDefaultMedium(viewModel.subscription?.hardwareRentalSent!!)
                    } else {
                        ""
                    }
                // The active_from wording is added only when a date was found, so the header gets
                // an empty string otherwise.
                val startDate = if (!activeFrom.isNullOrEmpty()) {
                    String.format(resources.getString(R.string.active_from), activeFrom)
                } else {
                    ""
                }

                // IDTHEFT shows the raw subscription number, and ADSL always gets a "0" prefix.
                // Otherwise the payex name is taken from the subscription price list first, then
                // from the product price list.
                val subscriptionName = if (viewModel.subscription?.subsciptionSubType == SubscriptionSubType.IDTHEFT) {
                    viewModel.subscription?.subscriptionNumber.orEmpty()
                } else if (viewModel.subscription?.subsciptionSubType == SubscriptionSubType.ADSL) {
                    "0${viewModel.subscription?.subscriptionNumber}"
                } else if (viewModel.subscription?.subscriptionPriceListInfo?.productNamePayex.orEmpty().isNotEmpty()) {
                    viewModel.subscription?.subscriptionPriceListInfo?.productNamePayex.orEmpty()
                } else if (viewModel.subscription?.productPriceListInfo?.productNamePayex.orEmpty().isNotEmpty()) {
                    viewModel.subscription?.productPriceListInfo?.productNamePayex.orEmpty()
                } else {
                    ""
                }

                // Null icon and number fall back to 0 and "" so the header always receives
                // non-null values.
                val item = AdapterItemSubscriptionHeader(
                    viewModel.iconAttrResId ?: 0,
                    subscriptionNumber ?: "",
                    subscriptionName,
                    startDate,
                    fullPriceString,
                    campaignString
                )
                // The header is added before any later step runs, so it is the first row in the
                // list.
                adapterItems.add(item)
                // Re-emits the same view model so the next closure in the chain receives it.
                Observable.just(viewModel)
            }
            .flatMap(SubscriptionDetailsActivityLoadAdapterItemsDataUsageClosure(this))
            .flatMap(SubscriptionDetailsActivityLoadAdapterItemsDataConsumptionClosure(this, adapterItems))
            .flatMap(SubscriptionDetailsActivityLoadAdapterItemsServiceInfoClosure(this, adapterItems))
            .flatMap(SubscriptionDetailsActivityLoadAdapterItemsHardwareDetailsClosure(adapterItems))
            .flatMap(SubscriptionDetailsActivityLoadAdapterItemsCancellationTroubleshootingClosure(this, adapterItems))
            .map(
                SubscriptionDetailsActivityLoadAdapterItemsResultClosure(adapterItems)
            )
    }

    override fun getHeaderTitle() = -1

    override fun getHeaderLottieAnimation() = -1

    override fun getHeaderIcon() = -1


    /**
     * Holds the most recently shown confirm dialog, or null before the first one is shown.
     */
    internal var confirmDialog: MaterialDialog? = null

    fun confirmAddDataDialog(
        title: String = getString(R.string.confirm),
        message: String? = null,
        cancelable: Boolean = true,
        onOkClick: OnDialogClickListener,
        onCancelClick: OnDialogClickListener
    ) {
        // Hides any loader before the dialog appears. A null message is shown as "Unknown".
        hideLoader()
        val builder = MaterialDialog.Builder(this)
            .title(title)
            .content(message ?: "Unknown")
        // A cancelable dialog gets OK and cancel buttons. Otherwise it gets only a try-again
        // button and cannot be dismissed with back or an outside tap.
        if (cancelable) {
            builder.positiveText(R.string.general_ok)
                .negativeText(R.string.intercom_cancel)
        } else if (!cancelable) {
            builder.negativeText(R.string.general_try_again)
                .cancelable(false)
        } else {
            builder.positiveText(R.string.general_ok)
        }

        // OK forwards to onOkClick.
        builder.onPositive { _, _ ->
            onOkClick.onDialogButtonClick()
        }
        // The negative button (cancel or try again, depending on cancelable) is routed to
        // onCancelClick.
        builder.onNegative(SubscriptionDetailsActivityConfirmAddDataDialogCancelClosure(onCancelClick))
        // Dismisses the previous dialog so repeated calls never stack dialogs, then keeps the new
        // one for the next call.
        confirmDialog?.dismiss()
        confirmDialog = builder.show()
    }

    /**
     * Intent extra keys; ARGS_ICON and DATA are the ones read by loadAdapterItems.
     */
    companion object {
        const val TAG = "SubscriptionDetailsActivity"
        const val ARGS_TITLE = "ArgsTitleStringResId"
        const val ARGS_ICON = "ArgsIconAttrId"
        const val DATA = "ArgsDetailsObject"
    }
}
