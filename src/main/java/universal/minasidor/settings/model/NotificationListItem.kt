/*
 * Turns a notification category's active flag into a matching status icon and status label.
 */
package universal.minasidor.settings.model

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import universal.minasidor.R

data class NotificationListItem(val title: String,
                                private val isActive: Boolean,
                                @IdRes val categoryId: Int
) {
    /**
     * Computed once at construction: true picks the active drawable, false the inactive one.
     */
    val statusIcon: Int = if (isActive) {
        R.drawable.shape_active
    } else {
        R.drawable.shape_inactive
    }

    @StringRes
    val status: Int = if (isActive) {
        R.string.status_active
    } else {
        R.string.status_inactive
    }
}
