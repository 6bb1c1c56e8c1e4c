/*
 * Loads the customer's automator orders and shows them in a list, or fades in an empty-state text
 * when there are none. onCreate first wires the list to a single adapter. It then fetches orders
 * on an IO thread and routes failures through a retry flow. Back on the main thread, it replaces
 * the adapter data and switches which views are visible. The Lottie animation is assigned in
 * onCreate and played in onResume.
 */
package universal.minasidor.orders

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.AnimationListener
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.widget.FooterDecoration

class OrdersActivity : BaseActivity(), TopLevelActivity {

    /**
     * Created once with the activity, and each successful load overwrites its data rather than
     * appending to it.
     */
    private val orderListAdapter = OrderAutomatorListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.ordersList).apply {
            addItemDecoration(DividerItemDecoration(this@OrdersActivity, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(this@OrdersActivity)
            addItemDecoration(FooterDecoration(DividerItemDecoration.VERTICAL))
            adapter = orderListAdapter
        }

        // The same subject instance is passed both to the load trigger and to the error handler
        // below.
        val retrySubject = PublishSubject.create<DialogClickEvent>()
        onReadyToLoadWithRetry(retrySubject)
        .startLoading()
        .flatMap {
            // The !! requires a customer id in the cached session at the moment loading starts.
            apiServices.getAutomatorOrders(Reservoir.session.customerId()!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }.handleErrorAndWaitForRetry(dialogClickEventPublisher = retrySubject).stopLoading()
        .subscribe {
            // Set before the branch, so an empty result also clears rows left from an earlier
            // load.
            orderListAdapter.data = it.toList()

            if (it.isEmpty()) {
                val fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in).apply {
                    setAnimationListener(object: AnimationListener() {
                        override fun onAnimationEnd(animation: Animation?) {
                            // The text is made visible only once the fade has ended.
                            findViewById<TextView>(R.id.textViewEmpty).visibility = View.VISIBLE
                        }
                    })
                }

                findViewById<TextView>(R.id.textViewEmpty).startAnimation(fadeIn)
                findViewById<RecyclerView>(R.id.ordersList).visibility = View.GONE
            } else {
                findViewById<View>(R.id.divider).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.ordersList).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewEmpty).visibility = View.GONE
            }
        }

        findViewById<LottieAnimationView>(R.id.lottieOrdersAnimationView).setAnimation(getOrdersLottieAnimation())
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so the animation plays again whenever the screen returns to the
        // foreground.
        findViewById<LottieAnimationView>(R.id.lottieOrdersAnimationView).playAnimation()
    }
    fun getOrdersLottieAnimation(): Int = R.raw.lottie_service_shopping_light

    override fun mainContentLayoutId(): Int = R.layout.activity_orders
}
