// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry serves here:
// a plain view that draws nothing, holds the data, axes and marker it is given, and calls the selection
// listener when a value is highlighted (a tap highlights the entry nearest to it).
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.abs

class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: LineData? = null
    var marker: MarkerView? = null
    var noDataText = "No chart data available."
    var isDoubleTapToZoomEnabled = true
    var extraBottomOffset = 0f
    var maxVisibleValueCount = 100
    val description = Description()
    val legend = Legend()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()
    private var drawMarkers = true
    private var selectionListener: OnChartValueSelectedListener? = null

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener) {
        selectionListener = listener
    }

    fun setDrawMarkers(enabled: Boolean) {
        drawMarkers = enabled
    }

    // Viewport calls: nothing is rendered, so there is no viewport to scale or move.
    fun setVisibleXRangeMaximum(maxXRange: Float) {}

    fun moveViewToX(xValue: Float) {}

    fun highlightValue(high: Highlight?) = highlightValue(high, false)

    fun highlightValue(high: Highlight?, callListener: Boolean) {
        val entry = high?.let { h -> data?.dataSets?.getOrNull(h.dataSetIndex)?.values?.firstOrNull { it.x == h.x } }
        if (entry != null && drawMarkers) marker?.refreshContent(entry, high)
        if (callListener) {
            if (entry == null) selectionListener?.onNothingSelected() else selectionListener?.onValueSelected(entry, high)
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val values = data?.dataSets?.firstOrNull()?.values ?: return false
        if (event.action == MotionEvent.ACTION_UP && values.isNotEmpty() && width > 0) {
            val minX = values.minOf { it.x }
            // Maps the tap straight across the data's x range, without the chart offsets or zoom
            // MPAndroidChart applies: a tap at 50 of 200 px over x 0 to 8 gives x 2.
            val x = minX + event.x / width * (values.maxOf { it.x } - minX)
            val entry = values.minByOrNull { abs(it.x - x) }!!
            highlightValue(Highlight(entry.x, entry.y, 0), true)
        }
        return true
    }
}
