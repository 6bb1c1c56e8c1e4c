/*
 * Shows a screen with an optional header (icon or animation, title, divider) above a list, then
 * fills the list with items supplied by the subclass. onCreate runs setupUi before
 * setupDataLoader, so the recycler view already has its decoration, layout manager and adapter
 * when the first items arrive. Subclasses give the items through loadAdapterItems and the header
 * resources through three getters, where -1 means absent. Loading runs on the io scheduler, and
 * one dialog event subject is shared by the ready-to-load and error-handling steps. Each result
 * reaches the adapter on the main thread after a 500 ms delay, until the activity is destroyed.
 */
package universal.minasidor.services.base

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_base_service.*

import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.core.helpers.attrToResId
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.LastItemDecoration
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.widget.HeaderDecoration

abstract class BaseServiceActivity : BaseActivity() {

    private val TAG = "BaseServiceActivity"
    /**
     * The same instance is attached to the recycler view in setupUi and filled by setData in
     * setupDataLoader.
     */
    val adapter: BaseServiceAdapter = BaseServiceAdapter()

    /**
     * Subscribed on the io scheduler inside flatMap, once for each emission of the ready-to-load
     * stream, so it can be called again on every retry.
     */
    abstract fun loadAdapterItems(): Observable<out List<AdapterItemAbstract>>
    /**
     * This and the two getters below return -1 for "none"; a non-negative icon value is passed to
     * attrToResId as a theme attribute.
     */
    abstract fun getHeaderIcon(): Int
    abstract fun getHeaderLottieAnimation(): Int
    abstract fun getHeaderTitle(): Int
    override fun mainContentLayoutId() = R.layout.activity_base_service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUi()
        setupDataLoader()
    }

    fun setupUi() {

        // Read only when a LastItemDecoration is built, so the -1 fallback is never used: with no
        // icon and no title, HeaderDecoration is chosen instead.
        val headerHeight: Int by lazy {
            when {
                getHeaderIcon() != -1 -> resources.getDimension(R.dimen.icon_header_approx_size).toInt()
                getHeaderTitle() != -1 -> resources.getDimension(R.dimen.title_header_approx_size).toInt()
                else -> -1
            }
        }

        // The icon and title branches build the same decoration; only the headerHeight dimension
        // each one reads differs.
        val recyclerViewItemDecoration : RecyclerView.ItemDecoration by lazy {
            when {
                getHeaderIcon() != -1 -> LastItemDecoration(RecyclerView.VERTICAL, headerHeight)
                getHeaderTitle() != -1 -> LastItemDecoration(RecyclerView.VERTICAL, headerHeight)
                else -> HeaderDecoration(RecyclerView.VERTICAL)
            }
        }

        // The icon takes precedence: if both icon and title are set, this branch runs and the
        // title is filled in at its end.
        if (getHeaderIcon() != -1) {
            serviceHeader.visibility = View.VISIBLE
            lottieAnimationView.visibility = View.VISIBLE
            textViewTitle.visibility = View.VISIBLE
            headerDividerView.visibility = View.VISIBLE

            // With an animation, the title and divider are INVISIBLE, so they keep their space,
            // until the subscriber in setupDataLoader shows them after the items load.
            if (getHeaderLottieAnimation() != -1) {
                lottieAnimationView.setAnimation(getHeaderLottieAnimation())
                textViewTitle.visibility = View.INVISIBLE
                headerDividerView.visibility = View.INVISIBLE

            } else lottieAnimationView.setImageResource(attrToResId(this, getHeaderIcon()))

            if (getHeaderTitle() != -1) {
                textViewTitle.text = getString(getHeaderTitle())
            }

        } else if (getHeaderTitle() != -1) {
            // Title only: the animation view is GONE, so the title takes its space.
            serviceHeader.visibility = View.VISIBLE
            lottieAnimationView.visibility = View.GONE
            textViewTitle.visibility = View.VISIBLE
            headerDividerView.visibility = View.VISIBLE
            textViewTitle.text = getString(getHeaderTitle())

        } else {
            serviceHeader.visibility = View.GONE
            lottieAnimationView.visibility = View.GONE
            textViewTitle.visibility = View.GONE
            headerDividerView.visibility = View.GONE
        }

        recyclerViewService.apply {
            addItemDecoration(recyclerViewItemDecoration)
            layoutManager = LinearLayoutManager(this@BaseServiceActivity)
            // The qualified this is required because inside apply a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@BaseServiceActivity.adapter
        }
    }

    fun setupDataLoader() {

        // Passed to both onReadyToLoadWithRetry and handleErrorAndWaitForRetry, so dialog clicks
        // from error handling reach the stream that triggers loading again.
        val eventSubject = PublishSubject.create<DialogClickEvent>()

        val loadData = onReadyToLoadWithRetry(eventSubject).startLoading()
            .flatMap {
                loadAdapterItems()
                    .subscribeOn(Schedulers.io())
            }

        // The delay is scheduled on the main thread, and takeUntil disposes the chain on destroy,
        // so the subscriber never touches views after that.
        loadData.handleErrorAndWaitForRetry(dialogClickEventPublisher = eventSubject)
            .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .stopLoading()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(lifecycleEvents.eventDestroy())
            .subscribe { adapterItems ->
                adapter.setData(adapterItems, true)
                // Runs on every successful emission, retries included, and shows the title and
                // divider that the animation branch of setupUi hid.
                lottieAnimationView.playAnimation()
                textViewTitle.visibility = View.VISIBLE
                headerDividerView.visibility = View.VISIBLE
            }
    }
}
