/*
 * Runs a four-page onboarding walkthrough in which page changes arrive on a subject as +1 or -1
 * steps. The Next button and the left and right swipes that the swipe detector picks from each
 * touch event both feed that subject. The page stream adds each step to currentPage and drops
 * results outside pages 1 to 4. It then updates currentPage and builds a StepModel, which bindStep
 * turns into Lottie animation segments, faded text and button visibility. Done and Skip both open
 * the login screen, and onDestroy disposes the page and swipe subscriptions.
 */
package universal.minasidor.authentication.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import com.github.pwittchen.swipe.library.rx2.Swipe
import com.github.pwittchen.swipe.library.rx2.SwipeEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_onboarding.*
import universal.minasidor.R
import universal.minasidor.authentication.login.LoginActivity
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.toGone

class OnboardingActivity : BaseActivity() {
    private val swipe = Swipe()
    /**
     * Held so onDestroy can dispose the page stream.
     */
    private var pageChangedDisposable: Disposable? = null
    private var swipeDisposable: Disposable? = null
    /**
     * Current page, 1 to 4; changed only inside the page stream's map, and read by the swipe
     * filter to decide whether a swipe can still move.
     */
    private var currentPage = PAGE_INBOX
    /**
     * Carries page deltas, +1 forward and -1 back, not page numbers.
     */
    private val pageChangedPublishSubject = PublishSubject.create<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        // Next sends +1; on the last page the range filter below would drop it, and bindStep hides
        // this button there.
        buttonNext.clicks().subscribe {
            pageChangedPublishSubject.onNext(1)
        }

        buttonDone.clicks()
                .mergeWith(buttonSkip.clicks())
                .subscribe {
                    startActivityForResult(Intent(this, LoginActivity::class.java), -1)
                }

        // Shows the first page without a transition: direction 1 plays both animations forward
        // from progress 0 to 0.25, one STEP.
        bindStep(
                StepModel(1F, PAGE_INBOX, 0F, STEP, resolveTitleResId(currentPage),
                        resolveContentResId(currentPage)))

        pageChangedDisposable = pageChangedPublishSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { (currentPage + it) }
                .filter { it in PAGE_INBOX..PAGE_CALL_SUPPORT }
                .map {
                    val oldPage = currentPage
                    currentPage = it
                    // Each page covers one quarter of the animations; going from page 2 to 3 gives
                    // 0.5 to 0.75 with direction 1, and going back from 3 to 2 gives the same
                    // segment with direction -1, so it plays in reverse.
                    val minProgress = min(oldPage, it) * STEP
                    val maxProgress = max(oldPage, it) * STEP
                    StepModel(
                            direction = (it - oldPage).toFloat(),
                            page = it,
                            minProgress = minProgress,
                            maxProgress = maxProgress,
                            titleResId = resolveTitleResId(it),
                            contentResId = resolveContentResId(it)
                    )
                }
                .subscribe { bindStep(it) }

