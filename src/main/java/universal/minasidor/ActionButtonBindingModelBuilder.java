/*
 * Declares the chained setters for an action-button list item, which ActionButtonBindingModel_
 * implements. Every method returns the builder so calls can be chained, as in
 * id(...).model(...).listener(...). The id overloads, layout and spanSizeOverride control how the
 * item is identified and sized. The four callback setters attach bound, unbound and visibility
 * listeners typed to ActionButtonBindingModel_. The model and listener setters supply the two
 * values pushed into the layout's data variables.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.ActionButtonClickListener;
import universal.minasidor.core.databinding.models.ActionButtonModel;

public interface ActionButtonBindingModelBuilder {
    ActionButtonBindingModelBuilder id(long id);

    ActionButtonBindingModelBuilder id(long id, long id2);

    ActionButtonBindingModelBuilder id(CharSequence key);

    ActionButtonBindingModelBuilder id(CharSequence key, long id);

    ActionButtonBindingModelBuilder id(CharSequence key, CharSequence... keys);

    ActionButtonBindingModelBuilder id(Number... ids);

    ActionButtonBindingModelBuilder layout(int layoutRes);

    ActionButtonBindingModelBuilder onBind(OnModelBoundListener<ActionButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ActionButtonBindingModelBuilder onUnbind(OnModelUnboundListener<ActionButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ActionButtonBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActionButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ActionButtonBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ActionButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    ActionButtonBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The implementation compares this value with equals to decide whether to rebind it, so its
     * equals should match what the row shows.
     */
    ActionButtonBindingModelBuilder model(ActionButtonModel model);

    ActionButtonBindingModelBuilder listener(ActionButtonClickListener listener);
}
