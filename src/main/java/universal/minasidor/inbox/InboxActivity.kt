/*
 * Shows the user's inbox as a paged list with pull-to-refresh, a type filter and a new-message
 * entry point. loadData subscribes once to reload events on uiEvents, and each event fetches one
 * page from the current inboxOffset with the current filter. The result either replaces or extends
 * the adapter's data, depending on replaceData. Scrolling near the end calls loadMore, which
 * advances the offset and emits another reload. Refresh, resume and filter changes call
 * clearDataFlags first, so the next fetch starts over at the first page.
 */
package universal.minasidor.inbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.InfiniteScrollListener
import universal.minasidor.core.helpers.LastItemDecoration
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.logcat
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.ReloadDataEvent
import universal.minasidor.core.rx.models.ViewClickEvent
import universal.minasidor.inbox.newmessage.MessageCategoryActivity

class InboxActivity : BaseActivity(), TopLevelActivity, InboxFilterDialog.Listener {

    /**
     * Start position sent to getInbox; loadMore sets it to the number of items already shown, and
     * clearDataFlags sets it back to 0.
     */
    private var inboxOffset = 0
    // A page with fewer items than this is the last one
    private val pageSize = 10
    private lateinit var infiniteScrollListener: InfiniteScrollListener
    private lateinit var inboxListAdapter: InboxListAdapter
    /**
     * When true, the next result replaces the list and resets the scroll listener; when false, it
     * is appended.
     */
    private var replaceData = true
    /**
     * Null means an unfiltered inbox; otherwise the id is used both for the request and for the
     * title lookup through InboxItemType.getById.
     */
    private var filter: Int? = null
    /**
     * Once set, loadMore does nothing until clearDataFlags runs again.
     */
    private var lastPageReached = false
    /**
     * Adds up across appended pages and is reset only by clearDataFlags, so the title counts
     * unseen items over every page loaded so far.
     */
    private var unseenCount = 0

    override fun mainContentLayoutId(): Int = R.layout.activity_inbox

    override fun menuLayoutId(): Int = R.menu.activity_inbox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inboxListAdapter = InboxListAdapter(this)
        val manager = LinearLayoutManager(this)
        infiniteScrollListener = InfiniteScrollListener(::loadMore, manager)
        findViewById<RecyclerView>(R.id.inboxList).run {
            addItemDecoration(LastItemDecoration(RecyclerView.VERTICAL,
                    resources.getDimension(R.dimen.floating_button_approx_size).toInt()))
            addItemDecoration(DividerItemDecoration(this@InboxActivity, LinearLayoutManager.VERTICAL))
            layoutManager = manager
            // Removes any earlier scroll listeners so only this one can trigger loadMore.
            clearOnScrollListeners()
            addOnScrollListener(infiniteScrollListener)
            adapter = inboxListAdapter
        }
        // Flags are cleared before the event is emitted, so the reload requests offset 0 and
        // replaces the list.
        findViewById<SwipeRefreshLayout>(R.id.pullToRefreshContainer).setOnRefreshListener {
            clearDataFlags()
            uiEvents.onNext(ReloadDataEvent(false))
        }

        // Builds the reload pipeline a single time; later loads reach it through ReloadDataEvents
        // on uiEvents.
        loadData()

        uiEvents
                .ofType(ViewClickEvent::class.java)
                .takeUntil(lifecycleEvents.eventDestroy())
                .filter { it.id == R.id.menuFilter }
                .map {
                    // map is used only for its side effect, and the empty onNext ignores its
                    // result.
                    InboxFilterDialog.show(this@InboxActivity, filter)
                }
                .subscribe({}, {
                    error -> logcat(message = error.message!!)
                })

