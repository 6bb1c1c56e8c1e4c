/*
 * Wraps the antivirus step of the extra-services chain as an RxJava Function for use with flatMap.
 * It tags each received subscription as an extra service of the antivirus subtype. It then appends
 * a title row with the count and a divider to the list it shares with the later steps. Last, it
 * returns the iGhost request, so that step runs only after these rows are in place.
 */
package universal.minasidor.services

import android.view.View

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.ArrayList

import universal.minasidor.R
import universal.minasidor.api.model.Subscription
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.services.base.AdapterItemTitleStatus

internal class RootExtraServicesListActivityLoadAdapterItemsAntivirusClosure(private val activity: RootExtraServicesListActivity, private val result: MutableList<AdapterItemAbstract>) : Function<ArrayList<Subscription>, Observable<ArrayList<Subscription>>> {

    override fun apply(subscriptions: ArrayList<Subscription>): Observable<ArrayList<Subscription>> {
        val title = activity.getString(R.string.service_antivirus)
        // Tagging happens before the click listener captures the list, so a click passes the
        // tagged objects. An empty list still adds a title row with count 0.
        for (subscription in subscriptions) {
            subscription.subsciptionType = SubscriptionType.EXTRA_SERVICES
            subscription.subsciptionSubType = SubscriptionSubType.ANTIVIRUS
        }
        result.add(
            AdapterItemTitleStatus(title, subscriptions.size, clickListener =
                object : OnItemClickListener {
                    override fun onItemClick(view: View?) {
                        activity.onSubscriptionsClick(
                            R.attr.ic_services_extra_big, title, subscriptions, SubscriptionSubType.ANTIVIRUS
                        )
                    }
                }
            )
        )
        result.add(AdapterItemDividerHorizontal())
        return activity.apiServices.getIGhostSubscriptions()//Fetch iGhost subscriptions
    }
}
