/*
 * Open UI event that pairs an Int id with a raw MotionEvent.
 */
package universal.minasidor.core.rx.models

import android.view.MotionEvent

open class TouchEvent(val id: Int, val event: MotionEvent) : UiEvent
