package universal.minasidor.core.helpers

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Adds [space] pixels after the last item of a list laid out in [orientation]. */
class LastItemDecoration(private val orientation: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Compared with state.itemCount, so the space follows the adapter's last item, not the
        // last view on screen.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // Any value other than VERTICAL pads the right side.
            if (orientation == RecyclerView.VERTICAL) {
                outRect.bottom = space
            } else {
                outRect.right = space
            }
        }
    }
}
