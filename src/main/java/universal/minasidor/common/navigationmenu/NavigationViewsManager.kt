/*
 * Builds and drives a slide-up navigation menu and a row of floating bottom buttons inside an
 * activity's layout. The entry call inflates two view stubs, wires click streams, fills the menu
 * list and profile header from cached dashboard data, then subscribes to bus events. Those
 * subscriptions keep the header and badges in step with later syncs and alert changes. Every view
 * is looked up by id under containerView, so the other public methods assume the entry call has
 * already inflated the stubs. Subscriptions end when the activity emits its destroy event.
 */
package universal.minasidor.common.navigationmenu

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.intercom.android.sdk.Intercom
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

import universal.minasidor.R
import universal.minasidor.api.ImageClient
import universal.minasidor.api.responses.DashboardResponse
import universal.minasidor.common.AlertsStateHolder
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.Session
import universal.minasidor.common.navigationmenu.models.MenuItemModel
import universal.minasidor.common.navigationmenu.models.MenuItemWithBadge
import universal.minasidor.core.Bus
import universal.minasidor.core.cache.CacheModels
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.isVisible
import universal.minasidor.core.helpers.makePartialTextsBold
import universal.minasidor.core.helpers.toGone
import universal.minasidor.core.helpers.toVisible
import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.core.rx.models.SyncEvent
import universal.minasidor.core.widget.CircleImageView
import universal.minasidor.core.widget.FloatingButtonWithIndicator
import universal.minasidor.dashboard.DashboardActivity
import universal.minasidor.inbox.InboxActivity
import universal.minasidor.invoices.InvoicesActivity
import universal.minasidor.orders.OrdersActivity
import universal.minasidor.services.ShowcaseActivity
import universal.minasidor.settings.SettingsActivity

