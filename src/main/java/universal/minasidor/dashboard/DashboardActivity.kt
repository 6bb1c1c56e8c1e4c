/*
 * Shows the signed-in dashboard: a greeting, a horizontal list of promotions, inbox and invoice
 * shortcuts, and Intercom user data. On a fresh launch through ACTION_MAIN with the shield off,
 * the overlay stays up and the toolbar and bottom navigation stay hidden. The promotions load then
 * fills the screen and makeContentVisible removes the overlay. Cached state comes from
 * Reservoir.session and Reservoir.models, which several methods read. The screen refreshes when
 * the shared bus emits FromBackgound, and the Intercom unread-count listener is only registered
 * between onResume and onPause.
 */
package universal.minasidor.dashboard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.UserAttributes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_dashboard.*

import universal.minasidor.R
import universal.minasidor.api.responses.PromotionsResponse
import universal.minasidor.common.AlertsStateHolder
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.FirebaseRemoteConfigUtil
import universal.minasidor.core.Bus
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.BadgeBitmapGenerator
import universal.minasidor.core.helpers.LastItemDecoration
import universal.minasidor.core.helpers.attrToResId
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.getCompatDrawable
import universal.minasidor.core.helpers.isNotVisible
import universal.minasidor.core.helpers.toGone
import universal.minasidor.core.helpers.toVisible
import universal.minasidor.core.models.AppLifecycleEvent
import universal.minasidor.core.rx.models.ActivityResult
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.widget.RatingDialog
import universal.minasidor.dashboard.adapters.DashboardPromotionsAdapter
import universal.minasidor.inbox.InboxActivity
import universal.minasidor.invoices.InvoicesActivity
import universal.minasidor.services.ShowcaseActivity

/**
 * Acts as the Intercom unread-count listener and as both review listeners of the RatingDialog it
 * builds in onResume.
 */
class DashboardActivity : BaseActivity(), UnreadConversationCountListener, RatingDialog.NegativeReviewListener, RatingDialog.ReviewListener {

    /**
     * One adapter lives for the whole activity; each setupBaseUi call replaces its promotionsList
     * instead of creating a new adapter.
     */
    private val listAdapter = DashboardPromotionsAdapter()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // On a fresh creation the overlay is kept only for an ACTION_MAIN launch with the shield
        // disabled, and chrome is hidden until makeContentVisible restores it. Any other intent
        // action, an enabled shield, or a recreation from saved state removes the overlay at once.
        if (savedInstanceState == null) {
            val intentAction = intent?.action
            if (intentAction != Intent.ACTION_MAIN || Reservoir.session.isShieldEnabled) {
                overlay.toGone()
            } else {
                if (intentAction == Intent.ACTION_MAIN) {
                    toolbar?.toGone()
                    navigationViewsManager.hideBottomNavigationButtons()
                }
            }
        } else {
            overlay.toGone()
        }
        loadData()

