package universal.minasidor.core.databinding

interface OnCheckStateChanged {
    fun onStateChanged(checked: Boolean)
}
