package universal.minasidor.core.databinding

interface ActionButtonClickListener {
    fun onActionButtonClick()
}
