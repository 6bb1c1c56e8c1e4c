/*
 * Support screen whose content is the call-support layout, marked as a top-level activity.
 */
package universal.minasidor.support

import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.markers.TopLevelActivity

class CallSupportActivity : BaseActivity(), TopLevelActivity {
    override fun mainContentLayoutId() = R.layout.activity_call_support
}
