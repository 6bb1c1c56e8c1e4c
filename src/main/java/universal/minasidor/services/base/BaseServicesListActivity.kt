/*
 * Starts the subscription screens from a service list. Each of the three handlers passes the icon
 * attribute under ArgsIconAttrId and the service name under ArgsTitleStringResId, and sends a
 * different payload under ArgsDetailsObject. onSubscriptionsClick falls through to
 * onNoActiveServiceClick when the list is empty.
 */
package universal.minasidor.services.base

import android.content.Intent

import universal.minasidor.api.model.Subscription
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.services.NoActiveServiceActivity
import universal.minasidor.services.SubscriptionDetailsActivity
import universal.minasidor.services.SubscriptionListSecondActivity

abstract class BaseServicesListActivity : BaseServiceActivity() {

    fun onSubscriptionsClick(
        attrResId: Int,
        serviceName: String,
        subscriptions: ArrayList<Subscription>,
        subscriptionSubType: SubscriptionSubType?
    ) {
        // Example: with two subscriptions, the list screen opens and ArgsTitleId takes the
        // localized sub-type of the first one; with zero, the no-active-service screen opens
        // instead.
        if (subscriptions.isNotEmpty()) {
            startActivityForResult(
                Intent(
                    this,
                    SubscriptionListSecondActivity::class.java
                ).putExtra("ArgsIconAttrId", attrResId)
                    .putExtra("ArgsTitleStringResId", serviceName)
                    .putParcelableArrayListExtra("ArgsDetailsObject", subscriptions)
                    .putExtra("ArgsTitleId", subscriptions[0].subsciptionSubType.localizedString),
                -1,
                null
            )
        } else
            onNoActiveServiceClick(attrResId, serviceName, subscriptionSubType?.ordinal)
    }

    /**
     * Here ArgsDetailsObject holds a nullable Int ordinal, null when the caller had no sub-type.
     */
    fun onNoActiveServiceClick(attrResId: Int, serviceName: String, subscriptionSubTypeOrdinal: Int?) {
        startActivityForResult(
            Intent(
                this,
                NoActiveServiceActivity::class.java
            ).putExtra("ArgsIconAttrId", attrResId)
                .putExtra("ArgsTitleStringResId", serviceName)
                .putExtra("ArgsDetailsObject", subscriptionSubTypeOrdinal),
            -1,
            null
        )
    }

    fun onSubscriptionClick(attrResId: Int,
                            serviceName: String,
                            subscription: Subscription) {
        // The request code -1 is negative, so Android returns no result to onActivityResult, just
        // as in the other two handlers.
        startActivityForResult(
            Intent(this, SubscriptionDetailsActivity::class.java)
                .putExtra("ArgsIconAttrId", attrResId)
                .putExtra("ArgsTitleStringResId", serviceName)
                .putExtra("ArgsDetailsObject", subscription), -1, null
        )
    }
}
