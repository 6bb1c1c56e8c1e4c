/*
 * Shows a static inbox info item whose title and optional subtitle arrive as intent extras under
 * TITLE and SUBTITLE. A missing title closes the screen at once, while a missing subtitle leaves
 * that view empty.
 */
package universal.minasidor.inbox.info

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import universal.minasidor.R
import universal.minasidor.inbox.InboxItemBaseActivity

class InfoActivity : InboxItemBaseActivity() {
    companion object {
        const val TAG = "InfoActivity"
        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent?.getStringExtra(TITLE)
        val subtitle = intent?.getStringExtra(SUBTITLE)

        if (title == null) {
            Log.d(TAG, "Info data must be provided.")
            finish()
            return
        }

        findViewById<TextView>(R.id.customTitle).text = title
        findViewById<TextView>(R.id.customSubtitle).text = subtitle

        // The activity title is cleared, so the text appears in the customTitle view instead.
        setTitle("")
    }
}
