/*
 * Shows a two-row list of theme choices, dark and light, each with a check mark, in an Epoxy
 * recycler view, and saves the chosen theme through ThemeHandler. The rows are built once from the
 * stored theme, then each gets a listener, and only then are the Epoxy models built from the same
 * list. A change on one row updates the theme and flips the check mark of every other row.
 */
package universal.minasidor.settings

import android.os.Bundle
import com.airbnb.epoxy.EpoxyRecyclerView
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.databinding.OnCheckStateChanged
import universal.minasidor.core.databinding.models.TextViewWithCheckMark
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.core.theme.MinaTheme
import universal.minasidor.core.theme.ThemeHandler
import universal.minasidor.textWithCheckmark

class ThemeSettingsActivity : BaseActivity() {
    private val themeHandler = ThemeHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<EpoxyRecyclerView>(R.id.epoxy).addHeaderSpacingVertical()

        // Read once, so each row starts checked only if it matches the theme stored at this
        // moment.
        val currentTheme = themeHandler.getCurrentTheme()

        val options = listOf(
                TextViewWithCheckMark(getString(R.string.theme_dark), currentTheme == MinaTheme.DARK),
                TextViewWithCheckMark(getString(R.string.theme_light), currentTheme == MinaTheme.LIGHT)
        )

        // The index decides the theme: 0 maps to DARK and any other index to LIGHT, so the order
        // of the options list must match this when.
        options.forEachIndexed { index, textViewWithCheckMark ->
            textViewWithCheckMark.setCheckStateChangeListener(object : OnCheckStateChanged {
                override fun onStateChanged(checked: Boolean) {
                    when (index) {
                        0 -> themeHandler.updateTheme(MinaTheme.DARK)
                        else -> themeHandler.updateTheme(MinaTheme.LIGHT)
                    }

                    // Every row except the one that changed is toggled, whatever the value of
                    // checked. With two rows, tapping light while dark is checked unchecks dark.
                    updateCheckStates(options.filter { it != textViewWithCheckMark })
                }
            })
        }

        findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels {
            options.forEachIndexed { index, textViewWithCheckMark ->
                textWithCheckmark {
                    // The position in the options list serves as the Epoxy model id.
                    id(index)
                    model(textViewWithCheckMark)
                }
            }
        }
    }

    private fun updateCheckStates(options: List<TextViewWithCheckMark>) {
        options.forEach {
            // The toggle sits between stop and listen so that it is not reported back through
            // onStateChanged, which would set the theme and toggle again.
            it.stopListeningCheckStateChanges()
            it.toggleChecked()
            it.listenToCheckStateChanges()
        }
    }

    override fun mainContentLayoutId() = R.layout.activity_with_epoxy_view
}
