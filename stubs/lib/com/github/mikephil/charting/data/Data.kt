// Stand-in for MPAndroidChart's data classes (com.github.mikephil.charting.data), which no registry serves
// here: entries and data sets hold the values and appearance they are given.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * The appearance properties are only stored: this stub's LineChart draws nothing, while the
 * library's renderer draws the line, circles and fill with them.
 */
open class Entry(var x: Float, var y: Float, var data: Any? = null)

class LineData(val dataSets: List<ILineDataSet>)

class LineDataSet(override val values: List<Entry>, val label: String) : ILineDataSet {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode = Mode.LINEAR
    var color = Color.rgb(140, 234, 255)
    var highLightColor = Color.rgb(255, 187, 115)
    var highlightLineWidth = 0.5f
    var lineWidth = 1f
    var formSize = Float.NaN
    var formLineWidth = Float.NaN
    var circleRadius = 8f
    var circleColor = Color.rgb(140, 234, 255)
        private set
    var fillColor = Color.rgb(140, 234, 255)
    var fillDrawable: Drawable? = null
    var isHighlightIndicatorsEnabled = true
        private set
    var isDrawIconsEnabled = true
        private set
    var isDrawCircleHoleEnabled = true
        private set
    var isDrawValuesEnabled = true
        private set
    var isDrawFilledEnabled = false
        private set

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawHighlightIndicators(enabled: Boolean) {
        isHighlightIndicatorsEnabled = enabled
    }

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun setDrawFilled(filled: Boolean) {
        isDrawFilledEnabled = filled
    }
}
