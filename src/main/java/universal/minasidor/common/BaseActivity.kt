/*
 * Shared base for the app's screens, built on the AppCompat activity. onCreate reads per-activity
 * manifest meta-data to choose the toolbar, navigation, immersive and padding setup, then inflates
 * the subclass layout into a container. Every lifecycle callback, menu click, back press and
 * activity result is pushed into the uiEvents subject, which subclasses and the Shield observe. Rx
 * extension helpers feed loaderSubject, which drives one blocking progress dialog, and route
 * stream errors to a shared error dialog with optional retry. onResume starts a remote-config
 * update check, and onPause disposes it.
 */
package universal.minasidor.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.reactivestreams.Publisher
import universal.minasidor.R
import universal.minasidor.api.ApiServices
import universal.minasidor.api.RetrofitClient
import universal.minasidor.authentication.secondlayer.Shield
import universal.minasidor.common.navigationmenu.NavigationViewsManager
import universal.minasidor.core.Synchronizer
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.errorhandling.ErrorHandler
import universal.minasidor.core.helpers.toGone
import universal.minasidor.core.markers.NonShieldedActivity
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.core.rx.models.ActivityResult
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.core.rx.models.OnBackClickEvent
import universal.minasidor.core.rx.models.ReloadDataEvent
import universal.minasidor.core.rx.models.UiEvent
import universal.minasidor.core.rx.models.ViewClickEvent
import universal.minasidor.core.theme.ThemeHandler
import universal.minasidor.core.utils.logcat
import universal.minasidor.core.widget.DownloadNewAppDialog
import universal.minasidor.dashboard.DashboardActivity

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Target states for the blocking progress dialog; onPostCreate turns each distinct state into
     * a show or a dismiss.
     */
    sealed class LoaderState {
        object Show : LoaderState()
        object Hide : LoaderState()
    }

    /**
     * Manifest meta-data keys read by extractMetaData, and the only values that switch a flag on;
     * any other value, or a missing key, leaves the flag false.
     */
    companion object {
        const val META_DATA_TOOLBAR_VISIBILITY = "toolbarVisibility"
        const val META_DATA_TOOLBAR_BACK_BUTTON = "toolbarBackButton"
        const val META_DATA_NAVIGATION_TOOLS = "navigationTools"
        const val META_DATA_IMMERSIVE_MODE = "immersiveMode"
        const val META_DATA_MULTILINE_TOOLBAR = "multilineToolbar"
        const val META_DATA_HIDE = "hide"
        const val META_DATA_SHOW = "show"
        const val META_DATA_ENABLED = "enabled"
        const val META_DATA_AUTO_TOP_PADDING = "autoTopPadding"
    }

    internal var toolbar: Toolbar? = null
    internal var errorDialog: MaterialDialog? = null
    /**
     * A BehaviorSubject, so a new subscriber first receives the latest event, such as the last
     * lifecycle callback, before live ones; it is completed in onDestroy.
     */
    val uiEvents = BehaviorSubject.create<UiEvent>()!!
    // GLOBAL EVENTS
    val lifecycleEvents: Observable<LifecycleEvent> = uiEvents.ofType(LifecycleEvent::class.java)!!
    /**
     * Read only through distinctUntilChanged in onPostCreate, so a second Show while one is
     * pending opens no second dialog.
     */
    val loaderSubject = BehaviorSubject.create<LoaderState>()
    private var loadingDialog: MaterialDialog? = null
    private var shield: Shield? = null
    private var shouldHideToolbar = false
    private var shouldShowToolbarBackButton = false
    protected var shouldShowNavigationTools = false
    private var shouldEnableImmersiveMode = false
    private var shouldEnableMultilineToolbar = false
    private var autoTopPaddingEnabled = false
    /**
     * Created on first access and looks up activityContainer at that moment, so it must not be
     * touched before the content view is set.
     */
    internal val navigationViewsManager: NavigationViewsManager by lazy {
        NavigationViewsManager(this, findViewById<RelativeLayout>(R.id.activityContainer))
    }

    private var topBackground: ImageView? = null
    private var remoteConfigCheck: Disposable? = null

    val apiServices: ApiServices = RetrofitClient.apiServices
    val synchronizer = Synchronizer(apiServices, Reservoir.models)
    private val reloadDataEvents = uiEvents.ofType(ReloadDataEvent::class.java)!!

    /**
     * Subclasses return their content layout resource; 0 means onCreate sets no content view at
     * all.
     */
    open fun mainContentLayoutId(): Int {
        return 0
    }

    /**
     * A non-zero menu resource makes onCreateOptionsMenu inflate it and show the menu; 0 shows
     * none.
     */
    open fun menuLayoutId(): Int {
        return 0
    }

    /**
     * Wraps the base context with ViewPump so layout inflation runs through its interceptors; a
     * null context throws here.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reports the superclass of the runtime class, one level above the concrete activity, as
        // the current analytics screen.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, javaClass.superclass?.simpleName, javaClass.superclass?.name)
        ThemeHandler().applyTheme(this)

        // Flags must be known before super.onCreate, because window features such as
        // FEATURE_NO_TITLE can only be requested before content is added.
        extractMetaData()

        if (shouldEnableImmersiveMode) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
        super.onCreate(savedInstanceState)
        uiEvents.onNext(LifecycleEvent.OnCreate)
        // Immersive screens use the subclass layout as the whole window; others get a toolbar
        // container, and the subclass layout is inflated into its rootContentContainer.
        if (mainContentLayoutId() != 0) {
            if (shouldEnableImmersiveMode) {
                setContentView(mainContentLayoutId())
            } else {
                if (shouldEnableMultilineToolbar) {
                    setContentView(R.layout.activity_container_with_multiline_toolbar)
                } else {
                    setContentView(R.layout.activity_container_with_toolbar)
                }

                LayoutInflater.from(this).inflate(mainContentLayoutId(),
                        findViewById<ViewGroup>(alltele.minasidor.R.id.rootContentContainer), true)
            }
        }
        toolbar = findViewById(R.id.toolbar)
        topBackground = findViewById(R.id.windowTopBackgroundImageView)
        topBackground?.visibility = View.GONE
        if (shouldShowNavigationTools) {
            navigationViewsManager.injectNavigationItemsToActivity()
        }

        // A Shield is attached only when the activity lacks the NonShieldedActivity marker and its
        // layout contains shieldContainer; it gets the lifecycle stream to follow this screen.
        if (this !is NonShieldedActivity) {
            if (findViewById<ConstraintLayout>(R.id.shieldContainer) != null) {
                if (shield == null) {
                    shield = Shield(findViewById<ConstraintLayout>(R.id.shieldContainer), Reservoir.session, uiEvents.ofType(LifecycleEvent::class.java))
                }
            }
        }

        if (shouldHideToolbar) {
            toolbar?.toGone()
        } else {
            setupToolbar()
        }
    }

    /**
     * Non-cancelable with a transparent background, so only the progress view shows and the back
     * key cannot dismiss it.
     */
    private fun prepareLoadingDialog() {
        loadingDialog = MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.transparent)
                .customView(R.layout.wrapper_dialog_progress, false)
                .contentColor(Color.TRANSPARENT)
                .cancelable(false)
                .build()
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        uiEvents.onNext(LifecycleEvent.OnPostCreate)
        // Ends on OnDestroy, which onDestroy emits before completing uiEvents. Show creates the
        // dialog only when none exists; Hide dismisses it and clears the field so the next Show
        // builds a fresh one.
        loaderSubject.distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(uiEvents.ofType(LifecycleEvent.OnDestroy::class.java))
                .subscribe({
                    if (it is LoaderState.Show) {
                        if (loadingDialog == null) {
                            prepareLoadingDialog()
                            loadingDialog?.show()
                        }
                    } else if (it is LoaderState.Hide) {
                        if (loadingDialog != null) {
                            loadingDialog?.dismiss()
                            loadingDialog = null
                        }
                    }
                }, BaseActivityOnPostCreateLogLoaderErrorClosure)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menuLayoutId() != 0) {
            menuInflater.inflate(menuLayoutId(), menu)
            return true
        }
        return false
    }

    /**
     * Reads this activity's own meta-data from the manifest; if it has none, every flag keeps its
     * false default.
     */
    private fun extractMetaData() {
        with(packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)) {
            metaData?.run {
                // Only exact string matches count: toolbarVisibility="hide" hides the toolbar,
                // while "HIDE" or any other value keeps it.
                shouldHideToolbar = (META_DATA_HIDE == get(META_DATA_TOOLBAR_VISIBILITY))
                shouldShowToolbarBackButton = (META_DATA_SHOW == get(META_DATA_TOOLBAR_BACK_BUTTON))
                shouldShowNavigationTools = (META_DATA_SHOW == get(META_DATA_NAVIGATION_TOOLS))
                shouldEnableImmersiveMode = (META_DATA_ENABLED == get(META_DATA_IMMERSIVE_MODE))
                shouldEnableMultilineToolbar = (META_DATA_ENABLED == get(META_DATA_MULTILINE_TOOLBAR))
                autoTopPaddingEnabled = (META_DATA_ENABLED == get(META_DATA_AUTO_TOP_PADDING))

                logcat("Activity ${this@BaseActivity.javaClass.name} launched with config:\n" +
                        "toolbarBackButton = ${get(META_DATA_TOOLBAR_BACK_BUTTON)}\n" +
                        "navigationTools = ${get(META_DATA_NAVIGATION_TOOLS)}\n" +
                        "immersiveMode = ${get(META_DATA_IMMERSIVE_MODE)}\n" +
                        "multilineToolbar = ${get(META_DATA_MULTILINE_TOOLBAR)}\n")
            }
        }
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Re-registered on every content change, forwarding keyboard visibility to the two open
        // hooks below, which do nothing by default.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) onSoftKeyboardOpened() else onSoftKeyboardClosed()
            }
        })
    }


    protected open fun onSoftKeyboardOpened() {}
    protected open fun onSoftKeyboardClosed() {}

    private fun setupToolbar() {
        // A multiline toolbar gets an empty built-in title, so only the layout's own title views
        // show text.
        if (shouldEnableMultilineToolbar) {
            toolbar?.title = ""
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // The navigation icon routes through onBackPressed, so the shield, menu and home rules
        // apply to it as well.
        toolbar?.setNavigationOnClickListener { onBackPressed() }

        if (!shouldShowToolbarBackButton) {
            toolbar?.navigationIcon = null
        }

        // Pushes content below an overlaying toolbar by using the toolbar's layout height as top
        // padding: a height of 168 px gives top padding 168, and 0 when there is no toolbar or it
        // has no layout params.
        if (autoTopPaddingEnabled) {
            findViewById<FrameLayout>(R.id.rootContentContainer).run {
                setPadding(paddingLeft, toolbar?.layoutParams?.height ?: 0, paddingRight, paddingBottom)
            }
        }
    }

    override fun onBackPressed() {
        // While the shield is enabled and locked, back sends the whole task to the background
        // instead of leaving this screen.
        if (Reservoir.session.isShieldEnabled() && shield?.isLocked() == true) {
            moveTaskToBack(true)
            return
        }
        if (navigationViewsManager.shouldHandleBackByNavigationMenu()) {
            navigationViewsManager.handleBackPressed()
        } else {
            // A top-level screen other than the dashboard returns to the dashboard; request code
            // -1 means no result is expected.
            if (shouldGoBackToHomeActivity()) {
                finish()
                startActivityForResult(Intent(this, DashboardActivity::class.java), -1, null)
            } else {
                // OnBackClickEvent is emitted only on this default path, not for shield, menu or
                // dashboard handling.
                super.onBackPressed()
                uiEvents.onNext(OnBackClickEvent)
            }
        }
    }

    private fun shouldGoBackToHomeActivity(): Boolean {
        return this is TopLevelActivity && !isHomeActivity()
    }

    private fun isHomeActivity(): Boolean {
        return this is DashboardActivity
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Every menu item, including home, is published as a click before any handling.
        uiEvents.onNext(ViewClickEvent(menuItem.itemId))
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        uiEvents.onNext(LifecycleEvent.OnStart)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        uiEvents.onNext(LifecycleEvent.OnResume)

        // Disposed in onPause, so a fetch that finishes after the screen is paused cannot open the
        // update dialog.
        remoteConfigCheck = FirebaseRemoteConfigUtil.fetchAndActivateRx(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ doWeNeedToUpdate ->
                    if (doWeNeedToUpdate == true && FirebaseRemoteConfigUtil.isUpdateAvailable()) {
                        DownloadNewAppDialog(this, FirebaseRemoteConfigUtil.getUpdateModel())
                                .showAfter(0)
                    }
                })
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        remoteConfigCheck?.dispose()
        uiEvents.onNext(LifecycleEvent.OnPause)
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        uiEvents.onNext(LifecycleEvent.OnStop)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uiEvents.onNext(ActivityResult(requestCode, resultCode, data))
    }

    @CallSuper
    override fun onDestroy() {
        // OnDestroy must be emitted before onComplete, because a completed subject delivers
        // nothing more and the loader subscription ends on this event.
        super.onDestroy()
        uiEvents.onNext(LifecycleEvent.OnDestroy)
        uiEvents.onComplete()
        loadingDialog?.dismiss()
        errorDialog?.dismiss()
    }

    /**
     * Requests the loader on every item that passes, not once per subscription.
     */
    fun <T> Observable<T>.startLoading(): Observable<T> {
        return this.doOnNext({
            showLoader()
        })
    }

    /**
     * Only a ReloadDataEvent whose showLoader is false skips the loader; any other item shows it.
     */
    fun <T> Observable<T>.conditionalStartLoading(): Observable<T> {
        return this.doOnNext({
            if ((if (it is ReloadDataEvent) it.showLoader else true)) {
                showLoader()
            }
        })
    }

    fun hideLoader() {
        loaderSubject.onNext(LoaderState.Hide)
    }

    /**
     * Hides on every item and again on completion or error, so a failing stream cannot leave the
     * dialog up.
     */
    fun <T> Observable<T>.stopLoading(): Observable<T> {
        return this.doOnNext({
            hideLoader()
        }).doOnTerminate({
            hideLoader()
        })
    }

    /**
     * Errors not taken by ErrorHandler's special cases open a dialog with a retry option;
     * retryWhen then decides resubscription through the trigger built from obs and the publisher,
     * which receives the dialog clicks.
     */
    fun <T> Observable<T>.handleErrorAndWaitForRetry(isCancelableDialog: Boolean = true,
                                                     obs: Observable<*>? = null,
                                                     dialogClickEventPublisher: PublishSubject<DialogClickEvent>): Observable<T> {
        return this
                .doOnError { error ->
                    if (!ErrorHandler.handleSpecialApiExceptions(error)) {
                        showError(error,
                                isCancelableDialog = isCancelableDialog,
                                hasRetryOption = true,
                                dialogClickEventPublisher = dialogClickEventPublisher)
                    }
                }
                .retryWhen(BaseActivityHandleErrorAndWaitForRetryTriggerClosure(obs, dialogClickEventPublisher))
    }

    /**
     * After the dialog the error is swallowed and the stream completes empty, so subscribers never
     * see onError.
     */
    fun <T> Observable<T>.handleError(isCancelableDialog: Boolean = false,
                                      dialogEventPublisher: PublishSubject<DialogClickEvent>? = null): Observable<T> {
        return this.doOnError { error ->
            if (!ErrorHandler.handleSpecialApiExceptions(error)) {
                showError(error,
                        isCancelableDialog = isCancelableDialog,
                        dialogClickEventPublisher = dialogEventPublisher)
            }
        }.onErrorResumeNext(Observable.empty())
    }

    /**
     * An error turns the Single into one that never emits or terminates; callers receive neither a
     * value nor the error.
     */
    fun <T> Single<T>.handleError(isCancelableDialog: Boolean = false,
                                  dialogEventPublisher: PublishSubject<DialogClickEvent>? = null): Single<T> {
        return this.doOnError { error ->
            if (!ErrorHandler.handleSpecialApiExceptions(error)) {
                showError(error,
                        isCancelableDialog = isCancelableDialog,
                        dialogClickEventPublisher = dialogEventPublisher)
            }
        }.onErrorResumeNext(Single.never<T>())!!
    }

    /**
     * The error is shown, then replaced by normal completion.
     */
    fun Completable.handleError(isCancelableDialog: Boolean = false): Completable {
        return this.doOnError { error ->
            if (!ErrorHandler.handleSpecialApiExceptions(error)) {
                showError(error, isCancelableDialog = isCancelableDialog)
            }
        }.onErrorComplete()!!
    }

    fun showLoader() {
        loaderSubject.onNext(LoaderState.Show)
    }

    /**
     * Starts from whether the shield is enabled, false when there is no shield, and maps the
     * result of the load gate to Unit.
     */
    fun onReadyToLoad(): Observable<Unit> {
        return Observable.just(shield?.isShieldEnabled() == true)
                .flatMap(BaseActivityOnReadyToLoadClosure)
                .map(BaseActivityOnReadyToLoadToUnitClosure)
    }

    /**
     * Whichever comes first, the ready signal or a dialog click, yields exactly one Unit, then the
     * stream completes.
     */
    fun onReadyToLoadWithRetry(dialogEventSubject: PublishSubject<DialogClickEvent>): Observable<Unit> {
        return onReadyToLoad()
                .mergeWith(dialogEventSubject.map(BaseActivityOnReadyToLoadWithRetryClosure))
                .take(1)!!
    }

    /**
     * Emits on every resume, dialog click and reload request; because uiEvents replays its latest
     * event, subscribing right after a resume first delivers that OnResume at once.
     */
    fun onReadyToReloadDataWithRetry(dialogEventSubject: PublishSubject<DialogClickEvent>): Observable<UiEvent> {
        return uiEvents.ofType(LifecycleEvent.OnResume::class.java).cast(UiEvent::class.java)
                .mergeWith(dialogEventSubject)
                .mergeWith(reloadDataEvents)!!
    }

    /**
     * Safe to call from any thread: the work is posted to the main thread, and disposing the
     * result before it runs cancels the dialog.
     */
    @UiThread
    fun showError(error: Throwable? = null,
                            errorMessage: String? = null,
                            title: String? = null,
                            isCancelableDialog: Boolean = true,
                            hasRetryOption: Boolean = false,
                            dialogClickEventPublisher: PublishSubject<DialogClickEvent>? = null): Disposable {
        return AndroidSchedulers.mainThread().scheduleDirect(BaseActivityShowErrorClosure(
                this,
                error,
                errorMessage,
                title,
                hasRetryOption,
                isCancelableDialog,
                dialogClickEventPublisher
        ))
    }

    fun showOkDialog(content: CharSequence? = null, title: CharSequence? = null): Single<DialogClickEvent> =
            showDialog(content = content, title = title, positiveButtonText = getText(R.string.general_ok))

    fun showYesNoDialog(content: CharSequence? = null, title: CharSequence? = null): Single<DialogClickEvent> =
            showDialog(content = content, title = title, positiveButtonText = getText(R.string.general_yes), negativeButtonText = getText(R.string.general_no))

    /**
     * The dialog is built and shown on the main thread once subscribed; the click closures deliver
     * the chosen button to the subscriber.
     */
    protected fun showDialog(content: CharSequence?,
                             title: CharSequence?,
                             positiveButtonText: CharSequence? = null,
                             negativeButtonText: CharSequence? = null): Single<DialogClickEvent> {
        return Single.fromPublisher(Publisher<DialogClickEvent> { dialogClickEventSubscriber ->
            MaterialDialog.Builder(this@BaseActivity).run {
                if (title != null) title(title)
                if (content != null) content(content)
                if (positiveButtonText != null) positiveText(positiveButtonText)
                if (negativeButtonText != null) negativeText(negativeButtonText)
                onPositive(BaseActivityShowDialogPositiveClickClosure(dialogClickEventSubscriber))
                onNegative(BaseActivityShowDialogNegativeClickClosure(dialogClickEventSubscriber))
                show()
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())!!
    }
}
