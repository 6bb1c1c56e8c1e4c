/*
 * Shows one level of a message category list. onCreate reads the category list, level type and
 * title from the launching intent, hands the type and list to MessageCategoryAdapter, and picks
 * the header text for that level. The adapter then opens either another instance of this screen
 * for a category's subjects or a new-ticket screen. Without a list, the screen closes at once.
 */
package universal.minasidor.inbox.newmessage

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import universal.minasidor.R
import universal.minasidor.api.model.MessageCategory
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.LastItemDecoration

/**
 * Reads a list containing [MessageCategory]s and shows them as
 * either categories or subcategories, based on type. When tapping, either goes to
 * [TicketActivity] or another level of [MessageCategoryActivity].
 */
class MessageCategoryActivity : BaseActivity() {
    /**
     * Created before onCreate with only this activity; it reports zero rows until onCreate assigns
     * data.
     */
    private val messageCategoryAdapter = MessageCategoryAdapter(this)

    /**
     * Intent extra keys and level values; the adapter builds its intents with the literal keys
     * "data" and "title", so these constants must keep those exact values.
     */
    companion object {
        const val TAG = "MessageCategoryActivity"
        const val TYPE_CATEGORIES = 0
        const val TYPE_SUBCATEGORIES = 1
        const val TITLE = "title"
        const val DATA = "data"
        const val TYPE = "type"
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_message_category
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing list gives null and ends the screen below; a missing type falls back to
        // TYPE_CATEGORIES (0); a missing title stays null.
        val data = intent?.getParcelableArrayListExtra<MessageCategory>(DATA)
        val type = intent?.getIntExtra(TYPE, TYPE_CATEGORIES)
        val title = intent?.getStringExtra(TITLE)

        if (data == null) {
            Log.d("PromoActivity", "Category data must be provided.")
            finish()
        } else {
            findViewById<RecyclerView>(R.id.categoryList).apply {
                addItemDecoration(
                        LastItemDecoration(
                                DividerItemDecoration.VERTICAL,
                                resources.getDimension(R.dimen.floating_button_approx_size).toInt()
                        )
                )
                addItemDecoration(
                        DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                        )
                )
                layoutManager = LinearLayoutManager(context)
                adapter = messageCategoryAdapter
            }

            // Assigning data makes the adapter call notifyDataSetChanged, so the list fills here.
            messageCategoryAdapter.apply {
                this.type = type
                this.data = data
            }

            setTitle("")
            // A type of 0 shows the fixed categories title. Any other value, such as
            // TYPE_SUBCATEGORIES (1), shows the parent category's title passed in the intent.
            if (type == null || type != TYPE_CATEGORIES) {
                setTitle(title)
                findViewById<TextView>(R.id.subtitle).text = getString(R.string.message_subcategories_subtitle)
            } else {
                setTitle(getString(R.string.message_categories_title))
                findViewById<TextView>(R.id.subtitle).text = getString(R.string.message_categories_subtitle)
            }
        }
    }
}
