// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting.formatter), which no registry serves here.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase?): String
}
