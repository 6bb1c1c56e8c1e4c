/*
 * Draws a circular progress ring. onDraw paints a full ring in the unfinished colour and then an
 * arc in the finished colour over it, starting at twelve o'clock. Setting max or progress
 * invalidates the view, so the next frame redraws with the new sweep. Stroke width and ring bounds
 * are recomputed on every draw from the current size.
 */
package universal.minasidor.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import universal.minasidor.R
import universal.minasidor.core.helpers.getCompatColor

/** A ring that fills clockwise from the top with [progress] out of [max]. */
class DonutProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var max = 100f
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val ring = RectF()
    private val finishedColor = context.getCompatColor(R.color.primaryColor)
    private val unfinishedColor = context.getCompatColor(R.color.paleGray)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 12f
        paint.strokeWidth = stroke
        // The ring is inset by half the stroke because a stroke is drawn centred on its path;
        // without the inset the outer half of the ring would be cut off at the edges.
        ring.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.color = unfinishedColor
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.color = finishedColor
        // The sweep is progress clamped into 0..max as a share of 360°. With max 100, progress 25
        // gives 90° and progress 150 gives 360°. A max of 0 or less draws no arc, and this check
        // also keeps coerceIn from getting a negative upper bound.
        canvas.drawArc(ring, -90f, if (max > 0) 360f * progress.coerceIn(0f, max) / max else 0f, false, paint)
    }
}
