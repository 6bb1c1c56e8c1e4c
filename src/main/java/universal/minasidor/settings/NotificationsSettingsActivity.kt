/*
 * Shows the customer's notification subscriptions, read from the cached dashboard response, as an
 * Epoxy list. A notice card is placed first whenever the system reports notifications as disabled
 * for the app. The list is rebuilt after post-create and whenever the info screen opened from an
 * item returns with this activity's request code. Both triggers are merged and throttled, so
 * events less than 100 ms apart cause a single load. Each item's info tap opens
 * NotificationInfoActivity for that item's category id.
 */
package universal.minasidor.settings

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_with_epoxy_view.*
import universal.minasidor.CardInfoBoxBindingModel_
import universal.minasidor.NotificationListItemBindingModel_
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.addDividersVertical
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.core.rx.models.ActivityResult
import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.settings.listeners.NotificationClickListener
import universal.minasidor.settings.model.NotificationListItem

class NotificationsSettingsActivity : BaseActivity() {

	/** Activity request code */
	private val requestCodeSubscriptionInfo = 1

	override fun mainContentLayoutId(): Int = R.layout.activity_with_epoxy_view

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Bindings
		epoxy.addHeaderSpacingVertical()
		epoxy.addDividersVertical(this)

		// Reload data after post-create and on returning from subscription info
		uiEvents
			.ofType(ActivityResult::class.java)
			.filter { it.requestCode == requestCodeSubscriptionInfo }
			.map { Unit }
			.mergeWith(uiEvents.ofType(LifecycleEvent.OnPostCreate::class.java).map { Unit })
			.throttleFirst(100, TimeUnit.MILLISECONDS)
			.takeUntil(uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
			.subscribe { loadData() }
	}

	private fun loadData() {
		// Every link in this chain is nullable, and a missing one makes notifySubs null. The let
		// below then skips the rebuild, so the list keeps its previous models, which are none on
		// the first load.
		val notifySubs = Reservoir.getModels().dashboardResponse?.customerDetails?.customerNotificationSubscribeInfo?.notificationSubscriptions

		notifySubs?.let { nSubs ->

			epoxy.withModels {
				// This is evaluated on each rebuild, so the notice reflects the system setting as
				// of the latest load.
				if (!NotificationManagerCompat.from(this@NotificationsSettingsActivity).areNotificationsEnabled()) {
					// Id 0 is reserved for this notice, and items use index + 1 (for example 1, 2,
					// 3), so their ids never clash with it.
					CardInfoBoxBindingModel_()
						.id(0)
						.notice(getString(R.string.notification_settings_disabled_notice))
						.addTo(this)
				}

				nSubs
					.forEachIndexed { index, sub ->

						NotificationListItemBindingModel_()
							.id(index + 1)
							.model(NotificationListItem(sub.name, sub.isSubscribed, sub.notificationTypeCategoryId))
							.listener(object : NotificationClickListener {
								override fun onNotificationInfoClicked(id: Int) {
									// The id passed in here is the one given to the listener by
									// the item, and the model built above carries
									// notificationTypeCategoryId.
									val intent = Intent(
										this@NotificationsSettingsActivity,
										NotificationInfoActivity::class.java
									)
									intent.putExtra("extraCatId", id)
									// Starting this with requestCodeSubscriptionInfo is what makes
									// its return pass the request-code filter in onCreate, which
									// calls loadData to re-read the cache.
									startActivityForResult(intent, requestCodeSubscriptionInfo, null)
								}
							})
							.addTo(this)
					}
			}
		}
	}
}
