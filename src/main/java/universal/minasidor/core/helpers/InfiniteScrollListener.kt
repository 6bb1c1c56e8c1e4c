package universal.minasidor.core.helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls [loadMore] with the current item count when the list is scrolled near its end. */
class InfiniteScrollListener(
    private val loadMore: (Int) -> Unit,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    /**
     * True at start, so the first downward scroll records the count rather than loading.
     */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val total = layoutManager.itemCount
        // Loading ends only when the count grows; an empty page blocks further loads until
        // resetState.
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        // E.g. 20 items: last visible position 18 triggers loadMore(20).
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            loading = true
            loadMore(total)
        }
    }

    fun resetState() {
        previousTotal = 0
        loading = true
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 2
    }
}
