package universal.minasidor.core.helpers

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.InputMethodManager

import io.reactivex.Observable

import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.core.rx.models.ViewClickEvent

// The forms in which callers use the extensions of Extensions.kt: receiver passed as the first argument
// (kept in this file, as in Extensions.kt they would clash on the JVM), and launchWebBrowser as an extension.

fun attrToResId(context: Context, attrId: Int): Int = context.attrToResId(attrId)

fun colorFromAttr(context: Context, id: Int): Int = context.colorFromAttr(id)

fun toast(context: Context, message: String) = context.toast(message)

fun isAppInstalled(context: Context, uri: String): Boolean = context.isAppInstalled(uri)

fun openUrl(context: Context, url: String) = context.openUrl(url)

/**
 * With two arguments this call cannot bind to this one-argument extension, so it reaches the
 * Context-and-String function rather than recursing.
 */
fun Context.launchWebBrowser(url: String) = launchWebBrowser(this, url)

fun clicks(view: View): Observable<ViewClickEvent> = view.clicks()

fun hideKeyboard(view: View): InputMethodManager? = view.hideKeyboard()

fun swapVisibilityWithAnotherView(view: View, anotherView: View) = view.swapVisibilityWithAnotherView(anotherView)

fun eventDestroy(events: Observable<LifecycleEvent>) = events.eventDestroy()

fun eventStart(events: Observable<LifecycleEvent>) = events.eventStart()

fun eventPause(events: Observable<LifecycleEvent>) = events.eventPause()

fun asBase64Win1252(text: String): String = text.asBase64Win1252()

fun makePartialTextsBold(text: String): SpannableStringBuilder = text.makePartialTextsBold()
