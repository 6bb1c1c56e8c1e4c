/*
 * Shows one settings screen for a type taken from the launching intent. onCreate adds header
 * spacing to the list and hands model building to a separate closure object. onResume titles the
 * screen from the type's string resource.
 */
package universal.minasidor.settings

import android.os.Bundle
import com.airbnb.epoxy.EpoxyRecyclerView
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.settings.model.GdprSettingType

class GdprSettingActivity : BaseActivity() {

    /**
     * Read lazily on first use; a missing or non-matching extra makes this cast throw at that
     * moment.
     */
    internal val gdprSettingType by lazy { intent.getSerializableExtra(EXTRA_GDPR_SETTING_TYPE) as GdprSettingType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val epoxy = findViewById<EpoxyRecyclerView>(R.id.epoxy)
        epoxy.addHeaderSpacingVertical()
        setupUiBasedOnType()
    }

    private fun setupUiBasedOnType() {
        findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels(GdprSettingActivitySetupUiBasedOnTypeClosure(this))
    }

    override fun onResume() {
        super.onResume()
        title = getText(gdprSettingType.title)
    }

    override fun mainContentLayoutId() = R.layout.activity_with_epoxy_view

    companion object {
        const val EXTRA_GDPR_SETTING_TYPE = "gdprSettingType"
    }
}
