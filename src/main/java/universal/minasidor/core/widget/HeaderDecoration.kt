/*
 * Adds a leading gap before the first row of a RecyclerView, or the first column when horizontal.
 * The gap comes from the marginResource dimension when it is set, and otherwise from the theme's
 * action bar size.
 */
package universal.minasidor.core.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import universal.minasidor.R
import universal.minasidor.core.helpers.attrToResId

class HeaderDecoration(
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    var marginResource: Int? = null

    constructor(orientation: Int, margin: Int) : this(orientation) {
        marginResource = margin
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        val resources = view.resources

        // marginResource holds a dimension resource id, not a pixel value.
        val spaceSize = resources.getDimension(
            marginResource ?: attrToResId(
                view.context,
                R.attr.actionBarSize
            )
        ).toInt()

        // GridLayoutManager is tested first because it extends LinearLayoutManager. The result is
        // how many leading positions get the gap, and any other layout manager throws.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is LinearLayoutManager -> 1
            else -> throw RuntimeException()
        }.run {
            // Example: with 3 spans, positions 0 to 2 get the gap and position 3 does not.
            if (position <= this - 1) {
                // Vertical lists offset the top edge; any other orientation offsets the left edge.
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.set(0, spaceSize, 0, 0)
                } else {
                    outRect.set(spaceSize, 0, 0, 0)
                }
            }
        }
    }
}
