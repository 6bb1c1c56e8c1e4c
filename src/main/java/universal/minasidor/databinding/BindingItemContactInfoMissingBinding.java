/*
 * Declares the binding for the binding_item_contact_info_missing layout. It exposes the title and
 * subtitle TextViews and holds a contact type string, a message string and a View.OnClickListener
 * as bindable state. Static inflate and bind factories return the concrete binding the library
 * builds. The abstract setters are implemented there, where each one marks its value changed and
 * requests a rebind.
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

public abstract class BindingItemContactInfoMissingBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @Bindable
    protected String mContactType;
    @Bindable
    protected String mMessage;
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The subclass passes in the views it found in the layout; _localFieldCount is handed to the
     * base class unchanged.
     */
    protected BindingItemContactInfoMissingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setContactType(@Nullable String ContactType);

    @Nullable
    public String getContactType() {
        return mContactType;
    }

    public abstract void setMessage(@Nullable String Message);

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    /**
     * The listener is applied to the row's root layout by the subclass, not to either TextView.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static BindingItemContactInfoMissingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload taking a component does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindingItemContactInfoMissingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<BindingItemContactInfoMissingBinding>inflateInternal(inflater, R.layout.binding_item_contact_info_missing, root, attachToRoot, component);
    }

    @NonNull
    public static BindingItemContactInfoMissingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindingItemContactInfoMissingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is attached nowhere and gets no parent layout
        // parameters.
        return ViewDataBinding.<BindingItemContactInfoMissingBinding>inflateInternal(inflater, R.layout.binding_item_contact_info_missing, null, false, component);
    }

    @NonNull
    public static BindingItemContactInfoMissingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BindingItemContactInfoMissingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from binding_item_contact_info_missing.
        return (BindingItemContactInfoMissingBinding)bind(component, view, R.layout.binding_item_contact_info_missing);
    }
}
