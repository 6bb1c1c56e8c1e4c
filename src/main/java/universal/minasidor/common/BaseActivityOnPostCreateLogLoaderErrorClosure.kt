package universal.minasidor.common

import io.reactivex.functions.Consumer

import universal.minasidor.core.utils.logcat

/**
 * Log any errors that might occur when dialog state changes
 */
internal object BaseActivityOnPostCreateLogLoaderErrorClosure : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    logcat("Error while changing dialog state.", throwable = throwable)
  }
}
