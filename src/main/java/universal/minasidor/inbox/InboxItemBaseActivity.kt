/*
 * Marks an inbox item as seen on the server and then refreshes the dashboard. onCreate takes the
 * item id and the seen flag from the launching intent, and onResume sends the request only while
 * an id is set and the item is not yet seen.
 */
package universal.minasidor.inbox

import android.os.Bundle
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import universal.minasidor.common.BaseActivity

open class InboxItemBaseActivity : BaseActivity() {
    private var notificationId = -1
    private var seen = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationId = intent?.getIntExtra(NOTIFICATION_ID, -1)
        // -1 means no item id was given, so nothing is sent later.
        if (notificationId == null || notificationId != -1) {
            this.seen = intent.getBooleanExtra(ITEM_SEEN, false)
            this.notificationId = notificationId!!
        }
    }

    override fun onResume() {
        super.onResume()
        if(notificationId != -1 && !seen) {
            apiServices.setInboxItemSeen(notificationId).andThen(synchronizer.dashboardSync).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
                seen = true
                // Stored in the intent so a later onCreate that reads it skips the request; on
                // error seen stays false and the next onResume tries again.
                intent.putExtra(ITEM_SEEN, seen)
            }, Consumer<Throwable> { e ->Log.e(e.message, "Couldn't set item seen.")})
        }
    }

    companion object {
        const val TAG = "InboxItemBaseActivity"
        const val NOTIFICATION_ID = "notificationId"
        const val ITEM_SEEN = "itemSeen"
    }
}
