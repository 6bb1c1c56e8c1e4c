/*
 * Declares the chained setter contract for a services-status row in an Epoxy data-binding list,
 * with its callbacks typed to ServicesStatusBindingModel_. Each setter returns the builder, so id,
 * layout, callbacks, span size and the status model can be set in one chain before the model is
 * added.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.ServiceStatusModel;

public interface ServicesStatusBindingModelBuilder {
    ServicesStatusBindingModelBuilder id(long id);

    ServicesStatusBindingModelBuilder id(long id, long id2);

    ServicesStatusBindingModelBuilder id(CharSequence key);

    ServicesStatusBindingModelBuilder id(CharSequence key, long id);

    ServicesStatusBindingModelBuilder id(CharSequence key, CharSequence... keys);

    /**
     * Several numbers can be combined into one id when no single value is unique across the list.
     */
    ServicesStatusBindingModelBuilder id(Number... ids);

    ServicesStatusBindingModelBuilder layout(int layoutRes);

    ServicesStatusBindingModelBuilder onBind(OnModelBoundListener<ServicesStatusBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ServicesStatusBindingModelBuilder onUnbind(OnModelUnboundListener<ServicesStatusBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ServicesStatusBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ServicesStatusBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ServicesStatusBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ServicesStatusBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    /**
     * Lets a row report its own span count when the list uses a grid layout.
     */
    ServicesStatusBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The only data setter here; the row's content comes from this ServiceStatusModel.
     */
    ServicesStatusBindingModelBuilder model(ServiceStatusModel model);
}