        uiEvents
                .ofType(ViewClickEvent::class.java)
                .takeUntil(lifecycleEvents.eventDestroy())
                .filter { it.id == R.id.menuNewMessage }
                .map {
                    onNewMessageClicked()
                }
                .subscribe({}, {
                    error -> logcat(message = error.message!!)
                })
    }

    override fun onResume() {
        // Flags are reset before super.onResume, so any reload started from that point fetches a
        // fresh first page.
        clearDataFlags()
        super.onResume()
    }

    private fun loadData() {
        val errorRetryPublisher = PublishSubject.create<DialogClickEvent>()

        // The same errorRetryPublisher is passed to handleErrorAndWaitForRetry below, which links
        // a retry choice in the error dialog back to this reload source.
        val inboxObservable = onReadyToReloadDataWithRetry(errorRetryPublisher)
                .conditionalStartLoading()
                .flatMap {
                    apiServices.getInbox(inboxOffset, filter = filter)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }.doOnError {
                    // The success path hides the spinner at the end of subscribe, so the error
                    // path has to hide it here.
                    findViewById<SwipeRefreshLayout>(R.id.pullToRefreshContainer).isRefreshing = false
                }


        inboxObservable
                .handleErrorAndWaitForRetry(dialogClickEventPublisher = errorRetryPublisher)
                .stopLoading()
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe {

                    if (replaceData) {
                        infiniteScrollListener.resetState()
                        inboxListAdapter.data = it.toMutableList()
                        findViewById<RecyclerView>(R.id.inboxList).scrollToPosition(0)
                    } else {
                        inboxListAdapter.appendData(it.toMutableList())
                    }

                    if (filter != null) {
                        title = getString(InboxItemType.getById(filter).tagLabelId)
                    } else {
                        // Example: a first page with 3 unseen items gives a count of 3; appending
                        // a page with 2 more unseen gives 5.
                        it.forEach { item ->
                            if (!item.seen) {
                                unseenCount++
                            }
                        }
                        if (unseenCount > 0)
                            title = getString(R.string.inbox_title_with_unseen_count, unseenCount)
                        else
                            title = getString(R.string.title_inbox)
                    }

                    // Example: a page of 7 items is fewer than 10, so no further pages are
                    // requested.
                    if (it.size < pageSize) {
                        lastPageReached = true
                    }
                    findViewById<SwipeRefreshLayout>(R.id.pullToRefreshContainer).isRefreshing = false
                    // This only shows the empty text; clearDataFlags hides it again before the
                    // next fresh load.
                    if (inboxListAdapter.itemCount == 0) {
                        findViewById<TextView>(R.id.textViewEmpty).visibility = View.VISIBLE
                    }
                }
    }

    private fun loadMore(currentCount: Int) {
        if (!lastPageReached) {
            // Example: with 10 items shown, the next request starts at offset 10.
            inboxOffset = currentCount
            replaceData = false
            uiEvents.onNext(ReloadDataEvent(false))
        }
    }

    private fun onNewMessageClicked() {
        onReadyToLoad()
                .startLoading()
                .flatMap {
                    apiServices.getMessageSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .handleError(isCancelableDialog = true)
                .stopLoading()
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe {
                    val newMessageIntent = Intent(this, MessageCategoryActivity::class.java)
                    // The groups are cast to Serializable so they can be stored as an intent
                    // extra.
                    newMessageIntent.putExtra("data", it.groups as Serializable)
                    newMessageIntent.putExtra(MessageCategoryActivity.TYPE, MessageCategoryActivity.TYPE_CATEGORIES)
                    // Because the request code is negative, Android delivers no result back to
                    // this activity.
                    startActivityForResult(newMessageIntent, -1, null)
                }
    }

    override fun onFiltered(value: Int?) {
        clearDataFlags()
        this.filter = value
        // Unlike the refresh and loadMore paths, this uses ReloadDataEvent's default argument
        // rather than passing false.
        uiEvents.onNext(ReloadDataEvent())
    }

    private fun clearDataFlags() {
        findViewById<TextView>(R.id.textViewEmpty).visibility = View.GONE
        inboxOffset = 0
        replaceData = true
        lastPageReached = false
        unseenCount = 0
    }

    companion object {
        const val ITEM_ID = "itemId"
    }
}
