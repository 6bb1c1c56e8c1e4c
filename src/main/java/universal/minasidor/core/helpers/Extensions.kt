/*
 * Kotlin extension helpers shared across the app. They cover theme and resource lookup on Context,
 * activity and browser launching, view visibility, RxBinding click and touch streams, RecyclerView
 * decorations, Rx scheduler and lifecycle filtering, and string encoding and bold formatting.
 * Every launchActivity overload builds its Intent through newIntent and then sets its own task
 * flags. openUrl and launchWebPageOpen both delegate to launchWebBrowser. The click stream is
 * throttled by MINIMUM_TIME_BETWEEN_CLICKS, declared at the end of the file.
 */
package universal.minasidor.core.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import universal.minasidor.common.MinaSidorApp
import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.core.rx.models.TouchEvent
import universal.minasidor.core.rx.models.ViewClickEvent
import universal.minasidor.core.widget.FooterDecoration
import universal.minasidor.core.widget.HeaderDecoration

/**
 * Resolves a theme attribute to the resource it references, returning -1 when the attribute is
 * unset or is not a reference. The array is read before recycle(), since a recycled TypedArray
 * must not be used again.
 */
fun Context.attrToResId(attrId: Int): Int {
    val array = obtainStyledAttributes(intArrayOf(attrId))
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}

fun Context.getCompatColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)
fun Context.getCompatDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)
/**
 * When the attribute does not resolve, -1 reaches ContextCompat.getColor, which then throws
 * Resources.NotFoundException.
 */
fun Context.colorFromAttr(id: Int): Int = ContextCompat.getColor(this, attrToResId(id))

/**
 * Loads assets/fonts/<fileName> and creates a new Typeface on every call, without caching.
 * createFromAsset throws if the asset is missing.
 */
fun Context.font(fontType: FontType) = Typeface.createFromAsset(this.assets, "fonts/" + fontType.fileName)!!

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The log tag is the runtime class's simple name, so subclasses log under their own name.
 */
fun Context.logcat(message: String) = Log.d(javaClass.simpleName, message)
fun Context.logcat(message: String, error: Throwable) = Log.d(javaClass.simpleName, message, error)

/**
 * The argument is looked up as a package name. Only NameNotFoundException maps to false; any other
 * exception propagates.
 */
