/*
 * Declares the typed binding for the invoice settings row layout. It exposes the title TextView,
 * stores the bindable InvoiceSettingsItemViewModel and SettingsItemClickListener, and offers
 * factories that inflate the layout or bind an existing view. setModel and setListener are left to
 * the subclass so they can mark the binding dirty. Overloads without a component argument use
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
import universal.minasidor.settings.listeners.SettingsItemClickListener;
import universal.minasidor.settings.model.InvoiceSettingsItemViewModel;

/**
 * Each factory casts the framework's result to this abstract type, so the invoice row layout must
 * map to a subclass of it.
 */
@SuppressWarnings("ALL")
public abstract class BindingItemInvoiceSettingsRowBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView settingsItemTitle;
    
    /**
     * Changing the model by assigning this field bypasses setModel, so no rebind is requested and
     * the title stays stale.
     */
    @Bindable
    protected InvoiceSettingsItemViewModel mModel;
    
    /**
     * Clicks read this field when they occur, but it should still be set through setListener so
     * BR.listener observers are notified.
     */
    @Bindable
    protected SettingsItemClickListener mListener;
    
    protected BindingItemInvoiceSettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView settingsItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsItemTitle = settingsItemTitle;
    }
    
    public abstract void setModel(@Nullable InvoiceSettingsItemViewModel model);
    
    @Nullable
    public SettingsItemClickListener getListener() {
        return mListener;
    }
    
    public abstract void setListener(@Nullable SettingsItemClickListener listener);
    
    @Nullable
    public InvoiceSettingsItemViewModel getModel() {
        return mModel;
    }
    
    @NonNull
    public static BindingItemInvoiceSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root, if given, supplies the layout params; the view joins root only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static BindingItemInvoiceSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BindingItemInvoiceSettingsRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.binding_item_invoice_settings_row, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static BindingItemInvoiceSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static BindingItemInvoiceSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated row is detached and has no container
        // layout params.
        return (BindingItemInvoiceSettingsRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.binding_item_invoice_settings_row, null, false, bindingComponent);
    }
    
    @NonNull
    public static BindingItemInvoiceSettingsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static BindingItemInvoiceSettingsRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from the invoice row layout rather than creating a new
        // one.
        return (BindingItemInvoiceSettingsRowBinding)bind(bindingComponent, view, R.layout.binding_item_invoice_settings_row);
    }
}
