/*
 * Chart marker that shows the highlighted entry's amount in a text view, centred above the
 * selected point.
 */
package universal.minasidor.invoices

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import universal.minasidor.R

class Marker(context: Context) : MarkerView(context, R.layout.chart_marker) {
    val textView: TextView = findViewById(R.id.valueTextView)

    init {
        // Shifts the marker left by half its inflated width and up by its full height.
        offset = MPPointF(-width.toFloat() / 2, -height.toFloat())
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val text = e?.y?.toString() ?: ""
        // Drops a trailing .0, so 120.0 shows as 120 while 12.5 stays.
        textView.text = if (text.endsWith(".0")) text.removeRange(text.length - 2, text.length) else text
        super.refreshContent(e, highlight)
    }
}
