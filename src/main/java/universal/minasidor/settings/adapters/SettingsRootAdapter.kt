/*
 * Adapts a mixed list for the settings root screen with three row kinds: a profile card, a section
 * header and an item that opens another activity. Each item class reports its view type.
 * onCreateViewHolder inflates the layout for that type and registers the view ids with the holder.
 * onBindViewHolder then reads those same ids back with getView to fill in text, click handling and
 * the profile image. The list is handed to the base adapter once, when the adapter is constructed.
 */
package universal.minasidor.settings.adapters

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import universal.minasidor.R
import universal.minasidor.api.ImageClient
import universal.minasidor.api.model.CustomerDetails
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.MultiViewTypeBaseAdapter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.makePartialTextsBold

class SettingsRootAdapter(val activity: Activity, list: List<AdapterItemAbstract>) : MultiViewTypeBaseAdapter() {

    /**
     * These values link each item class to its layout in onCreateViewHolder. They must stay
     * distinct.
     */
    companion object {
        const val VIEW_TYPE_PROFILE = 1
        const val VIEW_TYPE_HEADER = 2
        const val VIEW_TYPE_ITEM = 3
    }

    /**
     * title is a string resource id, passed to setText(Int) when the row is bound.
     */
    class SettingsItem(val title: Int, val targetActivityClass: Class<out Activity>) : AdapterItemAbstract() {
        override val viewType: Int = VIEW_TYPE_ITEM
    }
    class HeaderItem(val title: Int) : AdapterItemAbstract() {
        override val viewType: Int = VIEW_TYPE_HEADER
    }
    /**
     * customerDetails may be null, and then binding sets no text or image on the profile row.
     */
    class ProfileItem(val customerDetails: CustomerDetails?) : AdapterItemAbstract() {
        override val viewType: Int = VIEW_TYPE_PROFILE
    }

    init {
        setData(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh: BaseViewHolder
        // Each id registered here must match one read by getView in onBindViewHolder. Any view
        // type not listed below throws.
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                vh = super.onCreateViewHolder(
                        parent, R.layout.item_settings_header)

                vh.setViewReference(R.id.settingsHeaderTitle)
            }
            VIEW_TYPE_ITEM -> {
                vh = super.onCreateViewHolder(
                        parent, R.layout.item_settings)

                vh.setViewReference(R.id.settingsItemTitle)
            }

            VIEW_TYPE_PROFILE -> {
                vh = super.onCreateViewHolder(
                        parent, R.layout.item_settings_profile)
                vh.setViewReference(R.id.profileImage)
                vh.setViewReference(R.id.profileTitleText)
                vh.setViewReference(R.id.profileSubtitleText)
            }
            else -> throw IllegalArgumentException("View type $viewType not supported.")
        }

        return vh
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = data[position]

        if (item is HeaderItem) {
            holder.getView<TextView>(R.id.settingsHeaderTitle).setText(item.title)

        } else if (item is SettingsItem) {
            holder.getView<TextView>(R.id.settingsItemTitle).setText(item.title)

            // The listener is set again on each bind because holders are reused for other rows.
            // Capturing item ties the click to the row bound now.
            holder.itemClickListener = (object : OnItemClickListener {
                override fun onItemClick(v: View?) {
                    activity.startActivity(Intent(activity, item.targetActivityClass))
                }
            })

        } else if (item is ProfileItem) {
            item.customerDetails?.let { customerDetails ->
                holder.getView<TextView>(R.id.profileTitleText).text = customerDetails.fullName
                // The customer number is first formatted into the string resource, and
                // makePartialTextsBold is then applied to the whole text.
                holder.getView<TextView>(R.id.profileSubtitleText).text = makePartialTextsBold(
                        activity.getString(
                                R.string.customer_number,
                                customerDetails.customerNumber
                        )
                )
                // The image is loaded only when customer details exist, into the view registered
                // as profileImage.
                ImageClient.loadProfileImage(activity, holder.getView(R.id.profileImage))
            }
        }
    }
}
