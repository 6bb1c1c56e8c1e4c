/*
 * A floating action button that can paint a filled red dot over its icon. showBadge and hideBadge
 * flip a flag and invalidate the view. When the flag is set, onDraw paints the circle on top of
 * the normal button drawing. The circle's position is derived from the content rectangle on the
 * first badge draw and is reused after that.
 */
package universal.minasidor.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import universal.minasidor.R

import kotlin.math.abs

class FloatingButtonWithIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private val paint: Paint
    private val isCirclePositionCalculated: Boolean
        get() = circleX != unset && circleY != unset

    private var showBadge = false

    /**
     * 0 doubles as the "not computed" marker, so a centre coordinate of exactly 0 is recalculated
     * on every draw.
     */
    private var unset = 0f
    private var circleSize = unset
    private var circleX = unset
    private var circleY = unset

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.FloatingButtonWithIndicator, defStyleAttr, 0)
        // Radius in pixels from the view's attribute. 0 means absent, and the radius is then
        // derived from the icon size.
        circleSize = attributes.getDimensionPixelSize(0, 0).toFloat()
        attributes.recycle()

        paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.themeRed)
        paint.isAntiAlias = true
    }

    fun showBadge() {
        showBadge = true
        invalidate()
    }

    fun hideBadge() {
        showBadge = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBadge) {
            calculateIfNeeded()
            canvas.drawCircle(circleX, circleY, circleSize, paint)
        }
    }

    private fun calculateIfNeeded() {
        if (isCirclePositionCalculated) {
            return
        }
        val bounds = Rect()
        // If no content rectangle is available, position and size stay unset and the next draw
        // tries again.
        if (getContentRect(bounds)) {

            // The content height serves as the icon size. Example: a 56px rect gives a margin of
            // 8, so the centre sits 8px right of and 8px above the middle, and a default radius of
            // 5.6.
            val iconWidth = abs(bounds.bottom - bounds.top).toFloat()
            val xymargin = iconWidth / 7
            circleX = bounds.exactCenterX() + xymargin
            circleY = bounds.exactCenterY() - xymargin

            if (circleSize == unset) {
                circleSize = iconWidth / 10
            }
        }
    }
}
