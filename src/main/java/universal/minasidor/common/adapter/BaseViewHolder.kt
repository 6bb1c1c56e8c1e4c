/*
 * Wraps one list row, caches its child views by id and forwards row clicks. setViewReference looks
 * a view up once and stores it in the SparseArray. getView then returns that stored view cast to
 * the caller's type, so it needs a setViewReference for the same id first. BaseAdapter makes the
 * holder the row's click listener.
 */
package universal.minasidor.common.adapter

import android.util.SparseArray
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder @JvmOverloads constructor(
    itemView: View,
    var itemClickListener: OnItemClickListener? = null,
    var clickAnimation: Animation? = null
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val views = SparseArray<View>()

    fun setViewReference(container: View, id: Int): View {
        val view = container.findViewById<View>(id)
        views.put(id, view)
        return view
    }

    fun setViewReference(id: Int): View {
        val view = itemView.findViewById<View>(id)
        views.put(id, view)
        return view
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getView(id: Int): T {
        return views.get(id) as T
    }

    /**
     * With no itemClickListener the click is ignored. The listener is read again when it is
     * called, so a listener set during the animation is the one that gets the click.
     */
    override fun onClick(v: View) {
        if (itemClickListener != null) {
            if (clickAnimation != null) {
                // the click is delivered once the animation has finished
                v.startAnimation(clickAnimation)
                clickAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        itemClickListener?.onItemClick(v)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            } else if (itemClickListener != null) {
                itemClickListener?.onItemClick(v)
            }
        }
    }
}
