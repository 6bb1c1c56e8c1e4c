package universal.minasidor.settings

import universal.minasidor.core.databinding.ActionButtonClickListener

// The validation button's listener; its request steps (…RequestValidationClosure, …UpdateStatusClosure, …ValidationRequestedDialogClosure) read the e-mail inputs through outer
internal abstract class InvoiceSettingActivitySetupForEmailSettingsValidateClickClosure(
    val outer: InvoiceSettingActivitySetupForEmailSettingsBuildModelsClosure
) : ActionButtonClickListener
