/*
 * Shows a promotion's HTML in a WebView for the item id passed in the launching intent, then
 * leaves the screen once the user acts on it. onCreate checks the id and starts loadData, which
 * waits for onReadyToLoad, fetches the promotion on the io scheduler and binds it on the main
 * thread. A failed fetch hides the close button and goes through handleError with a dialog subject
 * whose positive click finishes the activity. Both subscriptions stop at the destroy lifecycle
 * event.
 */
package universal.minasidor.inbox.promotion

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import universal.minasidor.R
import universal.minasidor.api.model.Promotion
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.logcat
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogPositiveClick
import universal.minasidor.inbox.InboxItemBaseActivity

class PromoActivity : InboxItemBaseActivity() {

    companion object {
        const val TAG = "PromoActivity"
    }

    /**
     * Read from the "itemId" extra; 0 counts as missing because getIntExtra returns that default
     * when the extra is absent.
     */
    private var promotionId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.promotionId = intent?.getIntExtra("itemId", 0)

        if (promotionId == 0) {
            Log.d(TAG, "Promo data must be provided.")
            finish()
        } else {
            loadData()
        }
    }

    private fun loadData() {
        // Subscribed before the request starts so that a positive click on the error dialog raised
        // by handleError is not missed; that click finishes the screen.
        val errorDialogSubject = PublishSubject.create<DialogClickEvent>()
        errorDialogSubject
                .ofType(DialogPositiveClick::class.java)
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe({
                    finish()
                }) { error: Throwable -> logcat(error.message!!) }


        onReadyToLoad()
            .flatMap {
                apiServices.getPromotion(promotionId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .doOnError { findViewById<ImageButton>(R.id.closeButton).visibility = View.GONE }
            .handleError(dialogEventPublisher = errorDialogSubject)
            .takeUntil(lifecycleEvents.eventDestroy())
            .subscribe { promotion: Promotion ->
                findViewById<WebView>(R.id.webView).loadData(promotion.content, "text/html", "UTF-8")

                // Any touch-down anywhere in the page opens promotion.url in an outside viewer and
                // closes this screen; returning false leaves the event to the WebView.
                findViewById<WebView>(R.id.webView).setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promotion.url)))
                        finish()
                    }
                    false
                }

                findViewById<ImageButton>(R.id.closeButton).setOnClickListener { finish() }
            }
    }

    override fun mainContentLayoutId() = R.layout.activity_promo
}
