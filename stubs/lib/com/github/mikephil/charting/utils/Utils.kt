// Stand-in for MPAndroidChart's Utils and MPPointF (com.github.mikephil.charting.utils), which no registry serves here.
package com.github.mikephil.charting.utils

import android.os.Build

object Utils {
    fun getSDKInt() = Build.VERSION.SDK_INT
}

class MPPointF(var x: Float, var y: Float)
