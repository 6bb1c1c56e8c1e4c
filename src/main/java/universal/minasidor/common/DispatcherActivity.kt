package universal.minasidor.common

import android.content.Intent
import android.os.Bundle

import universal.minasidor.authentication.onboarding.OnboardingActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.dashboard.DashboardActivity

/**
 * Launches the dashboard when a session token exists, otherwise the onboarding.
 *
 * The action of the incoming intent is passed on to the launched activity.
 */
class DispatcherActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The activity finishes at once so it is not kept in the back stack; the start below still
    // goes ahead.
    finish()

    val intent = if (Reservoir.session.authToken() != null) {
      Intent(this, DashboardActivity::class.java).apply { action = getIntent().action }
    } else {
      Intent(this, OnboardingActivity::class.java).apply { action = getIntent().action }
    }

    // A negative request code starts the activity with no result delivered back.
    startActivityForResult(intent, -1, null)
  }
}
