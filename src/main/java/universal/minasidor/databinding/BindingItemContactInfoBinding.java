/*
 * Declares the binding for the binding_item_contact_info layout. It exposes the title and subtitle
 * TextViews, holds a CustomerContact model and a ContactClickListener as bindable state, and
 * offers static inflate and bind factories. The setters are abstract; the concrete binding the
 * library returns from these factories stores each value and schedules a rebind.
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
import universal.minasidor.api.model.CustomerContact;
import universal.minasidor.settings.listeners.ContactClickListener;

public abstract class BindingItemContactInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @Bindable
    protected CustomerContact mModel;
    @Bindable
    protected ContactClickListener mListener;

    /**
     * Views arrive already found by the subclass; _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected BindingItemContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setModel(@Nullable CustomerContact Model);

    @Nullable
    public CustomerContact getModel() {
        return mModel;
    }

    public abstract void setListener(@Nullable ContactClickListener Listener);

    @Nullable
    public ContactClickListener getListener() {
        return mListener;
    }

    /**
     * Uses the default component; the overload that takes a component does the actual inflation.
     */
    @NonNull
    public static BindingItemContactInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindingItemContactInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.binding_item_contact_info and returns the binding the library built
        // for it; with attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<BindingItemContactInfoBinding>inflateInternal(inflater, R.layout.binding_item_contact_info, root, attachToRoot, component);
    }

    @NonNull
    public static BindingItemContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindingItemContactInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is attached nowhere and gets no parent layout
        // parameters.
        return ViewDataBinding.<BindingItemContactInfoBinding>inflateInternal(inflater, R.layout.binding_item_contact_info, null, false, component);
    }

    @NonNull
    public static BindingItemContactInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BindingItemContactInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast assumes the view came from
        // binding_item_contact_info.
        return (BindingItemContactInfoBinding)bind(component, view, R.layout.binding_item_contact_info);
    }
}
