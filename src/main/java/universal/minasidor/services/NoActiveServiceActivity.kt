/*
 * Builds the content of a screen shown when a service has no active subscription, using values
 * passed in the launching intent. The intent supplies the header icon, the service name and an
 * optional SubscriptionSubType ordinal. That ordinal selects an entry of the cached dashboard
 * service links, which provides the order URL and a localized description. The list always has a
 * service header, a description and a footer, and gains an order button before the footer only
 * when a non-empty URL was found.
 */
package universal.minasidor.services

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import io.reactivex.Observable
import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.isSwedish
import universal.minasidor.core.helpers.launchWebBrowser
import universal.minasidor.services.base.AdapterItemDescription
import universal.minasidor.services.base.AdapterItemHardware
import universal.minasidor.services.base.AdapterItemServiceHeader
import universal.minasidor.services.base.BaseServiceActivity

/**
 *  Display if there is no service.
 */
class NoActiveServiceActivity : BaseServiceActivity() {

    /**
     * Intent extra keys: ARGS_ICON holds an int, ARGS_TITLE a string, and DATA the ordinal of a
     * SubscriptionSubType as an int.
     */
    companion object {
        const val ARGS_ICON = "ArgsIconAttrId"
        const val ARGS_TITLE = "ArgsTitleStringResId"
        const val DATA = "ArgsDetailsObject"

    }

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        val iconId = intent.getIntExtra(ARGS_ICON, 0)
        val serviceName = intent.getStringExtra(ARGS_TITLE)

        // -1 is the default when DATA is absent; in that case no service link is looked up,
        // leaving the generic description and an empty URL.
        val subscriptionSubTypeOrdinal = intent?.getIntExtra(DATA, -1)

        val title = getString(R.string.empty_title)
        var desc: String = getString(R.string.empty_subscription_description)
        var url = ""

        subscriptionSubTypeOrdinal?.let {
            if (it != -1) {
                url = Reservoir.models.dashboardResponse?.serviceLinks?.get(it)?.orderUrl.orEmpty()
                desc = if (isSwedish()){
                    // Only a null description falls back to the generic text, so an empty string
                    // from the link is kept. A missing URL, by contrast, becomes empty through
                    // orEmpty.
                    Reservoir.models.dashboardResponse?.serviceLinks?.get(it)?.orderDescSv ?: desc
                } else {
                    Reservoir.models.dashboardResponse?.serviceLinks?.get(it)?.orderDescEn ?: desc
                }
            }
        }

        // An empty URL drops the order button entirely rather than showing one that does nothing.
        return if (url.isNotEmpty())
            Observable.just(
                listOf(
                    AdapterItemServiceHeader(iconId, serviceName),
                    AdapterItemDescription((desc)),
                    AdapterItemHardware(
                        (title), 0, clickListener = OnItemClickListener {
                            if (url.isNotEmpty()) {
                                launchWebBrowser(this@NoActiveServiceActivity, url)
                            }
                        }
                    ),
                    AdapterItemFooter()
                )
            ) else {
            Observable.just(
                listOf(
                    AdapterItemServiceHeader(iconId, serviceName),
                    AdapterItemDescription((desc)),
                    AdapterItemFooter()
                )
            )

        }
    }

    @AttrRes
    @DrawableRes
    override fun getHeaderIcon() = -1

    @RawRes
    override fun getHeaderLottieAnimation() = -1

    @StringRes
    override fun getHeaderTitle() = -1

}
