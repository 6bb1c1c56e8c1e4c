/*
 * Lists the subscriptions passed in through the intent, with one row and one divider for each,
 * followed by a footer at the end. The header icon and title also come from intent extras. Each
 * row's name and subtitle are picked from the first usable field, in an order of fallbacks that
 * depends on the sub type. Clicking a row hands its icon, sub type name and subscription to
 * onSubscriptionClick.
 */
package universal.minasidor.services

import io.reactivex.Observable

import android.view.View

import java.util.ArrayList
import java.util.Date

import universal.minasidor.api.model.Subscription
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.Dates
import universal.minasidor.services.base.AdapterItemSubtitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

class SubscriptionListSecondActivity : BaseServicesListActivity() {

    /**
     * If the extra is missing, the default of -1 is returned, and the same applies to the title.
     */
    override fun getHeaderIcon(): Int = intent.getIntExtra(ARGS_ICON, -1)

    override fun getHeaderTitle(): Int = intent.getIntExtra(ARGS_TITLE_ID, -1)

    override fun getHeaderLottieAnimation(): Int = -1

    /**
     * The list is built synchronously and emitted as a single value.
     */
    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        val result = mutableListOf<AdapterItemAbstract>()
        (intent.getParcelableArrayListExtra<Subscription>(ARGS_SUBSCRIPTIONS) as ArrayList<Subscription>).forEach { subs ->
            val subscriptionName =
                if ((subs.subsciptionSubType == SubscriptionSubType.VOIP || subs.subsciptionSubType == SubscriptionSubType.TABREPLACE || subs.subsciptionSubType == SubscriptionSubType.FIXED_PHONES)) {
                    // Phone-type numbers get a leading zero if they lack one, so "812345" becomes
                    // "0812345" and "0812345" stays as it is. A null or empty number becomes "".
                    if (subs.phoneNumber.isNullOrEmpty() || subs.phoneNumber?.getOrNull(0) == '0') subs.phoneNumber.orEmpty() else "0" + subs.phoneNumber
                }
                else if (subs.subsciptionSubType == SubscriptionSubType.MOBILE)
                    // For mobile subscriptions there is no fallback to product names, so a missing
                    // number gives an empty name.
                    if (!subs.subscriptionNumber.isNullOrEmpty()) subs.subscriptionNumber else ""
                else if (!subs.productPriceListInfo?.productNamePayex.isNullOrEmpty())
                    // For other sub types the name comes from the first non-empty field, checked
                    // in the order of the branches that follow.
                    subs.productPriceListInfo?.productNamePayex
                else if (!subs.productPriceListInfo?.productName.isNullOrEmpty())
                    subs.productPriceListInfo?.productName
                else if (!subs.hardwareModelName.isNullOrEmpty())
                    subs.hardwareModelName
                else ""
            // Dates equal to Date(0) count as unset. The first real date found is formatted, taken
            // in order from the price list start, the product start and the hardware rental sent
            // date. If none is found, the string form of the hardware model name is used.
            val subtitle = (subs.subscriptionPriceListInfo?.startDate?.takeIf { it != Date(0) }
                ?.let { Dates.toDefaultMedium(it) }
                ?: subs.productPriceListInfo?.startDate?.takeIf { it != Date(0) }?.let {
                    Dates.toDefaultMedium(
                        it
                    )
                })
                ?: subs.hardwareRentalSent?.takeIf { it != Date(0) }
                    ?.let { Dates.toDefaultMedium(it) }
                ?: subs.hardwareModelName.toString()
            result += AdapterItemSubtitleStatus(
                subscriptionName,
                subtitle = subtitle,
                clickListener = object :
                    OnItemClickListener {
                    override fun onItemClick(view: View?) {
                        // The values are read when the row is clicked, from the subscription
                        // captured for this row.
                        onSubscriptionClick(
                            subs.subsciptionType.bigIconResId,
                            subs.subsciptionSubType.name,
                            subs
                        )
                    }
                }
            )
            // Every row is followed by its own divider, so the last divider sits just above the
            // footer.
            result += AdapterItemDividerHorizontal()
        }
        result += AdapterItemFooter()
        return Observable.just(result)
    }

    companion object {
        const val TAG = "SubscListSecondActivity"

        /**
         * These are the intent extra keys that the caller must fill.
         */
        const val ARGS_SUBSCRIPTIONS = "ArgsDetailsObject"
        const val ARGS_TITLE_ID = "ArgsTitleId"

        const val ARGS_TITLE = "ArgsTitleStringResId"
        const val ARGS_ICON = "ArgsIconAttrId"
    }
}
