/*
 * Shows one drift entry from the inbox, looked up by the "itemId" extra. onCreate first checks the
 * id, then sets up the update list, then builds an Rx chain from the base activity's loading and
 * retry helpers that fetches the drift through apiServices. Each loaded drift fills the status,
 * event type and service name views. Its updates go to DriftUpdateAdapter, which owns the list
 * rows. One PublishSubject is handed to both the start step and the error step of that chain.
 */
package universal.minasidor.inbox.drift

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import universal.minasidor.R
import universal.minasidor.api.model.Drift
import universal.minasidor.core.helpers.LastItemDecoration
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.getCompatColor
import universal.minasidor.core.helpers.logcat
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.inbox.InboxItemBaseActivity

class DriftActivity : InboxItemBaseActivity() {
    companion object {
        const val TAG = "DriftActivity"
        const val DRIFT_ACTIVE = "Active"
        const val DRIFT_PLANNED = "Planned"
        const val DRIFT_SOLVED = "Solved"
    }

    private val driftUpdateListAdapter = DriftUpdateAdapter(this)

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_drift
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get params from calling screen.
        val driftId = intent?.getStringExtra("itemId")
        // Without an id there is nothing to fetch, so the screen closes; the return keeps the rest
        // of onCreate from running on a finishing activity.
        if (driftId == null) {
            Log.d(TAG, "Drift data must be provided.")
            finish()
            return
        }

        // Setup list.
        val driftUpdateList = findViewById<RecyclerView>(R.id.driftUpdateList)
        // Adds extra space after the last row, sized by the floating_button_approx_size dimension
        // truncated to whole pixels.
        driftUpdateList.addItemDecoration(LastItemDecoration(
            RecyclerView.VERTICAL,
            driftUpdateList.resources.getDimension(R.dimen.floating_button_approx_size)
                .toInt()))
        driftUpdateList.addItemDecoration(DividerItemDecoration(this@DriftActivity, RecyclerView.VERTICAL))
        driftUpdateList.layoutManager = LinearLayoutManager(this@DriftActivity)
        driftUpdateList.adapter = driftUpdateListAdapter

        // Subscribe to retry events from dialog (if requested from user).
        val retryTrigger = PublishSubject.create<DialogClickEvent>()

        // flatMap turns each value from onReadyToLoadWithRetry into a getDrift request; the chain
        // completes once lifecycleEvents.eventDestroy() emits.
        val loadObservable = onReadyToLoadWithRetry(retryTrigger)
            .startLoading()
            .flatMap {
                // The request runs on the IO scheduler and its result arrives on the main thread,
                // which the subscriber below needs because it writes to views.
                apiServices
                    .getDrift(driftId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .handleErrorAndWaitForRetry(dialogClickEventPublisher = retryTrigger)
            .stopLoading()
            .takeUntil(lifecycleEvents.eventDestroy())

        // Runs on the main thread for every drift that passes error handling, so a retried load
        // updates the same views again.
        loadObservable.subscribe { drift: Drift ->
            logcat(drift.toString())

            // Update active/planned/etc status.
            when (drift.type) {
                DRIFT_ACTIVE -> {
                    findViewById<TextView>(R.id.driftStatusIsActive).text = getString(R.string.drift_active)
                    findViewById<TextView>(R.id.driftStatusIsActive).setTextColor(getCompatColor(R.color.themeRed))
                }
                DRIFT_PLANNED -> {
                    findViewById<TextView>(R.id.driftStatusIsActive).text = getString(R.string.drift_planned)
                    findViewById<TextView>(R.id.driftStatusIsActive).setTextColor(getCompatColor(R.color.themeYellow))
                }
                else -> {
                    // Any other type, including DRIFT_SOLVED or a null type, is shown as inactive
                    // in green.
                    findViewById<TextView>(R.id.driftStatusIsActive).text = getString(R.string.drift_inactive)
                    findViewById<TextView>(R.id.driftStatusIsActive).setTextColor(getCompatColor(R.color.themeGreen))
                }
            }
            findViewById<TextView>(R.id.driftStatus).text = drift.eventType
            findViewById<TextView>(R.id.driftServiceName).text = drift.serviceName
            // The status block appears only after a drift has loaded; the update list then gets a
            // copy of disturbanceUpdates, or null, which shows no rows.
            findViewById<LinearLayout>(R.id.driftStatusContainer).visibility = View.VISIBLE

            // Insert list of updates.
            driftUpdateListAdapter.data = drift.disturbanceUpdates?.toList()
        }
    }
}
