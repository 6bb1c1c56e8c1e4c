/*
 * Bundles request code, result code and an optional returned Intent as a UI event.
 */
package universal.minasidor.core.rx.models

import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : UiEvent
