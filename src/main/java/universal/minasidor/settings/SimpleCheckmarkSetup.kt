package universal.minasidor.settings

// The simple checkmark settings setup (InvoiceSettingActivitySetupForSimpleCheckmarkSettingsShowItemsClosure) of an activity
internal interface SimpleCheckmarkSetup {
    /**
     * The screen whose dialogs, strings and API mapper the change-setting closure uses.
     */
    val activity: InvoiceSettingActivity
}
