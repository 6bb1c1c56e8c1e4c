/*
 * Footer row: footer layout, and id Integer.MIN_VALUE rather than the default 0.
 */
package universal.minasidor.common.adapter

import universal.minasidor.R

class AdapterItemFooter : AdapterItemAbstract() {
    override val viewType: Int
    override val id = Integer.MIN_VALUE

    init {
        viewType = R.layout.item_footer
    }
}
