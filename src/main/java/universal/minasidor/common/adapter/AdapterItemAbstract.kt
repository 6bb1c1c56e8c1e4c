/*
 * Base for rows of a mixed list: viewType names the row's layout, and onBindViewHolder passes
 * clickListener to the holder.
 */
package universal.minasidor.common.adapter

abstract class AdapterItemAbstract @JvmOverloads constructor(var clickListener: OnItemClickListener? = null){
    open val id: Int = 0

    open fun onBindViewHolder(holder: BaseViewHolder) {
        holder.itemClickListener = clickListener
    }

    abstract val viewType: Int
}