class NavigationViewsManager(private val activity: BaseActivity, override val containerView: View?)
    : LayoutContainer {

    /**
     * Cached models are read at call time, so the profile header shows whatever dashboard response
     * is cached when it is rendered.
     */
    private val models: CacheModels = Reservoir.models

    /**
     * Order matters: the null check comes first so a layout without a container fails with a
     * descriptive message, and the stubs must be inflated before the setup and loader steps can
     * find their ids.
     */
    fun injectNavigationItemsToActivity() {
        checkViewStubsArePresent()
        inflateViewStubs()
        setupViews()
        loadProfileImage()
        updateProfileData()

        // Re-renders the profile header after each dashboard sync until the activity's lifecycle
        // stream reports OnDestroy.
        Bus.observe()
                .ofType(SyncEvent.Updated.Dashboard::class.java)
                .takeUntil(activity.lifecycleEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateProfileData() }

        // throttleFirst passes the first event in each 100 ms window and drops the rest;
        // distinctUntilChanged then lets the subscriber run only when alert presence flips between
        // true and false.
        Bus.observe().ofType(AlertsStateHolder.AlertsCountChanged::class.java)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .takeUntil(activity.lifecycleEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .observeOn(AndroidSchedulers.mainThread())
                .map { AlertsStateHolder.alerts.hasAnyAlert() }
                .distinctUntilChanged()
                .subscribe { hasAnyAlerts ->
                    if (hasAnyAlerts) {
                        containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.menuButton).showBadge()
                    } else {
                        containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.menuButton).hideBadge()
                    }

                    // Rebinding the list makes badge rows call their counter lambdas again.
                    containerView!!.findViewById<RecyclerView>(R.id.menuItemsList).adapter?.notifyDataSetChanged()
                }

        // The stream above reacts only to later events, so the current badge state is applied here
        // once.
        if (AlertsStateHolder.alerts.hasAnyAlert()) {
            containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.menuButton).showBadge()
        } else {
            containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.menuButton).hideBadge()
        }
    }

    /**
     * Returns true only while the menu root is visible; if the id is not found the result falls
     * back to false, but a null containerView still throws.
     */
    fun shouldHandleBackByNavigationMenu(): Boolean {
        return containerView!!.findViewById<ScrollView>(R.id.navigationMenuRoot)?.isVisible ?: false
    }

    fun handleBackPressed() {
        hideWithAnimation()
    }

    /**
     * Throws IllegalStateException naming the activity class when no container view was supplied.
     */
    private fun checkViewStubsArePresent() {
        if (containerView == null) {
            throw IllegalStateException("Verify if this activity " +
                    "${activity.javaClass.simpleName} should have navigation tools! " +
                    "Hint: check AndroidManifest.xml provided meta-data for this activity.")
        }
    }

    private fun setupViews() {
        containerView!!.findViewById<View>(R.id.menuTopBackgroundView).visibility = View.VISIBLE
        containerView!!.findViewById<View>(R.id.logoTopRigth).visibility = View.VISIBLE

        containerView!!.findViewById<TextView>(R.id.logoutButton).setTextColor(Color.WHITE)
        containerView!!.findViewById<TextView>(R.id.profileTitleText).setTextColor(Color.WHITE)
        containerView!!.findViewById<TextView>(R.id.profileSubtitleText).setTextColor(Color.WHITE)

        // Click streams end on OnDestroy from the activity's uiEvents stream, not from
        // lifecycleEvents as the bus subscriptions do.
        containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.chatButton).clicks()
                .takeUntil(activity.uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .subscribe { Intercom.client().displayConversationsList() }

        containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.menuButton).clicks()
                .takeUntil(activity.uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .subscribe { showWithAnimation() }

        containerView!!.findViewById<View>(R.id.topSpaceView).clicks()
                .takeUntil(activity.uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .subscribe { hideWithAnimation() }

        containerView!!.findViewById<TextView>(R.id.logoutButton).clicks()
                .takeUntil(activity.uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .subscribe { Session.logoutWithApiCall() }

        // A negative request code makes startActivityForResult return no result, so this behaves
        // like a plain launch; the menu is then hidden instantly so it is closed when the user
        // comes back.
        val openSettings = {
            activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), -1, null)
            hideNavMenuWithoutAnimation()
        }

        containerView!!.findViewById<CircleImageView>(R.id.profileImage).clicks()
                .takeUntil(activity.uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .subscribe { openSettings() }

        setupMenuItemsList()
    }

    private fun inflateViewStubs() {
        containerView!!.findViewById<ViewStub>(R.id.rootNavigationViewStub).inflate()
        containerView!!.findViewById<ViewStub>(R.id.rootBottomButtonsViewStub).inflate()
    }

    private fun setupMenuItemsList() {
        containerView!!.findViewById<RecyclerView>(R.id.menuItemsList).setHasFixedSize(true)
        // Entries appear in this fixed order; the three badge entries get lambdas that read
        // AlertsStateHolder on each call, so counts reflect the state at bind time.
        containerView!!.findViewById<RecyclerView>(R.id.menuItemsList).adapter = MenuItemListAdapter(
                activity = activity,
                itemsList = listOf<MenuItemModel>(
                        MenuItemModel(R.attr.ic_dashboard, R.string.navigation_menu_home, DashboardActivity::class.java),
                        MenuItemWithBadge(R.attr.ic_inbox, R.string.title_inbox, InboxActivity::class.java, inboxBadgeCounter()),
                        MenuItemModel(R.attr.ic_services, R.string.title_services, ShowcaseActivity::class.java),
                        MenuItemWithBadge(R.attr.ic_invoices, R.string.title_invoices, InvoicesActivity::class.java, invoicesBadgeCounter()),
                        MenuItemWithBadge(R.attr.ic_orders, R.string.title_orders, OrdersActivity::class.java, ordersBadgeCounter()),
                        MenuItemModel(R.attr.ic_settings, R.string.title_settings, SettingsActivity::class.java)
                ),
                clickListener = object : MenuItemListAdapter.MenuItemActionListener {
                    // After the adapter performs an item's action, the menu is hidden without
                    // animation.
                    override fun onPostActionTaken() {
                        hideNavMenuWithoutAnimation()
                    }
                }
        )
        containerView!!.findViewById<RecyclerView>(R.id.menuItemsList).layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Returns the cached dashboard response after filling the header, or returns null and leaves
     * the views untouched when nothing is cached; the customer number is formatted into a string
     * resource and then passed through makePartialTextsBold.
     */
    fun updateProfileData(): DashboardResponse? = models.dashboardResponse?.also { dashboardResponse ->
        val customerDetails = dashboardResponse.customerDetails
        containerView!!.findViewById<TextView>(R.id.profileSubtitleText).text = activity.getString(R.string.customer_number, customerDetails.customerNumber)
                .makePartialTextsBold()
        containerView!!.findViewById<TextView>(R.id.profileTitleText).text = customerDetails.fullName
    }

    /**
     * Each returns a lambda rather than a number, so the adapter can re-read the live count
     * whenever it redraws.
     */
    private fun inboxBadgeCounter(): (() -> Int) = { AlertsStateHolder.alerts.inboxUnreadCount }
    private fun invoicesBadgeCounter(): (() -> Int) = { AlertsStateHolder.alerts.invoicesBadgeCount }
    private fun ordersBadgeCounter(): (() -> Int) = { AlertsStateHolder.alerts.ordersInProgressCount }

    /**
     * Runs during setup and again each time the menu opens, so a changed profile picture is picked
     * up.
     */
    private fun loadProfileImage() = ImageClient.loadProfileImage(
            context = activity, imageView = containerView!!.findViewById<CircleImageView>(R.id.profileImage)
    )

    /**
     * Slides the menu down by its own height over 300 ms; visibility becomes GONE at once, so
     * shouldHandleBackByNavigationMenu returns false as soon as this runs.
     */
    private fun hideWithAnimation() {
        val menuRoot = containerView!!.findViewById<ScrollView>(R.id.navigationMenuRoot)
        val animate = TranslateAnimation(0f, 0f, 0f, menuRoot.height.toFloat())
        animate.duration = 300
        // Without fillAfter the view is not held at the translated end position once the animation
        // finishes.
        animate.fillAfter = false
        menuRoot.startAnimation(animate)
        menuRoot.toGone()
    }

    private fun hideNavMenuWithoutAnimation() {
        containerView!!.findViewById<ScrollView>(R.id.navigationMenuRoot).toGone()
    }

    /**
     * Reloads the avatar, then slides the menu up from the full window height, e.g. from 1920 px
     * below its place to offset 0, over 300 ms.
     */
    private fun showWithAnimation() {
        loadProfileImage()
        val menuRoot = containerView!!.findViewById<ScrollView>(R.id.navigationMenuRoot)
        val animate = TranslateAnimation(0f, 0f, activity.window.decorView.height.toFloat(), 0f)
        animate.duration = 300
        animate.fillAfter = false
        menuRoot.startAnimation(animate)
        menuRoot.toVisible()
    }

    /**
     * bottomButtonsRoot comes from the second inflated stub, so this fails if called before
     * injectNavigationItemsToActivity.
     */
    fun hideBottomNavigationButtons() {
        containerView!!.findViewById<FrameLayout>(R.id.bottomButtonsRoot).toGone()
    }

    fun showBottomNavigationButtons() {
        containerView!!.findViewById<FrameLayout>(R.id.bottomButtonsRoot).toVisible()
    }

    /**
     * Any positive count shows the chat badge; zero or a negative count hides it.
     */
    fun setIntercomMessagesCount(count: Int) {
        if (count > 0) {
            containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.chatButton).showBadge()
        } else {
            containerView!!.findViewById<FloatingButtonWithIndicator>(R.id.chatButton).hideBadge()
        }
    }
}
