/*
 * Shows an error dialog on the activity: hides the loader, reports the error to Crashlytics and
 * logs it, then picks buttons from the network flag, retry option and cancelability. Clicks are
 * forwarded as DialogClickEvents to the optional publisher.
 */
package universal.minasidor.common

import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.subjects.PublishSubject

import universal.minasidor.R
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.core.errorhandling.ErrorHandler
import universal.minasidor.core.errorhandling.toPresentableError
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogNegativeClick
import universal.minasidor.core.rx.models.DialogNeutralClick
import universal.minasidor.core.rx.models.DialogPositiveClick
import universal.minasidor.core.utils.logcat

/**
 * Show given error in material dialog
 *
 * @param error error to show
 * @param errorMessage a replacement message if wanted (optional)
 * @param title customized title if wanted (optional)
 * @param dialogClickEventPublisher clicks sent here
 */
internal class BaseActivityShowErrorClosure(
  private val activity: BaseActivity,
  private val error: Throwable?,
  private val errorMessage: String?,
  private val title: String?,
  private val hasRetryOption: Boolean,
  private val cancelable: Boolean,
  private val dialogClickEventPublisher: PublishSubject<DialogClickEvent>?
) : Runnable {

  override fun run() {
    activity.hideLoader()

    error?.let {
      FirebaseCrashlytics.getInstance().recordException(it)
    }

    // A null error falls back to the unknown-problem text.
    val problem = error?.toPresentableError() ?: ErrorHandler.unknownProblem()
    // Only RetrofitException can mark a network error.
    val isNetworkError = error is RetrofitException && error.isNetworkError
    // A null error logs a new Throwable so a stack trace is still recorded.
    logcat("showingError", "{$errorMessage}; \n${problem.debugableDescription}", error ?: Throwable())

    val dialogBuilder = MaterialDialog.Builder(activity)
      .title(title ?: problem.title)
      .content(errorMessage ?: problem.message)

    // Network errors get Cancel, plus Try again if allowed.
    if (isNetworkError) {
      dialogBuilder.negativeText(R.string.general_cancel)
      if (hasRetryOption) {
        dialogBuilder.neutralText(R.string.general_try_again)
      }
    } else {
      // With retry but not cancelable, only Try again is shown and the dialog cannot be dismissed
      // by back or outside touch.
      if (hasRetryOption && !cancelable) {
        dialogBuilder.neutralText(R.string.general_try_again).cancelable(false)
      } else if (hasRetryOption && cancelable) {
        dialogBuilder.positiveText(R.string.general_ok)
          .neutralText(R.string.general_try_again)
      } else if (!hasRetryOption || !cancelable) {
        // Reached only without a retry option: a single OK button.
        dialogBuilder.positiveText(R.string.general_ok)
      }
    }

    dialogBuilder.onPositive { _, _ ->
      dialogClickEventPublisher?.onNext(DialogPositiveClick)
    }
    dialogBuilder.onNegative { _, _ ->
      dialogClickEventPublisher?.onNext(DialogNegativeClick)
      // Cancel also finishes the activity.
      activity.finish()
    }
    dialogBuilder.onNeutral { _, _ ->
      dialogClickEventPublisher?.onNext(DialogNeutralClick)
    }

    // Dismissing any previous dialog keeps one error dialog on screen; the stored one is dismissed
    // by the next call.
    activity.errorDialog?.dismiss()
    activity.errorDialog = dialogBuilder.show()
  }
}
