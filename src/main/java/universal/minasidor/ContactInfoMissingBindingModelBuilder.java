/*
 * Declares the chainable setters for a ContactInfoMissingBindingModel_ row. The setters cover
 * identity overloads, layout, span size, and four lifecycle and visibility callbacks. They also
 * take the three values the row binds: a contactType string, a message string and a
 * View.OnClickListener. Each method returns the builder so calls chain, and the concrete model
 * narrows each return type to itself.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import android.view.View;

public interface ContactInfoMissingBindingModelBuilder {
    ContactInfoMissingBindingModelBuilder id(long id);

    ContactInfoMissingBindingModelBuilder id(long id, long id2);

    ContactInfoMissingBindingModelBuilder id(CharSequence key);

    ContactInfoMissingBindingModelBuilder id(CharSequence key, long id);

    ContactInfoMissingBindingModelBuilder id(CharSequence key, CharSequence... keys);

    ContactInfoMissingBindingModelBuilder id(Number... ids);

    ContactInfoMissingBindingModelBuilder layout(int layoutRes);

    /**
     * The callback listeners are typed on the concrete model class, so each receives that model
     * and its DataBindingHolder directly.
     */
    ContactInfoMissingBindingModelBuilder onBind(OnModelBoundListener<ContactInfoMissingBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ContactInfoMissingBindingModelBuilder onUnbind(OnModelUnboundListener<ContactInfoMissingBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ContactInfoMissingBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactInfoMissingBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ContactInfoMissingBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContactInfoMissingBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    ContactInfoMissingBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * contactType, message and clickListener each end up in a same-named data variable of the row
     * layout, and any of them may be left null.
     */
    ContactInfoMissingBindingModelBuilder contactType(String contactType);

    ContactInfoMissingBindingModelBuilder message(String message);

    ContactInfoMissingBindingModelBuilder clickListener(View.OnClickListener clickListener);
}
