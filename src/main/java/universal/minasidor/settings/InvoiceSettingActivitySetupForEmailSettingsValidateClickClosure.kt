package universal.minasidor.settings

import universal.minasidor.core.databinding.ActionButtonClickListener

// The validation button's listener; its request steps (…Lambda1x1x1-3) read the e-mail inputs through outer
internal abstract class InvoiceSettingActivitySetupForEmailSettingsInlinedLetLambda1x1(
    val outer: InvoiceSettingActivitySetupForEmailSettingsInlinedLetLambda1
) : ActionButtonClickListener
