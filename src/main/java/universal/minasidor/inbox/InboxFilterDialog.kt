/*
 * Shows a single-choice list of inbox item types and reports the picked type to the hosting
 * InboxActivity. show() packs the current filter into the fragment arguments, onCreateDialog reads
 * it back to decide which row is checked, and InboxFilterListAdapter draws each row with its tag
 * label, tag background and radio button. Picking a row calls Listener.onFiltered with the type
 * id, or with null for the first row (ALL), and then dismisses the dialog.
 */
package universal.minasidor.inbox

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import universal.minasidor.R

class InboxFilterDialog : DialogFragment() {
    interface Listener {
        fun onFiltered(itemType: Int?)
    }

    /**
     * Each type's index in this list equals its enum ordinal, and the checked-row lookup in
     * onCreateDialog relies on that.
     */
    val inboxItemTypes = InboxItemType.asList()
    /**
     * Stays null unless the host is an InboxActivity, and in that case picking a row only closes
     * the dialog.
     */
    private var listener: Listener? = null

    fun onItemClicked(itemType: Int?) {
        listener?.onFiltered(itemType)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is InboxActivity)
            listener = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key yields NO_FILTER, which matches no id, so row 0 (ALL) stays checked; a
        // stored 6, for example, checks TICKET at ordinal 4.
        val currentFilter = arguments?.getInt(CURRENT_FILTER, NO_FILTER)
        var checkedItem = 0
        inboxItemTypes.forEach {
            if(currentFilter != null && currentFilter == it.id) {
                checkedItem = it.ordinal
            }
        }

        // Use the Builder class for convenient dialog construction.
        val dialog = AlertDialog.Builder(activity)
                .setAdapter(InboxFilterListAdapter(inboxItemTypes, checkedItem, this), { dialogInterface, item ->
                    listener?.onFiltered(if (item > 0) inboxItemTypes[item].id else null)
                    dismiss()
                }).create()

        // Create the AlertDialog object and return it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    class InboxFilterListAdapter(items: List<InboxItemType>, private val checkedItem: Int, private val dialog: InboxFilterDialog) : BaseAdapter() {
        private val filterItems = items

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val rowView = convertView ?: LayoutInflater.from(parent?.context).inflate(R.layout.filter_row, parent, false)
            val entry = filterItems[position]
            rowView.findViewById<TextView?>(R.id.filterItemTag)?.text = parent?.context?.getString(entry.tagLabelId)
            rowView.findViewById<TextView?>(R.id.filterItemTag)?.background = ContextCompat.getDrawable(parent!!.context, entry.backgroundId);
            // Only the row at checkedItem shows a checked radio button, and recycled rows are
            // reset here.
            rowView.findViewById<RadioButton?>(R.id.filterButton)?.isChecked = position == checkedItem
            rowView.setOnClickListener {
                dialog.onItemClicked(if (position > 0) entry.id else null)
            }
            return rowView
        }

        override fun getItem(position: Int): Any {
            return filterItems[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return filterItems.size
        }
    }

    companion object {
        val TAG = "InboxFilterDialog"
        val CURRENT_FILTER = "currentFilter"
        const val NO_FILTER = -100

        /**
         * A null filter leaves the key out, so onCreateDialog falls back to NO_FILTER.
         */
        fun show(activity: AppCompatActivity, currentFilter: Int?) {
            val dialog = InboxFilterDialog()
            val bundle = Bundle()
            if (currentFilter != null) {
                bundle.putInt(InboxFilterDialog.CURRENT_FILTER, currentFilter)
            }
            dialog.setArguments(bundle)
            dialog.show(activity.supportFragmentManager, InboxFilterDialog.TAG)
        }
    }
}
