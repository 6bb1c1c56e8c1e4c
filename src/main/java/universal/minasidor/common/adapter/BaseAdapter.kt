/*
 * Keeps its own copy of the items for a RecyclerView and builds each holder by inflating the view
 * type as a layout resource. Subclasses supply onBindViewHolder. The view type is the
 * constructor's layout unless a subclass returns a layout per row. setData replaces the whole
 * list, while addItem and removeItem change one position and send the matching notification.
 */
package universal.minasidor.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> @JvmOverloads constructor(private val itemLayout: Int = 0) : RecyclerView.Adapter<BaseViewHolder>() {

    constructor(list: List<T>) : this() {
        setData(list)
    }

    constructor(list: List<T>, itemLayout: Int) : this(itemLayout) {
        setData(list)
    }

    protected val data: MutableList<T> = ArrayList()
    var itemClickListener: OnItemClickListener? = null

    fun setData(list: List<T>) {
        setData(list, false)
    }

    fun setData(list: List<T>, notify: Boolean) {
        data.clear()
        data.addAll(list)
        // With notify false, the caller must notify the adapter, or the list keeps showing the old
        // rows.
        if (notify) notifyDataSetChanged()
    }

    fun removeItem(position: Int): T {
        val item = data.removeAt(position)
        notifyItemRemoved(position)
        return item
    }

    fun addItem(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is passed straight to inflate, so getItemViewType must return a layout id.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BaseViewHolder(v, itemClickListener)
        v.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemLayout
    }

    override fun getItemId(position: Int): Long = -1
}
