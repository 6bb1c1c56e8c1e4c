/*
 * Pads only the last adapter item by the theme's action-bar height: below it in vertical lists, to
 * its right otherwise.
 */
package universal.minasidor.core.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import universal.minasidor.R
import universal.minasidor.core.helpers.attrToResId

/** Leaves an action-bar-sized space after the last item, the counterpart of [HeaderDecoration]. */
class FooterDecoration(private val orientation: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // The attribute is resolved to a dimension on every call, from the view's own context.
            // Items other than the last keep their outRect untouched.
            val spaceSize = view.resources.getDimension(view.context.attrToResId(R.attr.actionBarSize)).toInt()
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, spaceSize)
            } else {
                outRect.set(0, 0, spaceSize, 0)
            }
        }
    }
}
