// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which no registry serves here:
// the x value and data set of a highlighted entry.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
