/*
 * Declares the chained setters for a checkbox list item, which CheckboxBindingModel_ implements.
 * Every method returns the builder, so configuration reads as one chain such as
 * id(...).model(...). The id overloads, layout and spanSizeOverride set identity and sizing. The
 * bound, unbound and visibility setters attach callbacks typed to CheckboxBindingModel_. model
 * supplies the CheckboxModel that is bound into the row's layout.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.CheckboxModel;

public interface CheckboxBindingModelBuilder {
    CheckboxBindingModelBuilder id(long id);

    CheckboxBindingModelBuilder id(long id, long id2);

    CheckboxBindingModelBuilder id(CharSequence key);

    CheckboxBindingModelBuilder id(CharSequence key, long id);

    CheckboxBindingModelBuilder id(CharSequence key, CharSequence... keys);

    CheckboxBindingModelBuilder id(Number... ids);

    CheckboxBindingModelBuilder layout(int layoutRes);

    CheckboxBindingModelBuilder onBind(OnModelBoundListener<CheckboxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    CheckboxBindingModelBuilder onUnbind(OnModelUnboundListener<CheckboxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    CheckboxBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CheckboxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    CheckboxBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CheckboxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    CheckboxBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The implementation uses CheckboxModel equals to decide whether a partial bind sends the
     * value again.
     */
    CheckboxBindingModelBuilder model(CheckboxModel model);
}
