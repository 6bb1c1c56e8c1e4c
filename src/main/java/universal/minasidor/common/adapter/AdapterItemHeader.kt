/*
 * Header row: header layout, and id Integer.MAX_VALUE rather than the default 0.
 */
package universal.minasidor.common.adapter

import universal.minasidor.R

class AdapterItemHeader : AdapterItemAbstract() {
    override val id = Integer.MAX_VALUE
    override val viewType = R.layout.item_header
}
