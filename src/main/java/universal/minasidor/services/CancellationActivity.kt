/*
 * Opens a subscription's cancellation page in a WebView with JavaScript and DOM storage on. The
 * URL is the cached dashboard's cancellationUrl with the subscription id appended, and a loader
 * stays up until the page reports it has finished.
 */
package universal.minasidor.services

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_cancellation.*
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir

/**
 * The operator's cancellation page (DashboardResponse.cancellationUrl) for a subscription.
 */
class CancellationActivity : BaseActivity() {

    companion object {
        const val TAG = "CancellationActivity"
        const val ARGS_SUBSCRIPTIONID = "ArgsSubscriptionId"
    }

    override fun mainContentLayoutId() = R.layout.activity_cancellation

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without the extra gives 0, which is appended like any other id.
        val subscriptionId = intent?.getIntExtra(ARGS_SUBSCRIPTIONID, 0)

        showLoader()
        webviewCancellation.settings.javaScriptEnabled = true
        webviewCancellation.settings.domStorageEnabled = true
        webviewCancellation.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoader()
            }
        }
        // Plain string concatenation: a cancellationUrl ending in "id=" with subscription id 42
        // loads a URL ending in "id=42".
        webviewCancellation.loadUrl(Reservoir.models.dashboardResponse?.cancellationUrl + subscriptionId)
    }
}