        swipeDisposable = swipe.observe()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    (it.ordinal == SwipeEvent.SWIPED_LEFT.ordinal
                            && currentPage < PAGES_COUNT)
                            || (it.ordinal == SwipeEvent.SWIPED_RIGHT.ordinal
                            && currentPage > PAGE_INBOX)
                }
                .subscribe {
                    when (it.ordinal) {
                        SwipeEvent.SWIPED_LEFT.ordinal -> {
                            pageChangedPublishSubject.onNext(1)
                        }
                        SwipeEvent.SWIPED_RIGHT.ordinal -> {
                            pageChangedPublishSubject.onNext(-1)
                        }
                    }
                }

        // On a fresh launch through ACTION_MAIN the overlay stays for one second before hiding; on
        // recreation or any other entry it hides at once.
        if (savedInstanceState == null && intent.action == Intent.ACTION_MAIN) {
            if (intent.action == Intent.ACTION_MAIN) {
                Single.just(Unit).delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe { _ -> overlay.toGone() }
            }
        } else {
            overlay.toGone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops page and swipe events from reaching the views of a destroyed
        // activity.
        swipeDisposable?.let { if (it.isDisposed.not()) it.dispose() }
        pageChangedDisposable?.let { if (it.isDisposed.not()) it.dispose() }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The swipe detector sees every touch first, then the touch is dispatched normally, so
        // swipes are caught over child views while the children still get their touches.
        swipe.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    private fun bindStep(model: StepModel) {
        lottieMainAnimationView.setMinAndMaxProgress(model.minProgress, model.maxProgress)
        // Speed equals direction, so a negative value plays the min-max segment backwards.
        lottieMainAnimationView.speed = model.direction
        lottieMainAnimationView.playAnimation()

        lottieDotsAnimationView.setMinAndMaxProgress(model.minProgress, model.maxProgress)
        lottieDotsAnimationView.speed = model.direction
        lottieDotsAnimationView.playAnimation()

        animateTextChange(textViewTitle, model.titleResId)
        animateTextChange(textViewContent, model.contentResId)

        // Done shows only on the last page; Skip and Next show on every other page.
        animateButtonVisibility(buttonDone, model.page == PAGES_COUNT)
        animateButtonVisibility(buttonSkip, model.page != PAGES_COUNT)
        animateButtonVisibility(buttonNext, model.page != PAGES_COUNT)
    }

    private fun animateTextChange(textView: TextView, stringRes: Int) {
        // Fades out over 400 ms, then, as the single reversed repeat, fades back in over 400 ms.
        val fadeAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeAnimation.duration = 400
        fadeAnimation.repeatCount = 1
        fadeAnimation.repeatMode = Animation.REVERSE
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            // Swap the text while the view is faded out, before it fades back in
            override fun onAnimationRepeat(animation: Animation?) {
                textView.text = getString(stringRes)
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        textView.startAnimation(fadeAnimation)
    }

    private fun animateButtonVisibility(button: Button, visible: Boolean) {
        // No animation when the button is already in the wanted state, so buttons that keep their
        // state between pages don't flicker.
        if ((button.visibility == View.VISIBLE && visible)
                || (button.visibility == View.GONE && visible.not())) {
            return
        }

        val animation = if (visible) {
            AlphaAnimation(0.0f, 1.0f)
        } else {
            AlphaAnimation(1.0f, 0.0f)
        }

        animation.duration = if (visible) 400L else 200L

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Visibility changes only when the fade ends, not when it starts.
                button.visibility = if (visible) View.VISIBLE else View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}
        })

        button.startAnimation(animation)
    }

    private fun resolveTitleResId(page: Int): Int {
        return when (page) {
            PAGE_INBOX -> R.string.onboarding_inbox_title
            PAGE_CHAT -> R.string.onboarding_chat_title
            PAGE_INVOICE -> R.string.onboarding_invoice_title
            PAGE_CALL_SUPPORT -> R.string.onboarding_call_support_title
            else -> throw RuntimeException()
        }
    }

    private fun resolveContentResId(page: Int): Int {
        return when (page) {
            PAGE_INBOX -> R.string.onboarding_inbox_content
            PAGE_CHAT -> R.string.onboarding_chat_content
            PAGE_INVOICE -> R.string.onboarding_invoice_content
            PAGE_CALL_SUPPORT -> R.string.onboarding_call_support_content
            else -> throw RuntimeException()
        }
    }

    /**
     * Pages are numbered 1 to 4 and PAGES_COUNT equals the last page; STEP is 1 / PAGES_COUNT, the
     * share of animation progress per page.
     */
    companion object {
        const val PAGES_COUNT = 4
        const val PAGE_INBOX = 1
        const val PAGE_CHAT = 2
        const val PAGE_INVOICE = 3
        const val PAGE_CALL_SUPPORT = 4
        const val STEP = 0.25F
    }
}
