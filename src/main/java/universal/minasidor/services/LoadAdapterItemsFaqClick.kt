/*
 * Opens the FAQ link in a web browser when the FAQ row is clicked.
 */
package universal.minasidor.services

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.launchWebBrowser

internal class LoadAdapterItemsFaqClick(private val loader: SubscriptionDetailsActivityLoadAdapterItemsServiceInfoClosure, private val faqUrl: AtomicReference<String?>) : OnItemClickListener {
    override fun onItemClick(view: View) {
        // The URL is read from the shared reference at click time, and a null value becomes an
        // empty string.
        with(loader) { activity.launchWebBrowser(faqUrl.get().orEmpty()) }
    }
}
