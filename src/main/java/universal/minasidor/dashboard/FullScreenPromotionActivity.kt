/*
 * Shows a fullscreen promotion's HTML in a WebView until the first tap or close click. onCreate
 * records the showing, reads the promotion from the intent extras, and finishes at once if it is
 * absent. A loader stays up until the page finishes, and then the close button appears. Releasing
 * a touch anywhere on the page finishes and opens the promotion's URL, while the close button only
 * finishes.
 */
package universal.minasidor.dashboard

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_full_screen_promotion.*

import universal.minasidor.R
import universal.minasidor.api.model.PromotionFullscreen
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.openUrl
import universal.minasidor.core.helpers.toVisible
import universal.minasidor.core.helpers.touches

class FullScreenPromotionActivity : BaseActivity() {

    companion object {
        const val EXTRA_PROMOTION = "promotion"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoader()

        // The timestamp and the zeroed counter are saved before the extras are checked, so they
        // change even when no promotion follows.
        Reservoir.session.updateFullScreenPromotionTimestamp()
        Reservoir.session.updateFullScreenPromotionCounter(0)
        // The !! throws if the activity was started with no extras at all; a bundle without this
        // key just yields null.
        val extraPromotionContent = intent.extras!!.getParcelable<PromotionFullscreen>(EXTRA_PROMOTION)
        if (extraPromotionContent != null) {

            webView.loadData(extraPromotionContent.htmlContent, "text/html; charset=utf-8", "utf-8")
            webView.webViewClient = object : WebViewClient() {

                // Returning true here and for key events stops links and keys inside the page,
                // leaving taps to the touch stream below.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return true
                }

                override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    hideLoader()
                    closeWebView.toVisible()
                }
            }

            webView.touches()
                .filter { it.event.action == MotionEvent.ACTION_UP }
                .take(1)
                .subscribe(Consumer {
                    finish()
                    openUrl(extraPromotionContent.url)
                }, Consumer { finish() })

            closeWebView.clicks()
                .take(1)
                .subscribe(Consumer { finish() })
        } else finish()
    }

    override fun mainContentLayoutId(): Int = R.layout.activity_full_screen_promotion
}
