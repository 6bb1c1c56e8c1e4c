/*
 * Screen with no behaviour of its own beyond naming its layout and being marked top-level.
 */
package universal.minasidor.orderservice

import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.markers.TopLevelActivity

class OrderServiceActivity : BaseActivity(), TopLevelActivity {
    override fun mainContentLayoutId(): Int = R.layout.activity_order_service
}
