package universal.minasidor.settings

import universal.minasidor.core.databinding.ActionButtonClickListener
import universal.minasidor.core.databinding.models.CheckboxModel

// The GENERAL type's save button listener; its request step (…OptInOrOutClosure) reads the checkbox through it
internal abstract class GdprSettingActivitySetupUiBasedOnTypeSaveClickClosure(
    val outer: GdprSettingActivitySetupUiBasedOnTypeClosure,
    val checkboxModel: CheckboxModel
) : ActionButtonClickListener
