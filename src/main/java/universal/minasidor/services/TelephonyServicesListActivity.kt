/*
 * Builds the telephony services list by chaining three subscription requests strictly in sequence:
 * fixed, then VoIP, then tab replace. Each group's subscriptions are tagged with their type and
 * subtype before being shown. Each stage appends a title row with a count, plus a divider, to one
 * ArrayList created per call and captured by all three lambdas. A footer is added at the end. If
 * any request errors, the chain errors and no list is emitted.
 */
package universal.minasidor.services

import io.reactivex.Observable

import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.services.base.AdapterItemTitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

class TelephonyServicesListActivity : BaseServicesListActivity() {

    override fun getHeaderIcon(): Int
        = R.attr.ic_services_telephony_big

    override fun getHeaderTitle(): Int
        = R.string.service_telephony


    @Suppress("DEPRECATION")
    override fun getHeaderLottieAnimation(): Int
        = R.raw.lottie_service_telephony_light


    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        val list = ArrayList<AdapterItemAbstract>()
        return apiServices.getTelephonyFixedSubscriptions()
                .flatMap {
                    val title = getString(R.string.service_telephonyFixed)
                    // Subscriptions are tagged here so that the detail screen opened by the click
                    // receives items that already carry their type and subtype.
                    it.forEach { item ->
                        item.subsciptionType = SubscriptionType.PHONE
                        item.subsciptionSubType = SubscriptionSubType.FIXED_PHONES
                    }

                    // The row shows the group size, for example 3 fixed subscriptions gives a
                    // count of 3. Clicking it passes that same group list and subtype to
                    // onSubscriptionsClick.
                    list.add(AdapterItemTitleStatus(title, it.count(), OnItemClickListener { view ->
                        onSubscriptionsClick(R.attr.ic_services_telephony_big, title, it, SubscriptionSubType.FIXED_PHONES)
                    }))
                    list.add(AdapterItemDividerHorizontal())

                    apiServices.getTelephonyVoipSubscriptions()
                }.flatMap {
                    val title = getString(R.string.service_telephonyBroadband)
                    it.forEach { item ->
                        item.subsciptionType = SubscriptionType.PHONE
                        item.subsciptionSubType = SubscriptionSubType.VOIP
                    }

                    list.add(AdapterItemTitleStatus(title, it.count(), OnItemClickListener { view ->
                        onSubscriptionsClick(R.attr.ic_services_telephony_big, title, it, SubscriptionSubType.VOIP)
                    }))
                    list.add(AdapterItemDividerHorizontal())

                    apiServices.getTelephonyTabReplaceSubscriptions()
                }.map {
                    val title = getString(R.string.service_tabreplace)
                    it.forEach { item ->
                        item.subsciptionType = SubscriptionType.PHONE
                        item.subsciptionSubType = SubscriptionSubType.TABREPLACE
                    }

                    list.add(AdapterItemTitleStatus(title, it.count(), OnItemClickListener { view ->
                        onSubscriptionsClick(R.attr.ic_services_telephony_big, title, it, SubscriptionSubType.TABREPLACE)
                    }))
                    list.add(AdapterItemDividerHorizontal())

                    // The footer is added after all three groups so it ends up at the bottom.
                    list.add(AdapterItemFooter())

                    list
                }
    }
}
