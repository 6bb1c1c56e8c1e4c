/*
 * Adapter whose rows are AdapterItemAbstract objects: each item gives its own layout as the view
 * type and binds itself.
 */
package universal.minasidor.common.adapter

abstract class MultiViewTypeBaseAdapter : BaseAdapter<AdapterItemAbstract>() {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data[position].onBindViewHolder(holder)
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }
}
