/*
 * Crops the picture to a circle by clipping the canvas before the image view draws. Each onDraw
 * rebuilds one reused Path, and CENTER_CROP fills the whole view under the circle.
 */
package universal.minasidor.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/** An image view that shows its picture cropped to a circle. */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val circle = Path()

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onDraw(canvas: Canvas) {
        circle.reset()
        // The circle is centred and its radius is half the shorter side, so a 100×60 view gets
        // radius 30 and both sides are cut off.
        circle.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(circle)
        super.onDraw(canvas)
    }
}
