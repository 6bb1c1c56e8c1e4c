/*
 * Hosts a ShieldSetup controller in the setup container, bound to the current session with this
 * activity as its completion listener. The screen finishes with a toast in either of two cases.
 * One is when the controller reports completion through onComplete. The other is when the disable
 * menu item is tapped and the controller has been disabled.
 */
package universal.minasidor.settings

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_shield_setup.*
import universal.minasidor.R
import universal.minasidor.authentication.secondlayer.ShieldSetup
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.markers.NonShieldedActivity
import universal.minasidor.core.rx.models.ViewClickEvent

class ShieldSetupActivity : BaseActivity(),
	ShieldSetup.OnCompleteListener,
	NonShieldedActivity {

	override fun mainContentLayoutId(): Int = R.layout.activity_shield_setup

	override fun menuLayoutId(): Int = R.menu.disable

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Setup shield controller
		val pinController = ShieldSetup(shieldSetupContainer, Reservoir.getSession(), this)

		// Listen for menu button
		uiEvents
			.ofType(ViewClickEvent::class.java)
			.filter { it.id == R.id.menuDisable }
			.map { pinController.disable() }
			.subscribe {
				// disable() runs inside map, so this toast and finish happen only after it returns
				// without throwing.
				toast(getString(R.string.message_passcode_disabled))
				finish()
			}
	}

	/**
	 * Shield setup complete
	 */
	override fun onComplete() {
		// ShieldSetup calls this because the activity was passed as its listener in onCreate.
		toast(getString(R.string.message_shield_pin_setup_success))
		finish()
	}
}
