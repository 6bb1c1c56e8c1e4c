/*
 * Binds promotion models to dashboard cards that show text and an image and run their own action
 * on click. Setting a new list redraws every item, and a null list shows none.
 */
package universal.minasidor.dashboard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import universal.minasidor.R
import universal.minasidor.api.ImageClient

class DashboardPromotionsAdapter : RecyclerView.Adapter<DashboardPromotionsAdapter.ViewHolder>() {

    var promotionsList: List<HorizontalItemModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_horizontal_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return promotionsList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textContent.text = promotionsList?.get(position)?.content
        // The listener looks up the item only when tapped, using the position captured at bind
        // time.
        holder.itemView.setOnClickListener {
            val action = promotionsList?.get(position)?.action
            action?.invoke()
        }
        // A null imageUrl is passed on to ImageClient unchanged.
        ImageClient.loadDashboardPromotionImage(holder.promotionImage.context, holder.promotionImage, promotionsList?.get(position)?.imageUrl)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textContent: TextView = view.findViewById(R.id.contentText)
        val showMoreText: TextView = view.findViewById(R.id.showMoreText)
        val promotionImage: ImageView = view.findViewById(R.id.promotionImage)
    }

    /**
     * Item data for one card: action runs on click, and imageUrl may be null.
     */
    data class HorizontalItemModel(val content: String, val action: () -> Unit, val imageUrl: String?)
}
