/*
 * Declares the chainable setup calls for one invoice-settings row in an Epoxy list, with every
 * method returning the builder so calls can be strung together before the row is added to a
 * controller. InvoiceSettingsRowBindingModel_ implements it: id, layout and span calls go to its
 * superclass, and model and listener are kept as the two values bound into the row's layout.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.settings.listeners.SettingsItemClickListener;
import universal.minasidor.settings.model.InvoiceSettingsItemViewModel;

public interface InvoiceSettingsRowBindingModelBuilder {
    /**
     * Each id overload ends in the single long id Epoxy uses to match a row across list updates,
     * so rows in one list need distinct inputs.
     */
    InvoiceSettingsRowBindingModelBuilder id(long id);

    InvoiceSettingsRowBindingModelBuilder id(long id, long id2);

    InvoiceSettingsRowBindingModelBuilder id(CharSequence key);

    InvoiceSettingsRowBindingModelBuilder id(CharSequence key, long id);

    InvoiceSettingsRowBindingModelBuilder id(CharSequence key, CharSequence... keys);

    InvoiceSettingsRowBindingModelBuilder id(Number... ids);

    /**
     * Replaces the row's default layout; the replacement must still declare both a model and a
     * listener data variable, or binding throws.
     */
    InvoiceSettingsRowBindingModelBuilder layout(int layoutRes);

    InvoiceSettingsRowBindingModelBuilder onBind(OnModelBoundListener<InvoiceSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    InvoiceSettingsRowBindingModelBuilder onUnbind(OnModelUnboundListener<InvoiceSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    InvoiceSettingsRowBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InvoiceSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    InvoiceSettingsRowBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InvoiceSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    InvoiceSettingsRowBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    InvoiceSettingsRowBindingModelBuilder model(InvoiceSettingsItemViewModel model);

    InvoiceSettingsRowBindingModelBuilder listener(SettingsItemClickListener listener);
}
