/*
 * A list row whose only content is the horizontal divider layout.
 */
package universal.minasidor.common.adapter

import universal.minasidor.R

class AdapterItemDividerHorizontal : AdapterItemAbstract() {
    override val viewType: Int
        get() = R.layout.item_divider_horizontal
}
