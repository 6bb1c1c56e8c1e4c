/*
 * Shows a WiFi management web page inside a WebView, reached through the dashboard's mobile login
 * URL. `onCreate` appends the subscription id to the passed section URL, URL-safe Base64-encodes
 * that, and appends the encoding to `loginFromMobileUrl` before loading. `setupWebView` runs
 * before the load so cookies, JavaScript, storage and the custom client are in place for the first
 * request. The client keeps navigation that contains the section URL, plain or encoded, inside the
 * WebView and hands every other link to an external app; the loader shown at start is hidden when
 * a page finishes.
 */
package universal.minasidor.services

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.nio.charset.Charset
import kotlinx.android.synthetic.main.activity_wifiweb.*
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.Base64

class WiFiWebActivity : BaseActivity() {

    var wifiSectionUrlBase64 = ""
    var wifiSectionUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing subscription id becomes 0, while a missing `ARGS_URL` extra throws at the
        // `!!`.
        val subscriptionId = intent?.getIntExtra(ARGS_SUBSCRIPTIONID, 0)
        wifiSectionUrl = intent?.getStringExtra(WiFiWebActivity.ARGS_URL)!!

        showLoader()
        setupWebView()

        // For example, a section URL ending in "/wifi/" with id 42 becomes ".../wifi/42", and that
        // full string is what gets encoded and matched later.
        wifiSectionUrl += subscriptionId

        //Encode to BASE64
        wifiSectionUrlBase64 = Base64.getUrlEncoder()
            .encodeToString(wifiSectionUrl.toByteArray(Charset.forName("UTF-8")))

        // Load the WiFi section through the mobile login URL
        val url = Reservoir.models.dashboardResponse?.loginFromMobileUrl + wifiSectionUrlBase64
        webviewWiFi.loadUrl(url)
    }


    //region AUX
    fun setupWebView() {
        //Accept Cookies
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        CookieManager.getInstance().setAcceptCookie(true)

        //region Settings
        webviewWiFi.settings.apply {
            // turns on zoom control
            this.setSupportZoom(true)

            // disables on-screen zoom controls
            this.builtInZoomControls = false

            // don't use the cache
            this.cacheMode = WebSettings.LOAD_NO_CACHE

            this.defaultTextEncodingName = "UTF-8"

            // enable javascript support
            this.javaScriptEnabled = true

            // enable database and DOM storage
            this.databaseEnabled = true
            this.domStorageEnabled = true

            this.useWideViewPort = true

            // enable window.open()
            this.javaScriptCanOpenWindowsAutomatically = true
        }
        //endregion

        webviewWiFi.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true tells the WebView not to navigate on its own; matching URLs are
                // loaded explicitly in this view.
                if (url.contains(wifiSectionUrlBase64)
                    || url.contains(wifiSectionUrl)
                ) {
                    view.loadUrl(url)
                    return true
                }

                // Non-matching links go to whatever app handles ACTION_VIEW, and when none exists
                // the error is shown instead of crashing.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    showError(e)
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs on every finished page, including redirects, so the loader stays hidden
                // after the first load completes.
                hideLoader()
            }
        }
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_wifiweb
    }
    //endregion


    companion object {
        const val TAG = "TroubleshootingActivity"

        const val ARGS_SUBSCRIPTIONID = "ArgsSubscriptionId"
        const val ARGS_URL = "ArgsUrl"
    }
}
