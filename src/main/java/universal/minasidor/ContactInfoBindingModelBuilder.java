/*
 * Declares the chainable setters for a contact-info row model. The setters cover the identity
 * overloads, layout, span size, and four lifecycle and visibility callbacks. They also take the
 * two values the row binds: a CustomerContact and a ContactClickListener. Every method returns the
 * builder, so calls can be strung together, and ContactInfoBindingModel_ implements each one by
 * returning its own type.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.api.model.CustomerContact;
import universal.minasidor.settings.listeners.ContactClickListener;

public interface ContactInfoBindingModelBuilder {
    ContactInfoBindingModelBuilder id(long id);

    ContactInfoBindingModelBuilder id(long id, long id2);

    ContactInfoBindingModelBuilder id(CharSequence key);

    ContactInfoBindingModelBuilder id(CharSequence key, long id);

    ContactInfoBindingModelBuilder id(CharSequence key, CharSequence... keys);

    ContactInfoBindingModelBuilder id(Number... ids);

    ContactInfoBindingModelBuilder layout(int layoutRes);

    /**
     * The callback generics name the concrete ContactInfoBindingModel_, so a bound listener
     * receives that model and its DataBindingHolder without casting.
     */
    ContactInfoBindingModelBuilder onBind(OnModelBoundListener<ContactInfoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ContactInfoBindingModelBuilder onUnbind(OnModelUnboundListener<ContactInfoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ContactInfoBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactInfoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ContactInfoBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContactInfoBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    ContactInfoBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * model and listener are the values later written into the row layout's data-binding variables
     * of the same names.
     */
    ContactInfoBindingModelBuilder model(CustomerContact model);

    ContactInfoBindingModelBuilder listener(ContactClickListener listener);
}
