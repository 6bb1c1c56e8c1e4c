/*
 * Stacks an icon, a centred title and a count in one column, centred horizontally. Callers fill
 * the three views only through the setters: resource ids for the icon and title, and a plain
 * number for the count.
 */
package universal.minasidor.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A service tile on the services overview: icon, title and the number of the customer's services of that kind. */
class MinaSidorServiceBox(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private val serviceCount = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        title.gravity = Gravity.CENTER
        // The order of these addView calls sets the order from top to bottom: icon, title, count.
        addView(icon)
        addView(title)
        addView(serviceCount)
    }

    fun setIcon(@DrawableRes resId: Int) = icon.setImageResource(resId)

    fun setTitle(@StringRes resId: Int) = title.setText(resId)

    fun setServiceCount(count: Int) {
        serviceCount.text = count.toString()
    }
}
