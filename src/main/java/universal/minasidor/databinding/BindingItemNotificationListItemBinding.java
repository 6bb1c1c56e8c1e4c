/*
 * Declares the typed binding for a notification list item layout. It exposes four views (arrow
 * icon, status icon, status label and title label) and stores a bindable NotificationListItem and
 * NotificationClickListener. setModel and setListener are abstract so a subclass can record the
 * change and schedule a rebind, while the getters return the stored fields. Static inflate and
 * bind factories create or attach the binding, and the short overloads use
 * DataBindingUtil.getDefaultComponent().
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.R;
import universal.minasidor.settings.listeners.NotificationClickListener;
import universal.minasidor.settings.model.NotificationListItem;

/**
 * Each factory casts the framework's result to this type, so the notification item layout has to
 * map to a subclass of it.
 */
@SuppressWarnings("ALL")
public abstract class BindingItemNotificationListItemBinding extends ViewDataBinding {

    /**
     * The four view fields are final and set once in the constructor from the views the subclass
     * found in the layout.
     */
    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView titleLabel;

    /**
     * Must be changed via setModel so the subclass can mark it dirty; a direct assignment requests
     * no rebind.
     */
    @Bindable
    protected NotificationListItem mModel;

    /**
     * Like mModel, change it through setListener so BR.listener observers are notified.
     */
    @Bindable
    protected NotificationClickListener mListener;

    protected BindingItemNotificationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrowIcon, ImageView statusIcon, TextView statusLabel, TextView titleLabel) {
        // _localFieldCount is the number of observable slots the subclass will register, passed
        // through to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.statusIcon = statusIcon;
        this.statusLabel = statusLabel;
        this.titleLabel = titleLabel;
    }

    public abstract void setModel(@Nullable NotificationListItem model);

    @Nullable
    public NotificationListItem getModel() {
        return mModel;
    }

    public abstract void setListener(@Nullable NotificationClickListener listener);

    @Nullable
    public NotificationClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static BindingItemNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params, and the item is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingItemNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BindingItemNotificationListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.binding_item_notification_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindingItemNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingItemNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, leaving the item without container layout
        // params.
        return (BindingItemNotificationListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.binding_item_notification_list_item, null, false, bindingComponent);
    }

    @NonNull
    public static BindingItemNotificationListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingItemNotificationListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view already inflated from the notification list item layout instead of
        // inflating a new one.
        return (BindingItemNotificationListItemBinding)bind(bindingComponent, view, R.layout.binding_item_notification_list_item);
    }
}
