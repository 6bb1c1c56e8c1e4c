package universal.minasidor.settings

// The simple checkmark settings setup (InvoiceSettingActivitySetupForSimpleCheckmarkSettingsClosure2) of an activity
internal interface SimpleCheckmarkSetup {
    val activity: InvoiceSettingActivity
}
