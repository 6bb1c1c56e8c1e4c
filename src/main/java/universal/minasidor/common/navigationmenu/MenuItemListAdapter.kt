/*
 * Binds a fixed list of navigation menu entries to recycler rows, each showing an icon, a title
 * and an optional count badge. Every row is inflated from one layout, and its holder looks up the
 * three child views once. Tapping a row starts the activity class stored in that entry, then calls
 * the listener's onPostActionTaken so the host can react after the launch.
 */
package universal.minasidor.common.navigationmenu

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.common.navigationmenu.models.MenuItemModel
import universal.minasidor.common.navigationmenu.models.MenuItemWithBadge
import universal.minasidor.core.helpers.attrToResId

class MenuItemListAdapter(
    val activity: Activity,
    private val itemsList: List<MenuItemModel>,
    private val clickListener: MenuItemActionListener
) : RecyclerView.Adapter<MenuItemListAdapter.MenuItemViewHolder>() {

    /**
     * Called after each row tap, once startActivity has returned.
     */
    interface MenuItemActionListener {
        fun onPostActionTaken()
    }

    class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = view
        val icon: ImageView = view.findViewById(R.id.itemIcon)
        val title: TextView = view.findViewById(R.id.itemTitle)
        val badge: TextView = view.findViewById(R.id.itemBadge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder =
        MenuItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_navigation_menu,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = itemsList.count()

    /**
     * Holders are recycled, so every branch sets badge visibility; skipping one would leave a
     * previous row's badge showing.
     */
    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        with(itemsList[position]) {
            holder.icon.setImageResource(attrToResId(activity, icon))
            holder.title.setText(text)
            if (this is MenuItemWithBadge) {
                // The count is converted to Int: 3 shows "3", while 0 or less hides the badge.
                val badge = badgeCount().toInt()
                if (badge > 0) {
                    holder.badge.text = badge.toString()
                    holder.badge.visibility = View.VISIBLE
                } else {
                    holder.badge.visibility = View.GONE
                }
            } else {
                holder.badge.visibility = View.GONE
            }

            // Setting a new listener replaces the one from an earlier binding, so a tap uses this
            // position's entry.
            holder.root.setOnClickListener {
                activity.startActivity(Intent(activity, activityClass))
                clickListener.onPostActionTaken()
            }
        }
    }
}
