/*
 * Builds a list screen from subscriptions handed over in the launching intent, with no network
 * call of its own. loadAdapterItems reads the icon, title and subscription extras and lays them
 * out in order: a header, one title-status row per subscription each followed by a divider, then a
 * footer. It emits the finished list once through Observable.just. The three header hooks all
 * return -1 instead of resource ids.
 */
package universal.minasidor.services

import io.reactivex.Observable
import universal.minasidor.api.model.Subscription
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.services.base.AdapterItemServiceHeader
import universal.minasidor.services.base.AdapterItemTitleStatus
import universal.minasidor.services.base.BaseServiceActivity

class SubscriptionsListActivity : BaseServiceActivity() {

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {

        val items: MutableList<AdapterItemAbstract> = mutableListOf()

        // A missing icon extra falls back to 0.
        val iconAttrId: Int = intent.getIntExtra(ARGS_ICON, 0)
        val serviceName: String = intent.getStringExtra(ARGS_TITLE)
        items.add(AdapterItemServiceHeader(iconAttrId, serviceName))
        items.add(AdapterItemDividerHorizontal())

        // The extra is read as a parcelable array and cast to Subscription elements, so callers
        // must store an array of Subscription under ARGS_SUBSCRIPTIONS.
        val subscriptions = intent.getParcelableArrayExtra(ARGS_SUBSCRIPTIONS).toList() as List<Subscription>
        // Example: phone number "0" and subscription number "12345" skip the phone and label the
        // row "12345"; if every candidate is null, empty or "0", the label is null. Each row also
        // gets the total subscription count and a click listener that does nothing.
        subscriptions.forEach { subscription ->
            items.add(AdapterItemTitleStatus(
                // first usable identifier: phone number, subscription number or product name
                listOf(
                    subscription.phoneNumber,
                    subscription.subscriptionNumber,
                    subscription.productPriceListInfo?.productNamePayex,
                    toLocalisedString(
                        subscription.productPriceListInfo?.productName,
                        subscription.productPriceListInfo?.productNameSwedish
                    )
                ).firstOrNull { !it.isNullOrEmpty() && it != "0" },
                subscriptions.size,
                OnItemClickListener {}
            ))
            items.add(AdapterItemDividerHorizontal())
        }

        items.add(AdapterItemFooter())

        return Observable.just(items)
    }

    override fun getHeaderIcon(): Int = -1
    override fun getHeaderLottieAnimation(): Int = -1
    override fun getHeaderTitle(): Int = -1

    companion object {
        const val ARGS_ICON = "ArgsIconAttrId"
        const val ARGS_TITLE = "ArgsTitleStringResId"
        const val ARGS_SUBSCRIPTIONS = "ArgsSubscriptions"
    }
}
