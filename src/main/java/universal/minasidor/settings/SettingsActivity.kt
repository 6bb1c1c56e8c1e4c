/*
 * Builds the root settings screen as a fixed RecyclerView list. The first row is a profile entry
 * built from the cached customer details. It is followed by an account group and an application
 * group, each opened by a header item. Every settings entry pairs a title string with the activity
 * class it opens. On every onStart, the adapter is asked to rebind position 0 so the profile row
 * is drawn again when the screen becomes visible.
 */
package universal.minasidor.settings

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_settings.*
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.core.widget.FooterDecoration
import universal.minasidor.settings.adapters.SettingsRootAdapter

class SettingsActivity : BaseActivity(), TopLevelActivity {

	override fun mainContentLayoutId(): Int = R.layout.activity_settings

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Bindings
		settingsList.layoutManager = LinearLayoutManager(this)
		// Row separators and the footer decoration both use vertical orientation to match the
		// LinearLayoutManager set above.
		settingsList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
		settingsList.addItemDecoration(FooterDecoration(LinearLayoutManager.VERTICAL))
		
		// Setup adapter
		val adapterItems = listOf<AdapterItemAbstract>(
			SettingsRootAdapter.ProfileItem(Reservoir.getModels().dashboardResponse?.customerDetails),
			SettingsRootAdapter.HeaderItem(R.string.title_account_settings),
			SettingsRootAdapter.SettingsItem(R.string.title_edit_profile, EditProfileActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_gdpr_settings, GdprListActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_change_password, ChangePasswordActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_contact_info, ContactInfoActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_invoice_settings, InvoiceSettingsListActivity::class.java),
			SettingsRootAdapter.HeaderItem(R.string.title_application_settings),
			SettingsRootAdapter.SettingsItem(R.string.title_passcode, ShieldSetupActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_notification_settings, NotificationsSettingsActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_theme, ThemeSettingsActivity::class.java),
			SettingsRootAdapter.SettingsItem(R.string.title_about, AboutActivity::class.java)
		)
		// The order of adapterItems fixes adapter positions, so the profile item must stay first
		// for the rebind in onStart to target it.
		settingsList.adapter = SettingsRootAdapter(this, adapterItems)
	}

	override fun onStart() {
		super.onStart()
		// onCreate always runs before onStart, so the adapter is already set here and position 0
		// is the ProfileItem.
		settingsList.adapter?.notifyItemChanged(0) // profile item
	}
}
