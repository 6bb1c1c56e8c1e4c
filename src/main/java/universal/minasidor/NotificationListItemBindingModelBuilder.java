/*
 * Declares the chainable setup calls for a notification list row shown through Epoxy data binding,
 * with every call returning the builder so id, layout, callbacks and data can be set in one
 * expression. The lifecycle callbacks are typed to NotificationListItemBindingModel_ and its
 * DataBindingHolder, and the row's data is a NotificationListItem paired with a
 * NotificationClickListener.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.settings.listeners.NotificationClickListener;
import universal.minasidor.settings.model.NotificationListItem;

public interface NotificationListItemBindingModelBuilder {
    /**
     * Each id overload ends in the one long id Epoxy uses to match this row between list updates,
     * so rows in one list need distinct inputs.
     */
    NotificationListItemBindingModelBuilder id(long id);

    NotificationListItemBindingModelBuilder id(long id, long id2);

    NotificationListItemBindingModelBuilder id(CharSequence key);

    NotificationListItemBindingModelBuilder id(CharSequence key, long id);

    NotificationListItemBindingModelBuilder id(CharSequence key, CharSequence... keys);

    NotificationListItemBindingModelBuilder id(Number... ids);

    /**
     * Replaces the row's default layout, which the implementing class supplies.
     */
    NotificationListItemBindingModelBuilder layout(int layoutRes);

    NotificationListItemBindingModelBuilder onBind(OnModelBoundListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    NotificationListItemBindingModelBuilder onUnbind(OnModelUnboundListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    NotificationListItemBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    NotificationListItemBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    NotificationListItemBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * model and listener are the row's two data values, and they have to be set before the row is
     * added to a controller.
     */
    NotificationListItemBindingModelBuilder model(NotificationListItem model);

    NotificationListItemBindingModelBuilder listener(NotificationClickListener listener);
}
