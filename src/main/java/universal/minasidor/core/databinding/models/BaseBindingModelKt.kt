/*
 * Turns a boolean into a view visibility constant, where hidden means INVISIBLE unless
 * goneIfHidden selects GONE.
 */
@file:JvmName("BaseBindingModelKt")

package universal.minasidor.core.databinding.models

import android.view.View

fun toVisibility(visible: Boolean, goneIfHidden: Boolean = false): Int {
    return when (visible) {
        true -> View.VISIBLE
        false -> if (goneIfHidden) View.GONE else View.INVISIBLE
    }
}
