package universal.minasidor.core.databinding

import universal.minasidor.core.databinding.models.TextViewWithCheckMark

/**
 * Observer of a [TextViewWithCheckMark] list, handles check events
 */
class CheckmarkListController(
        val list: List<TextViewWithCheckMark>,
        mode: Mode,
        private val itemChanged: (TextViewWithCheckMark, () -> Unit) -> Unit
) {
    /**
     * Only SINGLE_CHECK exists; every item gets a listener that keeps the checked state under the
     * controller's control.
     */
    init {
        when (mode) {
            Mode.SINGLE_CHECK -> list.forEachIndexed { index, textViewWithCheckMark ->
                // subscribe to check events
                textViewWithCheckMark.setCheckStateChangeListener(object : OnCheckStateChanged {
                    override fun onStateChanged(checked: Boolean) {
                        // A new check is reverted at once, so the selection only moves if
                        // itemChanged runs the supplied selector.
                        if (checked) {
                            // undo the toggle, the callback decides when to select
                            textViewWithCheckMark.setCheckedStateSilently(false)
                            itemChanged(textViewWithCheckMark) {
                                selectSingleItemSilently(textViewWithCheckMark)
                            }

                        } else {
                            // keep the item checked
                            textViewWithCheckMark.setCheckedStateSilently(true)
                        }
                    }

                })
            }
        }
    }

    /**
     * Checks checkedItem and unchecks every other item in list without firing their listeners.
     */
    fun selectSingleItemSilently(checkedItem: TextViewWithCheckMark) {
        // set selected item checked state to true
        checkedItem.setCheckedStateSilently(true)
        // set the rest to false
        changeStatesSilently(false, list.filter {
            it != checkedItem
        })
    }

    /**
     * set the checked state of multiple items
     */
    fun changeStatesSilently(checkedState: Boolean, list: List<TextViewWithCheckMark>) {
        list.forEach {
            it.setCheckedStateSilently(checkedState)
        }
    }

    enum class Mode {
        SINGLE_CHECK
    }
}
