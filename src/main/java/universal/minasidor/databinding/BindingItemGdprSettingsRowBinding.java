/*
 * Declares the typed binding for the GDPR settings row layout. It holds the row's title TextView,
 * the bindable model and click listener, and static factories that inflate or bind that layout.
 * Subclasses implement setModel and setListener; the getters here only return the stored fields.
 * Each factory without a component argument delegates to its overload with
 * DataBindingUtil.getDefaultComponent().
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.R;
import universal.minasidor.settings.listeners.GdprItemClickListener;
import universal.minasidor.settings.model.GdprSettingsItemViewModel;

/**
 * Each factory casts the framework's result to this type, so the layout must map to a subclass of
 * it.
 */
@SuppressWarnings("ALL")
public abstract class BindingItemGdprSettingsRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView settingsItemTitle;

    /**
     * Assign this only through setModel; writing the field directly stores the value but schedules
     * no rebind, so the view keeps the old title.
     */
    @Bindable
    protected GdprSettingsItemViewModel mModel;

    /**
     * Like mModel, this must be changed through setListener so that observers of BR.listener are
     * notified.
     */
    @Bindable
    protected GdprItemClickListener mListener;

    protected BindingItemGdprSettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView settingsItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsItemTitle = settingsItemTitle;
    }

    public abstract void setModel(@Nullable GdprSettingsItemViewModel model);

    @Nullable
    public GdprItemClickListener getListener() {
        return mListener;
    }

    public abstract void setListener(@Nullable GdprItemClickListener listener);

    @Nullable
    public GdprSettingsItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static BindingItemGdprSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root supplies layout params, and the new view is added to root
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingItemGdprSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BindingItemGdprSettingsRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.binding_item_gdpr_settings_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindingItemGdprSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingItemGdprSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a container.
        return (BindingItemGdprSettingsRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.binding_item_gdpr_settings_row, null, false, bindingComponent);
    }

    @NonNull
    public static BindingItemGdprSettingsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingItemGdprSettingsRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view already inflated from the GDPR row layout instead of
        // inflating a new one.
        return (BindingItemGdprSettingsRowBinding)bind(bindingComponent, view, R.layout.binding_item_gdpr_settings_row);
    }
}