        //Refresh the dashboard when the app returns from the background.
        bus.takeUntil(lifecycleEvents.eventDestroy()).subscribe { event ->
            if (event == AppLifecycleEvent.FromBackgound) {
                // The bus is a BehaviorSubject, so this subscriber also receives the latest event
                // emitted before it subscribed, not only new ones.
                refreshDashboard()
            }
        }
        if (savedInstanceState == null) {
            // Skipped on recreation so the restored scroll position is not reset to the top.
            dashboardScrollView.smoothScrollTo(0,0)
        }
    }

    /**
     * Opens a mail chooser with the package name in the subject; the rating value is not used.
     */
    override fun onNegativeReview(rating: Int) {
        val email = Intent(Intent.ACTION_SEND)
        email.type = "text/plain"
        email.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        email.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + packageName + ")")
        email.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(email, "Send mail..."))
    }

    /**
     * Each emission from onReadyToLoadWithRetry hides the content, shows the loader, syncs and
     * then fetches promotions on the io scheduler. The same errorEvent subject is given to both
     * the retry source and handleErrorAndWaitForRetry so the two share dialog clicks.
     */
    private fun loadData() {
        val errorEvent = PublishSubject.create<DialogClickEvent>()
        val promotionObservable = onReadyToLoadWithRetry(errorEvent)
                .doOnNext {
                    dashboardScrollView.toGone()
                    showLoaderIfNeeded()
                }
                .flatMap { synchronizer.sync().andThen(apiServices.promotions).subscribeOn(Schedulers.io()) }
                .doOnError {
                    overlay.toGone()
                }
        promotionObservable.handleErrorAndWaitForRetry(dialogClickEventPublisher = errorEvent)
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupUi)
        // distinctUntilChanged drops an event equal to the one before it, so the badge drawable is
        // not rebuilt for an unchanged count.
        Bus.observe().ofType(AlertsStateHolder.AlertsCountChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe { updateIconsWithAlerts(it.alerts) }
    }

    /**
     * While the launch overlay is visible it already covers the screen, so the loader is not shown
     * on top of it.
     */
    private fun showLoaderIfNeeded() {
        if (overlay.isNotVisible) {
            showLoader()
        }
    }

    /**
     * Content waits for the fullscreen promotion only when the session allows it and the list is
     * non-empty. Only element 0 is shown.
     */
    private fun refreshUI(promotionsResponse: PromotionsResponse) {
        setupBaseUi(promotionsResponse)
        val hasFullscreenToShow = Reservoir.session.shouldShowFullScreenPromotion() && promotionsResponse.fullscreenPromotions.isNotEmpty()
        if (hasFullscreenToShow) {
            promotionsResponse.fullscreenPromotions[0]?.let { fullscreenPromotion ->
                val fullscreenIntent = Intent(this, FullScreenPromotionActivity::class.java).also {
                    DashboardActivityRefreshUIPutPromotionClosure(fullscreenPromotion).invoke(it)
                }
                startActivityForResult(fullscreenIntent, REQUEST_PROMOTION, null)
            }
        }
        // take(1) shows the content after the first matching ActivityResult and then ends the
        // subscription.
        if (hasFullscreenToShow) {
            uiEvents.ofType(ActivityResult::class.java)
                    .filter(DashboardActivityRefreshUIPromotionResultClosure)
                    .take(1)
                    .subscribe { makeContentVisible() }
        } else {
            makeContentVisible()
        }
    }


    /**
     * Used for the first load. It calls makeContentVisible right after refreshUI, so the dashboard
     * is revealed even while a fullscreen promotion is open. The later activity result then calls
     * it a second time.
     */
    private fun setupUi(promotionsResponse: PromotionsResponse) {
        refreshUI(promotionsResponse)
        makeContentVisible()
    }


    /**
     * Same sync-then-fetch pipeline as loadData, but with a different pre-load step. It feeds
     * refreshUI directly, so content only appears after any fullscreen promotion returns.
     */
    private fun refreshDashboard() {
        val errorEvent = PublishSubject.create<DialogClickEvent>()
        val dashboardObservable = onReadyToLoadWithRetry(errorEvent)
                .doOnNext(DashboardActivityRefreshDashboardClosure)
                .flatMap { synchronizer.sync().andThen(apiServices.promotions).subscribeOn(Schedulers.io()) }
                .doOnError { overlay.toGone() }
        dashboardObservable.handleErrorAndWaitForRetry(dialogClickEventPublisher = errorEvent)
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(::refreshUI)
    }

    /**
     * Reverses the launch state set in onPostCreate and the hidden scroll view set before each
     * load.
     */
    private fun makeContentVisible() {
        hideLoader()
        overlay.toGone()
        navigationViewsManager.showBottomNavigationButtons()
        toolbar?.toVisible()
        dashboardScrollView.toVisible()
    }

    private fun setupBaseUi(promotionsResponse: PromotionsResponse) {
        // firstName may be null here, and null is passed to the format string as is.
        val customerInfo = Reservoir.models.dashboardResponse?.customerDetails?.firstName
        val welcomeMessage = resolveWelcomeMessage(customerInfo)
        welcomeText.text = welcomeMessage
        listAdapter.promotionsList = (promotionsResponse.dashboardPromotions.map {
            DashboardPromotionsAdapter.HorizontalItemModel(it.title, DashboardActivitySetupBaseUiOpenPromotionClosure(it, this), it.imageUrl)
        })
        updateIntercomUser()
        servicesText.setOnClickListener {
            // A negative request code makes startActivityForResult behave like startActivity, so
            // no result comes back.
            startActivityForResult(Intent(this, ShowcaseActivity::class.java), -1, null)
        }
        invoicesText.setOnClickListener {
            startActivityForResult(Intent(this, InvoicesActivity::class.java), -1, null)
        }
        with(horizontalList) {
            // setupBaseUi runs on every load and refresh; the count check keeps the spacing
            // decoration from being added again each time.
            if (itemDecorationCount == 0) addItemDecoration(LastItemDecoration(RecyclerView.HORIZONTAL, this@DashboardActivity.resources.getDimension(R.dimen.one_grid_unit).toInt()))
            layoutManager = LinearLayoutManager(this@DashboardActivity, RecyclerView.HORIZONTAL, false)
            adapter = listAdapter
        }
        inboxContainer.setOnClickListener {
            startActivityForResult(Intent(this, InboxActivity::class.java), -1, null)
        }
        navigationViewsManager.updateProfileData()
        // With no cached dashboard response the inbox text is left as it was.
        Reservoir.models.dashboardResponse?.let { setInboxCount(it.countOfUnseenMessages) }
    }

    /**
     * replaceFirst with a String argument is a literal match, not a regex. The first two asterisks
     * in the formatted text become bold tags: "a *x* b" turns into "a <b>x</b> b".
     */
    private fun setInboxCount(unreadMessagesCount: Int) {
        if (unreadMessagesCount > 0) {
            val regex = "*"
            val messageString = getString(R.string.dashboard_unread_messages, unreadMessagesCount)
                    .replaceFirst(regex, "<b>")
                    .replaceFirst(regex, "</b>")
            inboxUnreadMessagesTitle.text = Html.fromHtml(messageString)
        } else {
            inboxUnreadMessagesTitle.setText(R.string.dashboard_unread_messages_no_new)
        }
    }

    /* Intercom bindings */
    private fun updateIntercomUser() {
        // The first non-deleted contact with type id 3 supplies the email and the first with type
        // id 4 the phone. If none matches, null is passed to the builder.
        val contacts = Reservoir.models.dashboardResponse?.customerDetails?.customerContacts
        val email = contacts?.firstOrNull { !it.deleted && it.contactTypeId == 3 }
        val phone = contacts?.firstOrNull { !it.deleted && it.contactTypeId == 4 }
        val userAttributes = UserAttributes.Builder()
                .withName(Reservoir.models.dashboardResponse?.customerDetails?.fullName)
                .withEmail(email?.contactValue)
                .withPhone(phone?.contactValue)
                .withCustomAttribute("CustomerID", Reservoir.models.dashboardResponse?.customerDetails?.customerId)
                .build()
        Intercom.client().updateUser(userAttributes)
    }

    /**
     * Forwards Intercom's count to the navigation badge; it is only called while registered in
     * onResume.
     */
    override fun onCountUpdate(unreadConversationCount: Int) {
        navigationViewsManager.setIntercomMessagesCount(unreadConversationCount)
    }
    /* end Intercom bindings */

    override fun onReview(rating: Int) {
    }

    /* Alerts bindings */
    private fun updateIconsWithAlerts(alerts: AlertsStateHolder.Alerts) {
        val unpaidMarker = alerts.invoicesBadgeCount
        // Only the top compound drawable is set; start, end and bottom are cleared to null.
        invoicesText.setCompoundDrawablesWithIntrinsicBounds(null,
                generateDrawableForInvoice(getCompatDrawable(attrToResId(R.attr.ic_invoices_big)), unpaidMarker), null, null)
        setInboxCount(alerts.inboxUnreadCount)
    }

    /**
     * A count of 0 returns the original unchanged. Otherwise original must be a BitmapDrawable,
     * because of the cast. The icon is copied into a same-size bitmap and the badge is drawn at y
     * 0 and x = width − 1.6 × badge width. For a 96 px icon and a 20 px badge, x = 96 − 32 = 64.
     */
    private fun generateDrawableForInvoice(original: Drawable?, badgeCount: Int): Drawable? =
        if (badgeCount != 0) {
            val badgeBitmap = BadgeBitmapGenerator.generateBadgeBitmap(badgeCount, this)
            val origBitmap = (original as BitmapDrawable).bitmap
            val bitmap = Bitmap.createBitmap(origBitmap.width, origBitmap.height, origBitmap.config)
            // The badge is drawn over the top right part of the icon
            val coordX = origBitmap.width - (badgeBitmap.width * 1.6f)
            val coordY = 0f
            Canvas(bitmap).apply {
                drawBitmap(origBitmap, 0f, 0f, null)
                drawBitmap(badgeBitmap, coordX, coordY, null)
            }
            BitmapDrawable(resources, bitmap)
        } else
            original
    /* end Alerts bindings */

    private fun resolveWelcomeMessage(name: String?): String =
        when (Calendar.getInstance()[Calendar.HOUR_OF_DAY]) {
            0, 1, 2, 3, 4, 5 -> getString(R.string.dashboard_evening, name)
            6, 7, 8, 9, 10, 11 -> getString(R.string.dashboard_morning, name)
            12 -> getString(R.string.dashboard_hello, name)
            13, 14, 15, 16, 17 -> getString(R.string.dashboard_afternoon, name)
            18, 19, 20, 21, 22, 23 -> getString(R.string.dashboard_evening, name)
            else -> getString(R.string.dashboard_welcome, name)
        }

    override fun onResume() {
        super.onResume()
        Intercom.client().addUnreadConversationCountListener(this)
        Intercom.client().handlePushMessage()
        // The counter grows by one on every resume, including returns from the promotion or other
        // screens started here.
        Reservoir.session.updateFullScreenPromotionCounter(Reservoir.session.fullScreenPromotionCounter+1)

        // The dialog is built only when the fetch result is exactly true (a null result is
        // ignored) and the remote config allows rating.
        FirebaseRemoteConfigUtil.fetchAndActivateRx(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{changed ->
                    if (changed == true && FirebaseRemoteConfigUtil.showRating()) {
                        RatingDialog(this, "support@mail.example")
                                .setRateText(getString(R.string.rating_message))
                                .setTitle(getString(R.string.rating_title))
                                .setForceMode(false)
                                .setUpperBound(4)
                                .setNegativeReviewListener(this)
                                .setReviewListener(this)
                                .showAfter(10)
                    }
                }
    }

    override fun onPause() {
        super.onPause()
        // Unregisters what onResume registered, keeping the two calls paired.
        Intercom.client().removeUnreadConversationCountListener(this)
    }

    override fun mainContentLayoutId() = R.layout.activity_dashboard

    companion object {
        /**
         * Lives in the companion, so every DashboardActivity instance subscribes to the same
         * subject.
         */
        internal val bus: BehaviorSubject<AppLifecycleEvent> = BehaviorSubject.create()
        /**
         * Request code given to the fullscreen promotion launch in refreshUI.
         */
        internal const val REQUEST_PROMOTION = 1
    }
}
