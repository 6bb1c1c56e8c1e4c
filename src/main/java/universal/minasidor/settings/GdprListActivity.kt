/*
 * Shows a fixed list of seven GDPR setting rows in an Epoxy recycler view and opens
 * GdprSettingActivity for the tapped row. onCreate adds spacing and dividers, builds the list and
 * binds each row with this activity as its click listener. The click handler passes the row's type
 * on as an intent extra.
 */
package universal.minasidor.settings

import android.os.Bundle
import android.content.Intent

import com.airbnb.epoxy.EpoxyRecyclerView

import universal.minasidor.R
import universal.minasidor.gdprSettingsRow
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.addDividersVertical
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.settings.listeners.GdprItemClickListener
import universal.minasidor.settings.model.GdprSettingType
import universal.minasidor.settings.model.GdprSettingType.*
import universal.minasidor.settings.model.GdprSettingsItemViewModel

class GdprListActivity : BaseActivity(), GdprItemClickListener {
    /**
     * Looked up through findViewById on every access rather than cached.
     */
    private val epoxy: EpoxyRecyclerView
        get() = findViewById(R.id.epoxy)

    override fun mainContentLayoutId() = R.layout.activity_with_epoxy_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        epoxy.addHeaderSpacingVertical()
        epoxy.addDividersVertical(this)

        val list: List<GdprSettingsItemViewModel> = listOf(
            GdprSettingsItemViewModel(GENERAL),
            GdprSettingsItemViewModel(DATA_ACCESS),
            GdprSettingsItemViewModel(DATA_CORRECTION),
            GdprSettingsItemViewModel(DATA_ERASURE),
            GdprSettingsItemViewModel(DATA_LIMITATION),
            GdprSettingsItemViewModel(DATA_PORTABILITY),
            GdprSettingsItemViewModel(DATA_PROTECTION_OFFICER),
        )

        epoxy.withModels {
            list.forEachIndexed { i, model ->
                gdprSettingsRow {
                    // The row's list position serves as its Epoxy id, and each position occurs
                    // only once.
                    id(i)
                    model(model)
                    listener(this@GdprListActivity)
                }
            }
        }
    }

    override fun onGdprItemClick(type: GdprSettingType) {
        val intent = Intent(this, GdprSettingActivity::class.java)
        // The enum goes in as a Serializable extra under the gdprSettingType key.
        intent.putExtra("gdprSettingType", type)
        // A negative request code means no result comes back, so this behaves like a plain start.
        startActivityForResult(intent, -1)
    }
}
