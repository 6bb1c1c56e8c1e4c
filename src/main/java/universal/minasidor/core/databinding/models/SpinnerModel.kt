/*
 * Binding state for a titled drop-down: the observable list of item strings and the selected
 * position, with enabled left at the base default of true.
 */
package universal.minasidor.core.databinding.models

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class SpinnerModel(
        title: String,
        items: List<String>,
        selectedItemPosition: Int,
        visibility: Int = View.VISIBLE
) : BaseBindingModel(visibility) {
    val title = ObservableField<String>(title)
    val items = ObservableField<List<String>>(items)
    /**
     * Observable on its own, so the selection can change without replacing the item list.
     */
    val selectedItemPosition = ObservableInt(selectedItemPosition)
}
