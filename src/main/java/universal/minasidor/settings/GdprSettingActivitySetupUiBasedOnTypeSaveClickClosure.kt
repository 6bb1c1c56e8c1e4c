package universal.minasidor.settings

import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.databinding.models.CheckboxModel

// The GENERAL type's save button listener; its request step (…Lambda1x1x1) reads the checkbox through it
internal abstract class GdprSettingActivitySetupUiBasedOnTypeSpecialInlinedLetLambda1(
    val outer: GdprSettingActivitySetupUiBasedOnTypeClosure,
    val checkboxModel: CheckboxModel
) : ActionButtonClickListener
