/*
 * Shows the about screen and, after creation, appends the installed app's version name, read from
 * the package manager, to the layout's message text.
 */
package universal.minasidor.settings

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import universal.minasidor.R
import universal.minasidor.common.BaseActivity

class AboutActivity : BaseActivity() {
    override fun mainContentLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // Reads the text already in the view and writes it back with two newlines and the version
        // appended.
        findViewById<AppCompatTextView>(R.id.textViewMessage).text =
            findViewById<AppCompatTextView>(R.id.textViewMessage).text.toString() + "\n\nVersion " + versionName
    }
}
