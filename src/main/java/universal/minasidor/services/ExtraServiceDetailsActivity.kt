/*
 * Shows one subscription add-on passed as a Parcelable extra: its localised name as title and
 * label, its monthly price when showPrice is set, and its active or inactive status. An activate
 * button appears only when the add-on is inactive and can be ordered. Tapping it posts an
 * ActivateAddOnBody built from the add-on and the cached customer id. A success shows the server's
 * message or a default one and then closes the screen. A failure shows the server's message or a
 * default failure text.
 */
package universal.minasidor.services

import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_extra_service_details.*
import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionAddOn
import universal.minasidor.api.requests.ActivateAddOnBody
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.formatPrice
import universal.minasidor.core.helpers.toLocalisedString

/**
 * Shows an extra service (add-on) of a subscription and activates it when it can be ordered.
 */
class ExtraServiceDetailsActivity : BaseActivity() {

    companion object {
        const val TAG = "ExtraServiceDetailsActivity"
        const val DATA = "data"
        const val ACTION_TYPE_ACTIVATE = 1
    }

    /**
     * Set in onCreate before the button listener can fire; activate reads it.
     */
    private lateinit var addOn: SubscriptionAddOn

    override fun mainContentLayoutId() = R.layout.activity_extra_service_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen needs the DATA extra: starting it without one throws here.
        addOn = intent.getParcelableExtra<SubscriptionAddOn>(DATA)!!

        val name = toLocalisedString(addOn.addOn.nameSwedish, addOn.addOn.name)
        title = name
        extraServiceName.text = name
        extraServicePrice.text = formatPrice(addOn.addOn.price, getString(R.string.month_short))
        extraServicePrice.visibility = if (addOn.showPrice) View.VISIBLE else View.GONE
        extraServiceStatus.text = getString(if (addOn.isActive) R.string.status_active else R.string.status_inactive)
        // For example, an active add-on hides the button, and so does an inactive one with
        // canOrder false.
        buttonActivate.visibility = if (!addOn.isActive && addOn.canOrder) View.VISIBLE else View.GONE
        buttonActivate.setOnClickListener { activate() }
    }

    private fun activate() {
        val body = ActivateAddOnBody(
                subscriptionId = addOn.subscriptionId,
                addOnID = addOn.addOnId,
                customerID = Reservoir.session.customerId()?.toIntOrNull(),
                name = addOn.addOn.name,
                actionType = ACTION_TYPE_ACTIVATE)

        showLoader()
        apiServices.activateAddOn(addOn.subscriptionId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> hideLoader() }
                .handleError()
                .subscribe { response ->
                    if (response.Succeeded == true) {
                        showOkDialog(response.Message ?: getString(R.string.extra_service_activated))
                                .subscribe { _ -> finish() }
                    } else {
                        showError(errorMessage = response.Message ?: getString(R.string.extra_service_activation_failed))
                    }
                }
    }
}
