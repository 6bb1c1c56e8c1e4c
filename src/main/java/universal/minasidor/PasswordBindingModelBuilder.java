/*
 * Declares the chained setters for configuring a password input row: callbacks for bind, unbind
 * and visibility events, the id overloads, layout, span size and the TextInputModel shown in the
 * row. Each method returns the builder so calls chain, and the callback types are parameterised
 * with PasswordBindingModel_, so a callback receives that concrete model type together with its
 * DataBindingHolder.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.TextInputModel;

public interface PasswordBindingModelBuilder {

    PasswordBindingModelBuilder onBind(
            OnModelBoundListener<PasswordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    PasswordBindingModelBuilder onUnbind(OnModelUnboundListener<PasswordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    PasswordBindingModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PasswordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    PasswordBindingModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PasswordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    /**
     * The id overloads build one identifier from numbers or character sequences; Epoxy uses it to
     * match the same row across rebuilds.
     */
    PasswordBindingModelBuilder id(long id);

    PasswordBindingModelBuilder id(long id1, long id2);

    PasswordBindingModelBuilder id(CharSequence key);

    PasswordBindingModelBuilder id(CharSequence key, long id);

    PasswordBindingModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    PasswordBindingModelBuilder id(Number... ids);

    /**
     * Replaces the default layout resource for this row.
     */
    PasswordBindingModelBuilder layout(int layoutRes);

    PasswordBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Sets the TextInputModel that the row's layout binds to.
     */
    PasswordBindingModelBuilder model(TextInputModel model);
}