fun Context.isAppInstalled(uri: String): Boolean {
    try {
        packageManager.getPackageInfo(uri, android.content.pm.PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        return false
    }
}

fun Fragment.toast(message: String) {
    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.logcat(message: String) = Log.d(javaClass.simpleName, message)
fun Fragment.logcat(message: String, error: Throwable) = Log.d(javaClass.simpleName, message, error)

/**
 * With the default requestCode of -1, startActivityForResult delivers no result, so it behaves
 * like startActivity.
 */
inline fun <reified T : Any> Activity.launchActivity(
        requestCode: Int = -1,
        options: Bundle? = null,
        inNewTask: Boolean = false,
        noinline init: Intent.() -> Unit = {}) {

    val intent = newIntent<T>(this)

    if (inNewTask)
        // Assigning flags replaces any flags already set rather than OR-ing into them, and the
        // launched activity starts a fresh task with the old one cleared.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    // init runs after the flags are set, so the lambda can add extras or overwrite the flags.
    intent.init()
    startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Any> Context.launchActivity(
        options: Bundle? = null,
        inNewTask: Boolean = false,
        noinline init: Intent.() -> Unit = {}) {
    val intent = newIntent<T>(this)

    if (inNewTask)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    intent.init()
    startActivity(intent, options)
}

inline fun <reified T : Any> Activity.launchActivity(
        requestCode: Int = -1,
        options: Bundle? = null,
        inNewTask: Boolean = false) {

    val intent = newIntent<T>(this)

    if (inNewTask)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Any> Context.launchActivity(
        options: Bundle? = null,
        inNewTask: Boolean = false) {
    val intent = newIntent<T>(this)

    if (inNewTask)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    startActivity(intent, options)
}

/**
 * T is reified, so T::class.java resolves to the concrete target class at each call site.
 */
inline fun <reified T : Any> newIntent(context: Context, inNewTask: Boolean = false): Intent {
    val intent = Intent(context, T::class.java)

    if (inNewTask)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    return intent
}

@Deprecated(
    message = "Inline fun used without specific reason.",
    replaceWith = ReplaceWith("openUrl(this, urls)")
)
/**
 * Delegates to launchWebBrowser exactly as openUrl does.
 */
inline fun <reified T> Context.launchWebPageOpen(urls: String) {
    launchWebBrowser(this, urls)
}

fun Context.openUrl(url: String) {
    launchWebBrowser(this, url)
}

/**
 * Nothing checks for a handler first, so startActivity throws ActivityNotFoundException when no
 * app can view the URI.
 */
fun launchWebBrowser(context: Context, url: String) {
    val uri: Uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val bundle = Bundle()
    // Ask the browser to open the page in a new window.
    bundle.putBoolean("new_window", true)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Each click maps to an event carrying the view id. throttleFirst passes the first click and drops
 * the rest within 500 ms, so clicks at 0, 200 and 600 ms emit at 0 and 600. RxView installs the
 * view's single click listener, so a newer subscription replaces an older one.
 */
fun View.clicks(): Observable<ViewClickEvent> {
      return RxView
              .clicks(this)
              .map { ViewClickEvent(id) }
              .throttleFirst(MINIMUM_TIME_BETWEEN_CLICKS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
              .subscribeOn(AndroidSchedulers.mainThread())!!
}

/**
 * Touches are not throttled. Like clicks, this sets the view's one touch listener, and RxBinding's
 * default handler reports every touch as consumed.
 */
fun View.touches(): Observable<TouchEvent> {
    return RxView
            .touches(this)
            .map { TouchEvent(id, it) }!!
            .subscribeOn(AndroidSchedulers.mainThread())!!
}

/**
 * Returns the manager so callers can reuse it. It is null if the service is unavailable. With no
 * window token (a detached view), the hide request does nothing.
 */
fun View.hideKeyboard(): InputMethodManager? {
    val manager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(windowToken, 0)
    return manager
}


fun View.toGone() {
    setVisibility(View.GONE)
}

fun View.toVisible() {
    setVisibility(View.VISIBLE)
}

fun View.toInvisible() {
    setVisibility(View.INVISIBLE)
}

val View.isVisible: Boolean
    get() = getVisibility() == View.VISIBLE

val View.isNotVisible: Boolean
    get() = !isVisible

/**
 * For example, visible=false with whenHiddenIsGone=false gives INVISIBLE, keeping the view's
 * layout space. The default gives GONE.
 */
fun View.toVisibility(visible: Boolean, whenHiddenIsGone: Boolean = true) {
    visibility = when (visible) {
        true -> View.VISIBLE
        else -> if (whenHiddenIsGone) View.GONE else View.INVISIBLE
    }
}

fun View.swapVisibilityWithAnotherView(view: View) {
    // The other view's value is saved first, because it is overwritten before this view reads it.
    val tempAnotherViewVisibility = view.visibility
    view.visibility = this.visibility
    this.visibility = tempAnotherViewVisibility
}

/**
 * Creates a new controller on each call. setControllerAndBuildModels builds immediately, and the
 * callback runs with the controller as receiver so it can add models. Later model rebuilds rerun
 * the same callback.
 */
fun EpoxyRecyclerView.withModels(buildModelsCallback: EpoxyController.() -> Unit) {
    this.setControllerAndBuildModels(object : EpoxyController() {
        override fun buildModels() {
            buildModelsCallback()
        }
    })
}


fun RecyclerView.addHeaderSpacingVertical() {
    addItemDecoration(HeaderDecoration(RecyclerView.VERTICAL))
}

/**
 * Adds the header decoration before the footer one and returns the view for chaining.
 */
fun RecyclerView.addHeaderFooterSeparatorsVertical() : RecyclerView {
    addItemDecoration(HeaderDecoration(RecyclerView.VERTICAL))
    addItemDecoration(FooterDecoration(RecyclerView.VERTICAL))
    return this
}

fun RecyclerView.addFooterSeparatorsVertical() : RecyclerView {
    addItemDecoration(FooterDecoration(RecyclerView.VERTICAL))
    return this
}

fun RecyclerView.addDividersVertical(context: Context) {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

fun RecyclerView.addDividersVertical() {
    // Uses the application as context, so the divider is resolved from the application theme
    // rather than an activity theme.
    addItemDecoration(DividerItemDecoration(MinaSidorApp.instance, DividerItemDecoration.VERTICAL))
}

inline fun <T1, T2, R> Observable<T1>.withLatestFrom(other: ObservableSource<T2>,
                                                     crossinline combiner: (T1, T2) -> R): Observable<R> {
    // Wraps the Kotlin lambda in a BiFunction. Source items that arrive before other has emitted
    // anything are dropped.
    return withLatestFrom(other, BiFunction { t1, t2 -> combiner(t1, t2) })
}

fun Observable<LifecycleEvent>.eventDestroy(): Observable<LifecycleEvent.OnDestroy> {
    // ofType filters to the given subclass and casts the items. The three sibling helpers below
    // work the same way.
    return this.ofType(LifecycleEvent.OnDestroy::class.java)!!
}

fun Observable<LifecycleEvent>.eventStart(): Observable<LifecycleEvent.OnStart> {
    return this.ofType(LifecycleEvent.OnStart::class.java)!!
}

fun Observable<LifecycleEvent>.eventPause(): Observable<LifecycleEvent.OnPause> {
    return this.ofType(LifecycleEvent.OnPause::class.java)!!
}

fun Observable<LifecycleEvent>.eventStop(): Observable<LifecycleEvent.OnStop> {
    return this.ofType(LifecycleEvent.OnStop::class.java)!!
}

fun <T, U> Single<T>.ziperWith(other: SingleSource<U>) : Single<Pair<T, U>> {
    // Emits one Pair once both singles succeed, and errors if either one fails.
    return zipWith(other, BiFunction { t: T, u: U -> Pair(t, u) })
}

/**
 * Encodes the bytes in Windows-1252, where "åb" becomes E5 62 and then "5WI=". UTF-8 would use two
 * bytes for å. Characters outside the charset become '?'. URL_SAFE uses '-' and '_' but keeps '='
 * padding, and NO_WRAP omits line breaks.
 */
fun String.asBase64Win1252(): String {
    val win1252: Charset = Charset.forName("Windows-1252")
    val bytes: ByteArray = toByteArray(win1252)
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP).trim()
}

fun <T> Observable<T>.setSchedulersForApiCall() : Observable<T> {
    // The subscription and upstream work run on the io scheduler, and results are delivered on the
    // main thread. The Single and Completable variants below do the same.
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())!!
}

fun <T> Single<T>.setSchedulersForApiCall(): Single<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())!!
}

fun Completable.setSchedulersForApiCall(): Completable {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())!!
}

// Text segments separated by "*b*" markers alternate between normal and bold.
fun String.makePartialTextsBold(): SpannableStringBuilder {
    // addBold starts true and flips before each segment, so the first segment is normal.
    // "a*b*bold*b*c" gives "a" normal, "bold" bold, "c" normal. "*b*x" gives an empty normal
    // segment, then "x" bold. An empty string makes one empty pass and returns an empty builder.
    val builder = SpannableStringBuilder()
    var nextLine = this
    var addBold = true
    do {
        addBold = !addBold
        val substringBefore = nextLine.substringBefore("*b*")
        val builderEndIndexBeforeInsert = builder.length
        builder.append(substringBefore)
        if (addBold) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later at the span's end from turning bold.
            builder.setSpan(StyleSpan(Typeface.BOLD), builderEndIndexBeforeInsert, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The segment is removed first, then the marker. Without a marker, the segment is the
        // whole remainder, so nextLine becomes empty and the loop ends.
        nextLine = nextLine.removePrefix(substringBefore).removePrefix("*b*")
    } while (nextLine.isNotEmpty())

    return builder
}

/**
 * The throttle window, in milliseconds, used by clicks().
 */
private const val MINIMUM_TIME_BETWEEN_CLICKS = 500L
