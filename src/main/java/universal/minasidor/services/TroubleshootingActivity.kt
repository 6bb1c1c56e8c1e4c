/*
 * Shows a troubleshooting web page for one subscription. onCreate reads the subscription id from
 * the launching Intent and shows the loader. It then configures the WebView and loads a URL built
 * from the id and the hashed token cached in Reservoir's dashboard response. The loader is hidden
 * only by the WebViewClient's onPageFinished, so setupWebView has to run before loadUrl.
 */
package universal.minasidor.services

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir

class TroubleshootingActivity : BaseActivity() {

    companion object {
        const val TAG = "TroubleshootingActivity"
        const val ARGS_SUBSCRIPTIONID ="ArgsSubscriptionId"
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_troubleshooting
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.intent
        // If the extra is absent the id is 0. If the intent is null the value is null.
        var subscriptionId = bundle?.getIntExtra(ARGS_SUBSCRIPTIONID, 0)

        showLoader()

        setupWebView()

        val dashboardResponse = Reservoir.models.dashboardResponse
        val tokenAuthHashed = dashboardResponse?.tokenAuthHashed
        val url = "https://support.example/Troubleshoot/Index?s=%s&t=%s"
        // Both values are formatted with %s, so id 42 becomes s=42. A missing cached dashboard
        // response yields the text "null" for t.
        val urlFormat = String.format(url, subscriptionId, tokenAuthHashed)

        findViewById<WebView>(R.id.webviewTroubleshooting).loadUrl(urlFormat)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(){
        // Remote WebView debugging is switched on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        CookieManager.getInstance().setAcceptCookie(true)

        findViewById<WebView>(R.id.webviewTroubleshooting).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.builtInZoomControls = false
        // LOAD_NO_CACHE makes every visit fetch the page from the network instead of the WebView
        // cache.
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.defaultTextEncodingName = "UTF-8"
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.databaseEnabled = true
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webviewTroubleshooting).settings.javaScriptCanOpenWindowsAutomatically = true

        findViewById<WebView>(R.id.webviewTroubleshooting).apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return false
                }

                // This runs on each finished page load and closes the loader shown in onCreate.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoader()
                }
            }
        }
    }
}
